package com.valnenex.mobile.utils;

public class StringHelper {

    /**
     * True for null, "" and text of spaces only.
     */
    public static boolean isBlank(String str) {
        // trim() strips every character up to U+0020, so tabs and newlines also count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
