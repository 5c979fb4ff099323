/*
 * Runs HTTP requests on background threads and hands the results to an Android Handler as
 * Messages. httpPost starts one HttpsThread per call, and the thread picks a path by msgTag:
 * GET_IMG downloads raw bytes with a default GET into "imgdata", while any other tag sends the
 * given method and, on status 200 only, reads the body as UTF-8 text into "result". Both paths
 * copy eventId and cbId into the Bundle and set what to msgTag so the receiver can match the reply
 * to its request. Exceptions are only logged, so they produce no message.
 */
package com.lee.mobile.ywwzl.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class NetworkUtil {
    /**
     * Values passed as msgTag and echoed back as Message.what; only GET_IMG changes how the
     * request is made.
     */
    public static final int FYHD_STAT = 1001;
    public static final int GET_IMG = 1000;
    public static final int GET_CONFIG = 1;
    public static final int GET_USER_INFO = 2;
    public static final int GAME_AUTH = 3;
    public static final int OPENID_REPORT = 4;
    private static String TAG = "MicroMsg.NetworkUtil";

    /**
     * The method is always "POST", but the GET_IMG path ignores it and issues a default GET.
     */
    public static void httpPost(Handler h, String url, int msgTag, int eventId, int cbId) {
        new HttpsThread(h, url, msgTag, "POST", eventId, cbId).start();
    }

    static class HttpsThread extends Thread {
        private Handler h;
        private String httpsUrl;
        private String method;
        private int msgTag;
        private int eventId;
        private int cbId;

        public HttpsThread(Handler h, String httpsUrl, int msgTag, String method, int eventId, int cbId) {
            this.h = h;
            this.httpsUrl = httpsUrl;
            this.msgTag = msgTag;
            this.method = method;
            this.eventId = eventId;
            this.cbId = cbId;
        }

        /**
         * Returns the body bytes for any status below 300 and null otherwise; a 404 gives null.
         */
        private static byte[] httpURLConnectionGet(String urlText) throws Exception {
            final URL url = new URL(urlText);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection == null) {
                Log.i(TAG, "open connection failed.");
            }

            final int rcode = connection.getResponseCode();
            if (rcode >= 300) {
                connection.disconnect();
                Log.w(TAG, "dz[httpURLConnectionGet 300]");
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            byte[] bt = readStream(inputStream);
            connection.disconnect();
            return bt;
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams.
         */
        private static byte[] readStream(InputStream inputStream) throws IOException {
            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] data = bos.toByteArray();
            bos.close();
            inputStream.close();
            return data;
        }

        @Override
        public void run() {
            if (msgTag == GET_IMG) {
                try {
                    byte[] imgdata = httpURLConnectionGet(httpsUrl);
                    Message message = Message.obtain();
                    message.what = msgTag;

                    Bundle data = new Bundle();
                    // imgdata is null when the status was 300 or higher, and the message is still
                    // sent.
                    data.putByteArray("imgdata", imgdata);
                    data.putInt("eventId", eventId);
                    data.putInt("cbId", cbId);
                    message.setData(data);
                    //回调
                    if (h == null) {
                        // Without a handler the download has already happened and its result is
                        // dropped.
                        return;
                    }
                    h.sendMessage(message);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            } else {
                HttpsURLConnection c = null;
                try {
                    URL url = new URL(httpsUrl);
                    // The cast requires an https URL; for another scheme it throws and the catch
                    // below only logs it.
                    c = (HttpsURLConnection) url.openConnection();
                    c.setAllowUserInteraction(false);
                    // Redirects are not followed, so a 3xx status reaches the switch and sends
                    // nothing.
                    c.setInstanceFollowRedirects(false);
                    c.setRequestMethod(method);
                    c.connect();
                    int status = c.getResponseCode();
                    // Only status 200 has a case; every other status ends the thread without a
                    // message.
                    switch (status) {
                        case 200:
                            // The handler is checked before the body is read, so with no handler
                            // the body is never read.
                            if (h == null) {
                                return;
                            }
                            InputStream inputStream = c.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                            StringBuilder sb = new StringBuilder();
                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                // Every line gets a trailing newline, so a body "a\r\nb" becomes
                                // "a\nb\n".
                                sb.append(line + "\n");
                            }
                            inputStream.close();
                            String result = sb.toString();
                            Log.i(TAG, result);
                            Message message = Message.obtain();
                            message.what = msgTag;
                            Bundle data = new Bundle();
                            data.putString("result", result);
                            data.putInt("eventId", eventId);
                            data.putInt("cbId", cbId);
                            message.setData(data);
                            h.sendMessage(message);
                            break;
                    }

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

        }
    }
}
