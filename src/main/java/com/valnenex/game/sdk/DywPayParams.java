/*
 * Holds one payment order. The game fills it in through setters and hands it to the SDK, which
 * reads the price, the order id and the display fields back through getters.
 */
package com.valnenex.game.sdk;

/**
 * An order the game asks to pay for.
 */
public class DywPayParams {
    /**
     * buyNum, coinNum, price and roleLevel start at 0 until their setters run.
     */
    private int buyNum;
    private int coinNum;
    private String extension;
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    /**
     * Starts as a non-null string, so getDiscount never returns null.
     */
    private String discount = "";
    private int hideAlipay;
    private int hideWx;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * The amount to pay: the price.
     */
    public int getPaid_amount() {
        // Gives the same value as getPrice; the discount field plays no part in it.
        return price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * The game's order number, which the game hands in as the extension.
     */
    public String getOrderID() {
        // Null until setExtension is called, because the order id and the extension are one field.
        return extension;
    }

    public String getDiscount() {
        return discount;
    }

    public int getHideAlipay() {
        return hideAlipay;
    }

    public int getHideWx() {
        return hideWx;
    }
}
