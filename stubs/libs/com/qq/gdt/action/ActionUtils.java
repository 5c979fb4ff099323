/* Stand-in for the GDT action SDK: register and purchase events, logged under "GDTAction". */
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {

    public static void onRegister(String method, boolean success) {
        Log.i(GDTAction.TAG, "REGISTER " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
                                  String currency, int value, boolean success) {
        Log.i(GDTAction.TAG, "PURCHASE " + value + " " + currency + " " + success);
    }
}
