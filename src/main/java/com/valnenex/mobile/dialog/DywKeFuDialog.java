/*
 * Customer-service dialog offering a phone row, an online-service row and a QQ row. onCreate
 * inflates a layout looked up by name and registers this dialog as click listener. onClick dials
 * the stored number, or opens a DywOnlineServiceDialog whose type depends on the row and on state.
 * A static instance lets callers reuse the dialog while it is showing. The context is cast to
 * Activity in onStart and OnlineServiceDialogType, so it must be one. compareVersion is an
 * independent static helper for dotted numeric version strings.
 */
package com.valnenex.mobile.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.widget.view.DywOnlineServiceDialog;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

public class DywKeFuDialog extends Dialog  implements View.OnClickListener{

	private static final String TAG = "GrKeFuDialog";
	private ImageView mBackBtn;
	private ImageView mCloseBtn;
	private ImageView mLogo;
	private LinearLayout mPhoneLayout;
	private LinearLayout mOnlineLayout;
	private LinearLayout mQQOnlineLayout;
	private TextView mVersionText;
	private TextView mPhoneText;
	private Context mContext;
	private ViewGroup.LayoutParams mLayoutParams;
	/**
	 * Every constructor call overwrites this, so it holds the most recently built dialog, which is
	 * not necessarily the one on screen.
	 */
	private static DywKeFuDialog instance;
	private String mPhone;
	/**
	 * Read by OnlineServiceDialogType. Only the value 1 passes the row type on; it starts at 1.
	 */
	private int state=1;

	public DywKeFuDialog(Context context) {
		super(context, DywR.style.dyw_LoginDialog_red);
		mContext = context;
		// Default size for setContentView. setViewSize can replace it, but only before onCreate
		// runs on first show.
		mLayoutParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.instance = this;
	}

	/**
	 * The dialog while it shows; otherwise a new one for this context.
	 */
	public static DywKeFuDialog getInstance(Context context) {
		// While a dialog is showing it is returned as is and the new context is ignored; otherwise
		// a fresh dialog is built for that context.
		if (instance == null || !instance.isShowing()) {
			instance = new DywKeFuDialog(context);
		}
		return instance;
	}

