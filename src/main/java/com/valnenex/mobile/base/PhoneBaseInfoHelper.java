/*
 * Reads device facts from Build, the ActivityManager, StatFs on the data folder, one sysfs file
 * and two helpers from the statistics package. Each method stands alone and no state is kept
 * between calls. The two memory methods share one MemoryInfo query, and getNumCores just forwards
 * to getNumCpuCores.
 */
package com.valnenex.mobile.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.Util;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Hardware facts sent with logins and reports.
 */
public class PhoneBaseInfoHelper {

    /**
     * The context is not used; the value comes straight from Build.HARDWARE.
     */
    public static String getCpuName(Context context) {
        return Build.HARDWARE;
    }

    public static String getBaseband_Ver() {
        // getRadioVersion returns null when the radio firmware version is unknown, and that null
        // becomes "".
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    /**
     * Each call asks the system afresh, so a total and an available figure read by separate calls
     * come from separate snapshots.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /**
     * Total memory in bytes.
     */
    public static String getTotalMemory(Context context) {
        return "" + memoryInfo(context).totalMem;
    }

    /**
     * Available memory in bytes.
     */
    public static long getAvailMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    public static int getNumCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static int getNumCores() {
        return getNumCpuCores();
    }

    /**
     * The highest CPU frequency in kHz, "" when the system does not say.
     */
    public static String getMaxCpuFreq() {
        // Only cpu0's file is read. Try-with-resources closes the reader, and any failure, such as
        // a missing or unreadable file, gives "".
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static long getTotalInternalMemorySize() {
        // Both storage sizes are for the partition that holds the data folder, in bytes, and are
        // computed fresh on each call.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableInternalMemorySize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static String getNetWorkType(Context context) {
        return NetUtils.getNetworkStateName(context);
    }

    /**
     * {SDK level, Android version}.
     */
    public static String[] getSysVersion(Context context) {
        return new String[]{"" + Build.VERSION.SDK_INT, Build.VERSION.RELEASE};
    }

    public static String getPhoneId(Context context) {
        return Util.getDeviceParams(context);
    }
}
