/*
 * Configurable loading dialog that shows a ProgressDialogView. The constructors record the
 * message, background, spinner drawable, text colour and orientation; any left at 0 or null are
 * filled in onCreate from named resources looked up through DywRUtil, and the results are written
 * back to the fields. Every constructor except the cancel-listener one also removes the title and
 * clears the not-focusable window flag. The dialog cannot be cancelled by an outside touch and
 * dismisses itself on focus loss.
 */
package com.valnenex.mobile.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.valnenex.mobile.log.Log;
import com.valnenex.statistics.util.DywRUtil;

public class DywProgressDialog extends Dialog {
	private static final String TAG = DywProgressDialog.class.getName();

	private String message;
	/**
	 * Resource ids where 0 means not given; onCreate swaps in a default, so a 0 never reaches the
	 * view.
	 */
	private int background, progress, textColor;
	private Context mContext;
	/**
	 * Horizontal unless the six- or seven-argument constructor says otherwise.
	 */
	private boolean isHorizontal = true;

	public DywProgressDialog(Context context) {
		super(context);
		this.mContext = context;
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.95f;
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	public DywProgressDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		lp.alpha = 0.95f;

	}

	public DywProgressDialog(Context context, int theme, String message) {
		super(context, theme);
		this.mContext = context;
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		lp.alpha = 0.95f;
		this.message = message;
	}

	/**
	 * textColor stays 0 here, so onCreate applies the default text colour.
	 */
	public DywProgressDialog(Context context, int theme, String message, int background, int progress, boolean isHorizontal) {
		super(context, theme);
		this.mContext = context;
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		lp.alpha = 0.95f;
		this.message = message;
		this.background = background;
		this.progress = progress;
		this.isHorizontal = isHorizontal;
	}

	public DywProgressDialog(Context context, int theme, String message, int background, int progress, int textColor, boolean isHorizontal) {
		super(context, theme);
		this.mContext = context;
		Window window = this.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		lp.alpha = 0.95f;
		this.message = message;
		this.background = background;
		this.progress = progress;
		this.textColor = textColor;
		this.isHorizontal = isHorizontal;
	}

	/**
	 * Skips the window setup and sets no message, so onCreate supplies the default text.
	 */
	public DywProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Example: built with background 0 and progress 0, both become the ids DywRUtil returns
		// for the two named drawables, while a given message is kept.
		if (background == 0) background = DywRUtil.getDrawable(mContext, "dyw_progress_black");
		if (textColor == 0) textColor = DywRUtil.getColor(mContext, "dyw_progress_text");
		if (progress == 0) progress = DywRUtil.getDrawable(mContext, "dyw_progress_black_ring");
		if (message == null) {
			// DywRUtil gives a string resource id here, which getString turns into the text.
			message = mContext.getString(DywRUtil.getString(mContext, "dyw_progress_wait"));
		}
		setContentView(new ProgressDialogView(getContext(), background, progress, message, textColor, isHorizontal));
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged");
		// Losing focus dismisses a showing dialog before the superclass is told; gaining focus
		// does nothing here.
		if (!hasFocus) {
			if (isShowing() && this != null) {
				this.dismiss();
			}
			super.onWindowFocusChanged(hasFocus);
		}
	}

}
