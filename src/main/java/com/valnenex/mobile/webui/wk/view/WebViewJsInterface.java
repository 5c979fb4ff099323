package com.valnenex.mobile.webui.wk.view;

/**
 * What the H5 page can call on the SDK besides its other bridge methods: pay, and log in again
 * after an automatic login failed.
 */
public interface WebViewJsInterface {

    /**
     * Every value arrives from the page as text, including buyNum, price and roleLevel.
     */
    void pay(String buyNum, String coin, String extension, String price, String productId, String productName,
             String productDesc, String roleId, String roleLevel, String roleName, String serverId, String serverName,
             String vip);

    void grReLogin();
}
