package com.valnenex.mobile.floatView;

import android.widget.PopupWindow;

/**
 * The window the float button lives in.
 */
public class DywFixedPopupWindow extends PopupWindow {
}