	@Override
	public void onStart() {
		// The window is 90% of the shorter screen side in either orientation. For example,
		// 1080x1920 portrait and 1920x1080 landscape both give 972 pixels wide, with height
		// wrapping content.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		if (width > height) {
			getWindow().setLayout((int) (height * 0.9),
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			getWindow().setLayout((int) (width * 0.9),
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(DywR.style.dyw_dialogWindowAnim);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Layout and view ids are resolved by name at run time against the host package. A missing
		// name yields id 0, and inflate or the later calls fail.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(mContext.getResources()
				.getIdentifier("dyw_kefu", "layout",
						mContext.getPackageName()), null);
		this.setContentView(layout, mLayoutParams);

		mLogo = layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_dialog_logo_title_bar_logo", "id",
						mContext.getPackageName()));// title图片
		mBackBtn = layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_dialog_logo_title_bar_button_left", "id",
						mContext.getPackageName()));// title返回
		mCloseBtn = (ImageView) layout
				.findViewById(mContext.getResources().getIdentifier(
						"dyw_dialog_logo_title_bar_button_right", "id",
						mContext.getPackageName()));// title关闭

		mPhoneLayout = (LinearLayout) layout
				.findViewById(mContext.getResources().getIdentifier(
						"dyw_kefu_phone_layout_dialog", "id",
						mContext.getPackageName()));
		mOnlineLayout = (LinearLayout) layout
				.findViewById(mContext.getResources().getIdentifier(
						"dyw_kefu_online_layout_dialog", "id",
						mContext.getPackageName()));
		mPhoneText = layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_kefu_phone_tv_dialog", "id",
						mContext.getPackageName()));

		mVersionText = layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_kefu_sdkversion", "id",
						mContext.getPackageName()));

		// Only the close button is used; the back arrow is hidden.
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);
		mCloseBtn.setOnClickListener(this);

		mPhoneLayout.setOnClickListener(this);
		mOnlineLayout.setOnClickListener(this);
		mVersionText.setText(""+DywAPI.getInstance().getVersion());

		mQQOnlineLayout = (LinearLayout) layout
				.findViewById(mContext.getResources()
						.getIdentifier("dyw_kefu_qqonline_layout_dialog", "id",
								mContext.getPackageName()));
		mQQOnlineLayout.setVisibility(View.VISIBLE);
		mQQOnlineLayout.setOnClickListener(this);
		// The logo is swapped only when manifest meta-data DYW_LOGO_SHOW is exactly 1; any other
		// value keeps the layout's image.
		if(Util.getIntFromMetaData(mContext,"DYW_LOGO_SHOW")==1){
			mLogo.setImageResource(DywR.drawable.dyw_login_logo_tab);
		}

		// An empty stored number clears the text and leaves mPhone null.
		if(ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum").equals("")){
			mPhoneText.setText("");
		}else{
			mPhone =  ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum");
			mPhoneText.setText(""+mPhone);
		}

		// Touches outside the dialog do not close it, leaving the close button as the on-screen
		// way out.
		this.setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The checks are separate ifs, but a view matches at most one of the fields, so only one
		// branch acts.
		if(v == mCloseBtn){
			dismiss();
		}
		if(v == mPhoneLayout){
			try {
				// The number is read again at click time rather than taken from mPhone.
				// ACTION_DIAL opens the dialer with the number filled in without placing the call.
				// Any exception, such as no activity handling the intent, is printed and
				// swallowed.
				if(ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum").equals("")){
					ToastUtils.toastShow(mContext, "敬请期待");
				}else{
					mContext.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:"+
				ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum"))));
				}
			} catch (Exception ex) {
                ex.printStackTrace();
			}

		}
		if (v == mOnlineLayout) {
			OnlineServiceDialogType(1);
		}
		if  (v == mQQOnlineLayout) {
			// The QQ row opens the online dialog with type 2 only when a QQ client is detected;
			// otherwise it only shows a toast.
			if (!ImageUtils.isQQClientAvailable(mContext)){
				ToastUtils.toastShow(mContext, "请安装QQ");
			}else{
				OnlineServiceDialogType(2);
			}
		}
	}

	@SuppressLint("NewApi")
	private void OnlineServiceDialogType(int type) {
		// With state 1 the row type is passed through (1 for online, 2 for QQ); any other state
		// opens the dialog without a type.
		if(state==1){
			new DywOnlineServiceDialog((Activity) mContext,type).show();
		}else{
			new DywOnlineServiceDialog((Activity) mContext).show();
		}
	}

	public void setViewSize(ViewGroup.LayoutParams layoutParams) {
		this.mLayoutParams = layoutParams;
		Log.i(TAG, "setViewSize");
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	   *
	   *
	   * @param version1
	   * @param version2
	   * @return [version1=version2]return0,[version1>version2]return1,[version1<version2]
	   *         return-1
	   */
	  public static int compareVersion(String version1, String version2) {
	    // Equal strings return at once, so even non-numeric equal versions do not throw. A null
	    // version1 throws NullPointerException, and a non-numeric segment throws
	    // NumberFormatException.
	    if (version1.equals(version2)) {
	      return 0;
	    }
	    String[] version1Array = version1.split("\\.");
	    String[] version2Array = version2.split("\\.");
	    int index = 0;
	    // 获取最小长度值
	    int minLen = Math.min(version1Array.length, version2Array.length);
	    int diff = 0;
	    // 循环判断每位的大小
	    while (index < minLen
	        && (diff = Integer.parseInt(version1Array[index])
	            - Integer.parseInt(version2Array[index])) == 0) {
	      index++;
	    }
	    // A zero diff means the shorter string is a prefix of the longer. The longer one is
	    // greater only if one of its extra segments is positive: "1.0.0" against "1.0" gives 0,
	    // while "1.0.1" against "1.0" gives 1.
	    if (diff == 0) {
	      for (int i = index; i < version1Array.length; i++) {
	        if (Integer.parseInt(version1Array[i]) > 0) {
	          return 1;
	        }
	      }

	      for (int i = index; i < version2Array.length; i++) {
	        if (Integer.parseInt(version2Array[i]) > 0) {
	          return -1;
	        }
	      }
	      return 0;
	    } else {
	      return diff > 0 ? 1 : -1;
	    }
	  }


}
