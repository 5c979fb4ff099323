/*
 * Acts as the SDK's Application subclass and as the process-wide default uncaught exception
 * handler. The constructor installs itself as that handler, clears old files in a log folder on
 * external storage and creates a new timestamped log file there. Lifecycle callbacks set the
 * static app reference and forward onCreate, attachBaseContext and configuration changes to
 * DywAPI. On a crash, uncaughtException writes a logcat dump and the stack trace to a file in the
 * external app folder, then passes the crash to the handler installed before this object, or
 * uploads the log file when there was none.
 */
package com.valnenex.mobile;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.log.DywUploadLog;
import com.valnenex.mobile.status.DywBaseInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 1 记录错误日志到SD卡 2 添加电话信息到日志中
 */

public class DywPlatformApplication extends Application implements
        Thread.UncaughtExceptionHandler {

    private static final boolean DEBUG = false;

    private static final String TAG = "Dyw.App";

    private static DywPlatformApplication app = null;
    /**
     * Field initialisers run before the constructor body, so this captures the handler in place
     * before this instance replaces it.
     */
    private Thread.UncaughtExceptionHandler originalHandler = Thread
            .getDefaultUncaughtExceptionHandler();

    /**
     * 返回应用内使用SDK的Application
     *
     * @return 应用内使用SDK的Application实例
     */
    public static DywPlatformApplication getApp() {
        // Builds an instance directly when onCreate has not set one; its constructor still
        // installs it as the default exception handler.
        if (app == null)
            app = new DywPlatformApplication();
        return app;
    }

    /**
     * 返回应用内使用的Application，可能为 null
     */
    public static Application getApplication() {
        // Unlike getApp, this never creates an instance.
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any instance that getApp created earlier with the one the system created.
        app = this;
        DywAPI.getInstance().dywOnAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DywAPI.getInstance().dywOnAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DywAPI.getInstance().dywOnAppConfigurationChanged(this, newConfig);
    }

    public DywPlatformApplication() {
        Thread.setDefaultUncaughtExceptionHandler(this);

        try {
            // getLogExternalRoot returns null when the folder cannot be made; the resulting
            // exception is caught and logged below.
            CommonFunctionUtils.deleteSubFile(getLogExternalRoot().getPath());
            File fold = getLogExternalRoot();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS", Locale.getDefault());
            String fileName = "dyw" + sdf.format(new Date()) + ".log";
            File file = new File(fold, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            @SuppressWarnings("unused")
            PrintStream ps = new PrintStream(fos);
        } catch (Exception ex) {
            Log.e(TAG, "Can not initialize log output", ex);
        }
    }

    /**
     * Returns the app folder on external storage, or null when it is missing and cannot be
     * created.
     */
    private File getExternalRoot() {
        File retVal = Environment.getExternalStorageDirectory();
        if (retVal != null) {
            retVal = new File(retVal, "com.valnenex.mobile");
            if (!retVal.exists() && !retVal.mkdirs()) {
                retVal = null;
            }
        }
        return retVal;
    }

    private File getLogExternalRoot() {
        File retVal = Environment.getExternalStorageDirectory();
        if (retVal != null) {
            retVal = new File(retVal, "com.valnenex.mobile" + File.separator
                    + "log");
            if (!retVal.exists() && !retVal.mkdirs()) {
                retVal = null;
            }
        }
        return retVal;
    }

    /**
     * True only when storage is mounted and desSize is strictly below free blocks times block
     * size; for example, 1000 free blocks of 4096 bytes allow up to 4095999 bytes.
     */
    public boolean isExternalStorageEnough(long desSize) {
        boolean retval = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File root = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(root.getPath());
            long bSize = sf.getBlockSize();
            long bAvaliableCount = sf.getAvailableBlocks();
            if (desSize < bAvaliableCount * bSize) {
                retval = true;
            } else {
                retval = false;
            }
        }
        return retval;
    }

    /**
     * Runs logcat -d -v long *:V, which dumps the current buffer at every level and exits, and
     * appends each line plus the platform line separator; an IO error ends the copy without a
     * report.
     */
    private void logcat(PrintWriter ps) {

        try {
            // 获取Logcat数据
            ArrayList<String> commandLine = new ArrayList<String>();
            commandLine.add("logcat"); // 系统命令
            commandLine.add("-d"); // 仅显示当前日志
            commandLine.add("-v"); // 显示格式
            commandLine.add("long");
            commandLine.add("*:V"); // 显示全部级别

            Process process = Runtime.getRuntime().exec(
                    commandLine.toArray(new String[commandLine.size()]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line;
            String lineSeparator = System.getProperty("line.separator");
            while ((line = bufferedReader.readLine()) != null) {
                ps.append(line);
                ps.append(lineSeparator);
            }
            bufferedReader.close();

        } catch (IOException e) {
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File fold = getExternalRoot();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS", Locale.CHINA);
            // The file name joins the phone id and a timestamp.
            String fileName = "crash_" + PhoneBaseInfoHelper.getPhoneId(DywBaseInfo.gContext)+"_"+
                    sdf.format(new Date()) + ".html";
            File file = new File(fold, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            PrintWriter ps = new PrintWriter(fos);

            // The logcat output is written first, then the stack trace.
            logcat(ps);

            ex.printStackTrace(ps);
            ps.close();

        } catch (Exception e) {
            // 写日志失败时仍交给下方统一处理
        } finally {

            // Chaining to the earlier handler lets the default crash handling run; the log upload
            // runs only when there was no earlier handler.
            if (originalHandler != null)
                originalHandler.uncaughtException(thread, ex);
            else
                DywUploadLog.uploadLogFile();//确保日志会被收集
        }
    }
}
