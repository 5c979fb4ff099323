/*
 * Shows an exit dialog with confirm and cancel buttons, sized to the screen in onStart, and
 * uploads a behavior statistic through DywAPI when it is shown, confirmed or cancelled. updata
 * relies on mBtnExitSure already being set by initView. Only the confirm path calls the listener
 * passed to the constructor, with NetReturnCode.EIXT_SUCCESS, before dismissing. Cancel uploads
 * and dismisses without telling the caller anything.
 */
package com.valnenex.mobile.dialog.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.base.DywDialog;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.base.NetReturnCode;

public class DywExitDialog extends DywDialog {
	
	private Button mBtnExitSure;
	private Button mBtnExitCancel;
	/**
	 * Used only on confirm; if it is null, the confirm click throws a NullPointerException before
	 * dismiss is reached.
	 */
	private DywExitListener mExitListener;
	
	public DywExitDialog(Activity activity,DywExitListener listener) {
		super(activity);
		mExitListener = listener;
	}
	
	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view =  inflater.inflate(DywR.layout.dyw_exit_fragment,null);
		return view;
	}

	@Override
	protected void initView(View view) {
		mBtnExitSure = view.findViewById(DywR.id.dyw_exit_sure);
		mBtnExitCancel = view.findViewById(DywR.id.dyw_exit_cencal);
	}

	@Override
	protected void updata(View view) {
		// The listener runs before dismiss, so it sees the dialog still open.
		mBtnExitSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//退出确认 (上传统计)
				DywAPI.getInstance().dywUploadSDKBehavior(getActivity(), 47);
				//退出成功
				mExitListener.exitSuccess(NetReturnCode.EIXT_SUCCESS);
				dismiss();
			}
		});
		mBtnExitCancel = view.findViewById(DywR.id.dyw_exit_cencal);
		mBtnExitCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//退出 取消 (上传统计)
				DywAPI.getInstance().dywUploadSDKBehavior(getActivity(), 46);
				dismiss();
			}
		});
	}
	
	@Override
	public void onStart() {
		super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Landscape gets half of each dimension, portrait gets 80% width and 30% height; e.g. a
        // 1080x1920 portrait screen gives 864x576.
        if (dm.widthPixels > dm.heightPixels) {
	        getWindow().setLayout((int) (dm.widthPixels * 0.5), (int) (dm.heightPixels * 0.5));
        } else {
        	 getWindow().setLayout((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels * 0.3));
        }
	}
	
	@Override
	public void show(){
		// The statistic is uploaded only after super.show() returns.
		super.show();
		//打开退出界面
		DywAPI.getInstance().dywUploadSDKBehavior(getActivity(), 45);
	}
	
	
	
	/**
	 * Callback for a confirmed exit; cancel never invokes it.
	 */
	public static interface DywExitListener{
		public void exitSuccess(int code);
	}
	
}
