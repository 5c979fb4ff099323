package com.valnenex.game.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's settings from dyw_plugin_config.xml, name to value.
 */
public class DywSDKParams {
    private final Map<String, String> values = new HashMap<>();

    /**
     * Package-private, so only code in this package fills it. Putting a name again replaces its
     * value.
     */
    void put(String name, String value) {
        values.put(name, value);
    }

    public boolean contains(String name) {
        return values.containsKey(name);
    }

    /**
     * null when the setting is absent.
     */
    public String getString(String name) {
        return values.get(name);
    }

    /**
     * 0 when the setting is absent.
     */
    public int getInt(String name) {
        String value = values.get(name);
        // The value is trimmed before parsing, so " 12 " gives 12; non-numeric text throws
        // NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public boolean getBoolean(String name) {
        // True only for "true" in any letter case; an absent setting or any other text gives
        // false.
        return Boolean.parseBoolean(values.get(name));
    }
}
