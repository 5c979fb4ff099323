/*
 * Declares one callback, onTouchOutside, taking no arguments and returning nothing.
 */
package com.valnenex.mobile.base;

public interface DywDialogFragmentOutsideListener {
    public void onTouchOutside();
}
