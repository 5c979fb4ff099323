/*
 * A process-wide singleton that reports device facts as strings. It keeps only the application
 * context. Each getter asks the platform or a helper anew on every call, so nothing is cached and
 * values such as free memory can change between calls.
 */
package com.valnenex.sdk.net.model;

import android.content.Context;
import android.os.Build;

import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.Util;

/**
 * The device facts a request carries, as text.
 */
public class PhoneModel {
    /**
     * Created lazily on the first `getInstance` call.
     */
    private static PhoneModel instance;
    private final Context context;

    private PhoneModel(Context context) {
        // Keeps the application context, so an Activity passed in is not held after it finishes.
        this.context = context.getApplicationContext();
    }

    /**
     * `synchronized` stops two threads from each creating an instance. After the first call the
     * context argument is ignored, but it must still be non-null only on that first call.
     */
    public static synchronized PhoneModel getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneModel(context);
        }
        return instance;
    }

    public String getDeviceId() {
        return Util.getDeviceParams(context);
    }

    public String getOaid() {
        return Util.getMSADeviceParams(context);
    }

    /**
     * The release text from `Build`, which is fixed for the process.
     */
    public String getSystem() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getApp_version() {
        return CommonFunctionUtils.getDywGameVersion(context);
    }

    public String getMemory() {
        return PhoneBaseInfoHelper.getTotalMemory(context);
    }

    public String getRemainMemory() {
        // The empty-string concatenation turns the helper's number into decimal text, so 1536
        // becomes "1536".
        return "" + PhoneBaseInfoHelper.getAvailMemory(context);
    }

    public String getCpu_count() {
        return "" + PhoneBaseInfoHelper.getNumCpuCores();
    }

    public String getCpu_max_frequency() {
        return PhoneBaseInfoHelper.getMaxCpuFreq();
    }

    public String getDisk_size() {
        return "" + PhoneBaseInfoHelper.getTotalInternalMemorySize();
    }

    public String getRemain_disk_size() {
        return "" + PhoneBaseInfoHelper.getAvailableInternalMemorySize();
    }

    /**
     * This is what `DywSDKBehavior` stores as `cpu_name`.
     */
    public String getProcessorModel() {
        return PhoneBaseInfoHelper.getCpuName(context);
    }

    public String getBaseband() {
        return PhoneBaseInfoHelper.getBaseband_Ver();
    }

    /**
     * The text form of the resolution comes from `ScreenUtils`.
     */
    public String getScreenResolution() {
        return ScreenUtils.getScreenResolution(context);
    }

    public String getNetwork() {
        return NetUtils.getNetworkStateName(context);
    }
}
