/*
 * Opens the DywKeFuDialog instance for the stored Activity each time the floating button is
 * clicked.
 */
package com.valnenex.mobile.floatView.onlistener;

import android.app.Activity;
import android.view.View;

import com.valnenex.mobile.dialog.DywKeFuDialog;

public class DywFloatMenuOnClick implements View.OnClickListener{
	
	private Activity activity;
	
	public DywFloatMenuOnClick(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		DywKeFuDialog.getInstance(activity).show();
	}

}
