package com.valnenex.game.sdk;

/**
 * A cash-out the game asks for: the amount and the game's own note (ext).
 */
public class DywCashParams {
    /**
     * money is kept as the text the game passes; nothing here parses it.
     */
    private String money;
    private String ext;

    public DywCashParams(String money, String ext) {
        this.money = money;
        this.ext = ext;
    }

    public String getMoney() {
        return money;
    }

    public String getExt() {
        return ext;
    }
}
