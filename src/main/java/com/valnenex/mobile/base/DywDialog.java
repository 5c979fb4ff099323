/*
 * Dialog base class that builds a fullscreen window with no title, takes its content from the
 * subclass through bindLayout, then runs initView and updata on that view. While it is registered
 * in DywGUIConcrete, which keeps one observer per class name, every notifyData broadcast reaches
 * it through OnDataUpdate. dismiss takes it out of the registry again.
 */
package com.valnenex.mobile.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valnenex.mobile.log.Log;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.statistics.util.Util;

public abstract class DywDialog extends Dialog implements DywGUIObserver, DywRequestCallback, View.OnClickListener{
	/**
	 * Stays true until the window is first attached; show relies on it to tell a reopen from the
	 * first display.
	 */
	private boolean isInit =true;
	private View currentView;
	private Activity activity;
	
	public DywDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}
	
	public DywDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this step stays ahead of the
		// layout steps.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		LayoutInflater mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		currentView = bindLayout(mLayoutInflater,savedInstanceState);
		setContentView(currentView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// initView runs before updata, so updata can rely on whatever initView set up; both
		// receive the same view.
		initView(currentView);
		updata(currentView);
		Util.applyDialogCompat(this);
    	// Registered on create; a dialog shown again after dismiss registers again in show.
    	DywGUIConcrete.addObserver(this);
    }
	
	public Activity getActivity(){
		return activity;
	}
	
	public void dismiss(){
		// Dismissing a dialog that is not showing does nothing, not even unregistering it.
		if(!isShowing()){
			Log.i("valnenex", "isShowing():"+isShowing());
			return;
		}
		Log.i("valnenex", "dismiss:"+getClass().getName());
		DywGUIConcrete.removeObserver(this);
		super.dismiss();
	}
    
    public void notifyData(Object data){
		DywGUIConcrete.notifyData(data);
	}

	@Override
	public void OnDataUpdate(Object data) {
	}
	
	protected abstract View bindLayout(LayoutInflater mLayoutInflater,Bundle savedInstanceState);

	protected abstract void initView(View view);
	
	protected abstract void updata(View view);
	
	public void onDywRequestFinished(String requestFlag, Object responseContent){}

	public void onClick(View v) {
		
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		isInit = false;
	}

	@Override
	public void show() {
		super.show();
		// Registers and refreshes only on re-shows; the first show is covered by onCreate.
		if(!isInit){
			DywGUIConcrete.addObserver(this);
			updata(currentView);
		}
	}
}
