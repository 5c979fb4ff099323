/*
 * Each start command gets its own new thread, which downloads the url extra into a file, updates
 * one notification with the percent done, and then stops the service. A sdCardPath ending in "/"
 * is treated as a folder, and the file takes the url's last segment as its name. On API 26 and up,
 * a low-importance channel is created before any notification is posted. Failures are only logged.
 */
package com.valnenex.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new game package (started by DywVisionUpdate with url, name, size, notifyId and
 * sdCardPath, a file or a folder) and shows the progress in a notification.
 */
public class DywVersionUpdateService extends Service {
    private static final String CHANNEL = "dyw_update";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // notifyId defaults to 1 when the intent has none, so such downloads share one
                // notification.
                download(intent.getStringExtra("url"), intent.getStringExtra("name"),
                        intent.getIntExtra("notifyId", 1), intent.getStringExtra("sdCardPath"));
                // This runs after download returns, whether or not it succeeded, since download
                // catches its own exceptions.
                stopSelf();
            }
        }).start();
        // With START_NOT_STICKY, a killed process does not bring the service back to redo the
        // download.
        return START_NOT_STICKY;
    }

    private void download(String url, String name, int notifyId, String path) {
        File file = new File(path);
        if (path.endsWith("/")) {
            // Example: url .../files/game.apk with path /sdcard/dl/ gives the file
            // /sdcard/dl/game.apk.
            file = new File(path, url.substring(url.lastIndexOf('/') + 1));
        }
        file.getParentFile().mkdirs();
        String title = getString(DywR.string.dyw_app_download_progress_1, name);
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_LOW));
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength is -1 when the server sends no length, and then percent stays 0 for
            // the whole download.
            int total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done is a long, so done * 100 does not overflow on large files. Example:
                    // 3,000,000 of 12,000,000 bytes gives 25.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // A notification is posted only when the whole-number percent changes, not on
                    // every 8 KB read.
                    if (percent != shown) {
                        shown = percent;
                        notify(notifyId, title, getString(DywR.string.dyw_app_download_progress_2, percent));
                    }
                }
            } finally {
                conn.disconnect();
            }
            // The final message uses the same id, so the saved file's path replaces the progress
            // text.
            notify(notifyId, title, getString(DywR.string.dyw_app_download_progress_3, file.getPath()));
        } catch (Exception e) {
            Log.e("valnenex", "update download failed: " + e);
        }
    }

    private void notify(int id, String title, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this, CHANNEL) : new Notification.Builder(this);
        manager.notify(id, builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title).setContentText(text).build());
    }
}
