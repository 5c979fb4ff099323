package com.valnenex.game.sdk.utils;

public class DywArrays {
    public static boolean contain(Object[] objs, Object obj) {
        if (objs != null && objs.length != 0) {
            Object[] items = objs;
            int length = objs.length;

            for(int i = 0; i < length; ++i) {
                Object o = items[i];
                // Elements are compared by calling equals on each one, so a null element throws
                // NullPointerException; a null obj simply never matches.
                if (o.equals(obj)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }
}
