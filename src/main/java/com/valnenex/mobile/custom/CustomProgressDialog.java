/*
 * Loading dialog with no title that shows a ProgressDialogView built from fixed background and
 * icon drawables plus an optional message. It cannot be cancelled by touching outside, and it
 * dismisses itself when its window loses focus.
 */
package com.valnenex.mobile.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.log.Log;

public class CustomProgressDialog extends Dialog {
	private static final String TAG = CustomProgressDialog.class.getName();

	private String message;

	public CustomProgressDialog(Context context) {
		super(context);
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.95f;
		// setFlags with value 0 under the FLAG_NOT_FOCUSABLE mask clears that flag, leaving the
		// window able to take focus.
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	/**
	 * This constructor skips the window setup the others do and leaves message null.
	 */
	public CustomProgressDialog(Context context, boolean cancelable,
								DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		lp.alpha = 0.95f;

	}

	public CustomProgressDialog(Context context, int theme, String message) {
		super(context, theme);
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		lp.alpha = 0.95f;
		this.message = message;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// message stays null unless the three-argument constructor set it, and it is passed to the
		// view as it is.
		setContentView(new ProgressDialogView(getContext(), DywR.drawable.dyw_progressdialog_bg, DywR.drawable.dyw_progressdialog_icon, this.message));

		setCanceledOnTouchOutside(false);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged");
		// Only focus loss is handled: a showing dialog is dismissed first, then the superclass is
		// told.
		if (!hasFocus) {
			if (isShowing() && this != null)
				this.dismiss();
			super.onWindowFocusChanged(hasFocus);
		}
	}

}
