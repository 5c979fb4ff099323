/*
 * getInstance builds a new FileUtils each time, holding the application context and a handler on
 * the main looper. copyAssetsToSD queues the copy on the shared pool and returns this at once, so
 * setFileOperateCallback can be chained after it. The callback is looked up on the main thread
 * only when the copy ends. copy recurses: an asset path whose listing is non-empty is a folder,
 * and anything else is opened as a file.
 */
package com.valnenex.mobile.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder of the APK's assets to a folder on the device, off the main thread, and tells
 * the callback on the main thread when it is done.
 */
public class FileUtils {

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private FileUtils(Context context) {
        // Only the application context is kept, so a copy that outlives an activity does not hold
        // on to that activity.
        this.context = context.getApplicationContext();
    }

    public static FileUtils getInstance(Context context) {
        return new FileUtils(context);
    }

    public FileUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    copy(context.getAssets(), srcPath, new File(sdPath));
                } catch (IOException e) {
                    // Only an IOException becomes a failure, and its toString text, such as
                    // "cannot create <path>", is passed to onFailed.
                    error = e.toString();
                }
                final String failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read when the result arrives, not when the copy starts,
                        // so one set after copyAssetsToSD is still told. With none set, the result
                        // is dropped.
                        if (callback == null) {
                            return;
                        }
                        if (failure == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(failure);
                        }
                    }
                });
            }
        });
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    private static void copy(AssetManager assets, String src, File dest) throws IOException {
        String[] names = assets.list(src);
        if (names != null && names.length > 0) {
            // An existing folder is reused: files already in it with the same names are
            // overwritten, and other files are left alone.
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("cannot create " + dest);
            }
            for (String name : names) {
                copy(assets, src + "/" + name, new File(dest, name));
            }
            return;
        }
        try (InputStream in = assets.open(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // An empty or missing folder has no file to open: it is made empty on the device.
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw e;
            }
        }
    }
}
