package com.valnenex.sdk.net.model;

/**
 * The answer of do=news: the notice image shown before login, if any.
 */
public class ShowPopImgData {
    private int ret;
    private String address;
    /**
     * width and height read 0 when the answer omits them.
     */
    private int width;
    private int height;

    public int getRet() {
        return ret;
    }

    public String getAddress() {
        return address;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
