/*
 * Returns true when some element of the array equals the given object, checking each element with
 * equals in order, and false for a null or empty array.
 */
package com.valnenex.game.sdk.utils;

public class DywArrays {
    public static boolean contain(Object[] objs, Object obj) {
        if (objs != null && objs.length != 0) {
            for (Object o : objs) {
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
