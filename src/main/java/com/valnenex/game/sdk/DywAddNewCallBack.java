/*
 * Wraps one nested callback interface whose single method takes nothing and returns nothing.
 */
package com.valnenex.game.sdk;

public class DywAddNewCallBack {

    public interface GetTokenData {
        void onGetTokenData();
    }
}
