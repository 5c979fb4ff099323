/*
 * down chooses between the saved copy and a fresh download. The copy counts only when its size on
 * disk equals the positive length stored under DYW_IMAGE_LENGTH. A fresh download runs on a new
 * thread, buffers the whole response, decodes it with BitmapFactory and posts the result through
 * the main looper, so the callback runs on the main thread. No state is kept between calls.
 */
package com.valnenex.mobile.netControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the notice image. When the copy saved under DywDownload has the length saved with it,
 * the handler is sent `what` and the copy is used; otherwise the image is downloaded and handed
 * to the callback on the main thread.
 */
public class DywDownUtil {

    public interface OnDownCompelet {
        void downCompelet(String tag, Object bitmap, int len, Context context);
    }

    public static void down(final Context context, final Handler handler, final int what, final String url,
                            final OnDownCompelet callback) {
        File cached = new File(Environment.getExternalStorageDirectory() + Constants.DYW_PATH
                + Util.getIntFromMetaData(context, "DYW_GAME_ID"));
        int savedLength = ImageUtils.getIntKeyForValue(context, Constants.DYW_IMAGE_LENGTH);
        // With nothing saved, the stored length is 0 and the test fails; a missing file also has
        // length 0. Example: a saved 20480 and a 20480-byte file use the copy, while a 20479-byte
        // file is downloaded again.
        if (savedLength > 0 && cached.length() == savedLength) {
            handler.sendEmptyMessage(what);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                int length = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Copies in chunks of up to 4096 bytes until read reports the end of the
                        // stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        length = out.size();
                        // decodeByteArray returns null for bytes that are not an image, so the
                        // callback can get a null bitmap with a non-zero len.
                        bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, length);
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // On a failed connection or read, bitmap stays null and len stays 0, yet the
                    // callback is still posted.
                    e.printStackTrace();
                }
                final Bitmap image = bitmap;
                final int len = length;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The URL is passed back as the tag, so the caller can tell which download
                        // finished.
                        callback.downCompelet(url, image, len, context);
                    }
                });
            }
        }).start();
    }
}
