package com.valnenex.test;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The stand-in server, run in its own process as the game's servers run apart from the app, and
 * steered and read through its /stub/ calls.
 */
public final class StandIn {
    /**
     * There is one per test JVM; get is synchronized so two first calls start the server only
     * once.
     */
    private static StandIn instance;

    static synchronized StandIn get() throws Exception {
        if (instance == null) {
            StandInServer.ensureRunning();
            instance = new StandIn();
        }
        return instance;
    }

    private static String call(String path, String query) throws Exception {
        // The query is appended as given, so callers must encode it. A status of 400 or above
        // makes getInputStream throw IOException.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + StandInServer.PORT + path + "?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are collected up to -1 and decoded once at the end, so multibyte UTF-8
            // characters are never split.
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    private static String call(String path, String name, Object value) {
        try {
            // Only the value is URL-encoded; the name goes as given, so it must need no escaping.
            return call(path, name + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parameters of each request that reached this path, oldest first. */
    public List<Map<String, String>> requests(String path) {
        try {
            // Any failure, a malformed JSON answer included, comes out as IllegalStateException.
            JSONArray all = new JSONArray(call("/stub/requests", "path", path));
            List<Map<String, String>> found = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject params = all.getJSONObject(i);
                // A HashMap does not keep the order of the parameters; only the list keeps request
                // order.
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, params.getString(key));
                }
                found.add(map);
            }
            return found;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code sent to the phone, as its owner reads it. */
    public String lastSmsCode(String phone) {
        return call("/stub/sms", "phone", phone);
    }

    public String accountPassword(String uname) {
        return call("/stub/password", "uname", uname);
    }

    /** Tells the stand-in the order was paid, as the pay provider would. */
    public void markPaid(String order) {
        call("/stub/paid", "order", order);
    }

    /**
     * The setting's name becomes the query key, so set("x", 5) sends x=5 to /stub/set.
     */
    public void set(String setting, Object value) {
        call("/stub/set", setting, value);
    }
}
