/*
 * DywDialog variant whose only change is passing the platform's black no-title fullscreen theme to
 * the dialog.
 */
package com.valnenex.mobile.base;

import android.app.Activity;

/**
 * 类型为充满实现的<P>
 * 顶部无边框
 * 比DywDialog的实现多了一个DywDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
 *
 */
public abstract class DywFullScreenDialog extends DywDialog{
	
	public DywFullScreenDialog(Activity activity) {
		super(activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}


}
