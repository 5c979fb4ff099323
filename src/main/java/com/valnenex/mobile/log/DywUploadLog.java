/*
 * Scans <external storage>/com.valnenex.mobile and reads each file whose name starts with crash_
 * whole, as UTF-8. It posts the file's name and text as a form body and deletes the file only on
 * CALLRESULT_OK, so a file that failed to upload is tried again on a later call.
 */
package com.valnenex.mobile.log;

import android.os.Environment;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.sdk.net.HttpUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Sends the crash logs DywPlatformApplication wrote to {DOMAIN_MSDK}/crash_log.php and removes the
 * ones that arrived.
 */
public class DywUploadLog {

    public static void uploadLogFile() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "com.valnenex.mobile").listFiles();
        // listFiles gives null when the folder is missing or cannot be read, and then there is
        // nothing to send.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().startsWith("crash_")) {
                continue;
            }
            try (InputStream in = new FileInputStream(file); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes next() return the whole file in one token; an empty file
                // gives "".
                String log = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                String params = "name=" + URLEncoder.encode(file.getName(), "UTF-8") + "&log=" + URLEncoder.encode(log, "UTF-8");
                if (new HttpUtility().callHttpRequestAndResponse(DywSDK.getInstance().getDomainMsdk() + "/crash_log.php",
                        "utf8", params, HttpUtility.HttpMethod.POST).state == HttpUtility.CALLRESULT_OK) {
                    file.delete();
                }
            } catch (Exception e) {
                // A failure on one file is only printed, and the loop moves on to the next file.
                e.printStackTrace();
            }
        }
    }
}
