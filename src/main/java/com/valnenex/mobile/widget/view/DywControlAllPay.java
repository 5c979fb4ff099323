/*
 * Holds pay state: a static main-looper Handler, a static pay-finish listener and a per-instance
 * id string.
 */
package com.valnenex.mobile.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valnenex.mobile.DywListeners;

public class DywControlAllPay {
	private static final String TAG = "GrControlAllPay";

	private Context mContext;
	private static Handler mMainLoopHandler;
	
	private static DywListeners.OnPayFinishListener mOnPayFinishListener;
	
	private static final Object object = new Object();

	public DywControlAllPay(Context ctx) {
		mContext = ctx;
		
		// Each construction replaces the static handler; getMainLoopHandler creates one lazily if
		// none has been built yet.
		mMainLoopHandler = new Handler(Looper.getMainLooper());
	}
	
	public static void setOnPayFinishListener(DywListeners.OnPayFinishListener listener) {
		mOnPayFinishListener = listener;
	}

	private String alipayId = null;

	public static Handler getMainLoopHandler() {
		
		if (mMainLoopHandler == null) {
			
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		
		return mMainLoopHandler;
	}

	public String getAlipayId() {
		return alipayId;
	}

	public void setAlipayId(String alipayId) {
		this.alipayId = alipayId;
	}

	public String getSignType() {
		// Returns a fixed sign_type="RSA" string, quotes included.
		return "sign_type=\"RSA\"";
	};

}
