package com.valnenex.mobile.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.utils.StringHelper;
import com.valnenex.sdk.net.utilss.MD5;
import com.valnenex.statistics.util.Util;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The game's channel ids (manifest meta-data), the account kept on this install, and small device
 * helpers.
 */
public class CommonFunctionUtils {
    /**
     * False when there is no connectivity service or no active network; a network that is only
     * connecting counts as unavailable.
     */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The agent (channel) id: meta-data DYW_AGENT_ID, "0" when it is not set.
     */
    public static String getAgentId(Context context) {
        return "" + Util.getIntFromMetaData(context, "DYW_AGENT_ID");
    }

    /**
     * The site (sub-channel) id: meta-data DYW_SITE_ID, "0" when it is not set.
     */
    public static String getSiteId(Context context) {
        return "" + Util.getIntFromMetaData(context, "DYW_SITE_ID");
    }

    /**
     * The corps id: meta-data DYW_CORPS_ID, turned into text the same way as the agent and site
     * ids.
     */
    public static String getCorpsId(Context context) {
        return "" + Util.getIntFromMetaData(context, "DYW_CORPS_ID");
    }

    /**
     * Returns the agent id and nothing else.
     */
    public static String getConfigIni(Activity activity) {
        return getAgentId(activity);
    }

    public static String getDywChannelKey(Context context) {
        return Constants.DywSDK_CHANNEL_KEY;
    }

    /**
     * The game's version: the app's versionName.
     */
    public static String getDywGameVersion(Context context) {
        // "" when the package lookup fails.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The login saved on this install (Constants.DYW_ACCOUNT / DYW_PASSWORD) as "name-password",
     * "" when there is none. The password is kept as its MD5, which the passport's login takes.
     */
    public static String getAccount() {
        // Reads from the SDK's application context, so it works before any activity exists.
        Context context = DywSDK.getInstance().getApplication();
        String account = ImageUtils.getStringKeyForValue(context, Constants.DYW_ACCOUNT);
        return StringHelper.isBlank(account) ? ""
                : account + "-" + ImageUtils.getStringKeyForValue(context, Constants.DYW_PASSWORD);
    }

    /**
     * Saves the login for getAccount. A pwd of exactly 32 characters is taken as an MD5 already
     * and stored as given; anything else is hashed first. pwd must not be null.
     */
    public static void setAccount(String account, String pwd) {
        Context context = DywSDK.getInstance().getApplication();
        ImageUtils.setSharePreferences(context, Constants.DYW_ACCOUNT, account);
        ImageUtils.setSharePreferences(context, Constants.DYW_PASSWORD, pwd.length() == 32 ? pwd : MD5.getMD5String(pwd));
    }

    public static String getAccountID() {
        return ImageUtils.getStringKeyForValue(DywSDK.getInstance().getApplication(), Constants.DYW_USER_ID);
    }

    /**
     * Stored beside the login in the same preferences file, and read back by getAccountID ("" when
     * never set).
     */
    public static void setAccountID(String uid) {
        ImageUtils.setSharePreferences(DywSDK.getInstance().getApplication(), Constants.DYW_USER_ID, uid);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void cancelDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * finish() only asks for the activity to close. killProcess then ends the process at once, so
     * the activity's later callbacks may never run.
     */
    public static void exitApp(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * Deletes the files in a folder, keeping the folder.
     */
    public static void deleteSubFile(String dir) {
        // listFiles gives null when dir is missing or not a folder, and then nothing is deleted.
        // Only direct children are removed. A subfolder that still holds files stays, because
        // File.delete cannot remove it.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The device's first IPv4 address that is not loopback, "" when it has none.
     */
    public static String getStringIPAdress(Context context) {
        // Interfaces and addresses are taken in the order the system lists them. Any failure while
        // listing them ends in "".
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * "a.b.c.d" as the number a*2^24 + b*2^16 + c*2^8 + d; 0 for anything else.
     */
    public static long ip2int(String ip) {
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return 0;
        }
        long value = 0;
        for (String part : parts) {
            value = value * 256 + Long.parseLong(part);
        }
        return value;
    }
}
