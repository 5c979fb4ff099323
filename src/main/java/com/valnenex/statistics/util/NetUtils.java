/*
 * Turns the device's current connection into a localized label. It reads the active network from
 * ConnectivityManager, sorts it into none, Wi-Fi, 2G, 3G, 4G or other mobile, and looks up the
 * matching string resource by name through DywRUtil.
 */
package com.valnenex.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on, as the dyw_network_* text.
 */
public class NetUtils {

    /**
     * If a dyw_network_* string is missing, DywRUtil returns id 0, and getString(0) throws
     * Resources.NotFoundException.
     */
    public static String getNetworkStateName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        String name;
        // A network that exists but is not connected, or no ConnectivityManager at all, both count
        // as none.
        if (info == null || !info.isConnected()) {
            name = "dyw_network_none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            name = "dyw_network_wifi";
        } else {
            // Any connected type other than Wi-Fi reaches this switch, not only cellular. It falls
            // to the default unless its subtype matches a case.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    name = "dyw_network_2g";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    name = "dyw_network_3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    name = "dyw_network_4g";
                    break;
                // Cellular subtypes not listed above land here. For example, NETWORK_TYPE_HSPAP or
                // NETWORK_TYPE_NR gives "dyw_network_mobile", not 3G or 5G.
                default:
                    name = "dyw_network_mobile";
            }
        }
        return context.getString(DywRUtil.getString(context, name));
    }
}
