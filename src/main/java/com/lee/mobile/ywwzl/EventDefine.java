package com.lee.mobile.ywwzl;

/**
 * Ids of the events the shell sends the page through nativeCallJS.
 */
public class EventDefine {
    /** The game gained (suc true) or lost (suc false) the focus. */
    public static final int FOCUS_CHANGE = 1;
}
