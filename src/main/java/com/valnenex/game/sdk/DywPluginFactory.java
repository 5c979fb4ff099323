/*
 * Loads the plugin table and the SDK settings from an asset XML, then builds plugins by reflection
 * when asked. loadPluginInfo has to run first: getSDKParams, getSDKDomain and initPlugin all read
 * the maps it fills, and before it they find those maps empty, so initPlugin returns null. The
 * factory is a lazily created singleton, so every caller shares the same maps.
 */
package com.valnenex.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Xml;

import com.valnenex.mobile.log.Log;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads assets/dyw_plugin_config.xml (the plugin class of each plugin type, the SDK's settings
 * and its servers) and makes plugins:
 * <pre>
 * &lt;config&gt;
 *     &lt;plugin type="1" class="com.welvotia.sdk.SDKUser"/&gt;
 *     &lt;param name="DYW_INIT_SDK_TYPE" value="1"/&gt;
 *     &lt;domain name="DOMAIN" value="http://localhost:18080"/&gt;
 * &lt;/config&gt;
 * </pre>
 */
public class DywPluginFactory {
    private static final String CONFIG = "dyw_plugin_config.xml";
    private static DywPluginFactory instance;
    /**
     * Maps plugin type to class name; when a type appears twice, the class read last is kept.
     */
    private final Map<Integer, String> plugins = new HashMap<>();
    private final DywSDKParams params = new DywSDKParams();
    private final DywSDKDomain domains = new DywSDKDomain();

    public static DywPluginFactory getInstance() {
        if (instance == null) {
            instance = new DywPluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) throws FileNotFoundException {
        try (InputStream in = context.getAssets().open(CONFIG)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Read for every start tag, but only the param and domain tags use them; a missing
                // attribute gives null.
                String name = parser.getAttributeValue(null, "name");
                String value = parser.getAttributeValue(null, "value");
                // Any other tag, such as the root config, is skipped.
                switch (parser.getName()) {
                    case "plugin":
                        // A plugin tag without a numeric type makes Integer.valueOf throw, which
                        // comes out as the FileNotFoundException below; entries read before that
                        // point stay in the maps.
                        plugins.put(Integer.valueOf(parser.getAttributeValue(null, "type")),
                                parser.getAttributeValue(null, "class"));
                        break;
                    case "param":
                        params.put(name, value);
                        break;
                    case "domain":
                        domains.put(name, value);
                        break;
                }
            }
        } catch (FileNotFoundException e) {
            // Rethrown as it is, so a missing asset keeps its own message instead of being
            // wrapped.
            throw e;
        } catch (Exception e) {
            // Parse and read errors become this type, so callers handle one checked exception.
            throw new FileNotFoundException(CONFIG + ": " + e);
        }
    }

    public DywSDKParams getSDKParams(Context context) {
        // The context is not read; this returns the map that loadPluginInfo filled.
        return params;
    }

    public DywSDKDomain getSDKDomain(Context context) {
        return domains;
    }

    /**
     * The application's &lt;meta-data&gt;, empty when it has none.
     */
    public Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Application metadata is null when the manifest declares none, which is why an empty
            // Bundle is returned instead.
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * The plugin of this type, made with its (Activity) constructor and the SDK's activity; null
     * when no plugin of the type is configured.
     */
    public Object initPlugin(int type) {
        return newPlugin(type, true);
    }

    /**
     * The plugin of this type, made with its no-argument constructor; null when none is
     * configured.
     */
    public Object initPluginWithoutActivity(int type) {
        return newPlugin(type, false);
    }

    private Object newPlugin(int type, boolean withActivity) {
        String className = plugins.get(type);
        if (className == null) {
            Log.i("valnenex", "no plugin of type " + type);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            // With an Activity, the class needs a public constructor that takes an Activity, and
            // it gets DywSDK's context; otherwise it needs a public no-argument constructor. Any
            // reflection failure is printed and gives null, the same as a missing type.
            return withActivity ? clazz.getConstructor(Activity.class).newInstance(DywSDK.getInstance().getContext())
                    : clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
