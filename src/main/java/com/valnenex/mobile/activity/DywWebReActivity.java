/*
 * Shows a payment page in a full-screen WebView and, once the user leaves it, asks the server for
 * the order's pay state and reports success or failure to the game's callback. The starting intent
 * supplies the page URL, the order id, a background mode and an optional Referer.
 * SampleWebViewClient hands alipay and weixin: links to an outside app. The close button, the back
 * key, back presses and a JavaScript bridge named imagelistner all lead to payCallback.
 * payCallback runs getOrderPayState on a thread pool; onDywRequestFinished parses the reply, posts
 * PAY_DYW_SUCCESS or PAY_DYW_FAILED to the static handler and finishes the activity.
 */
package com.valnenex.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.mobile.base.NetReturnCode;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.custom.DywProgressDialog;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.service.PayService;
import com.valnenex.statistics.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DywWebReActivity extends Activity implements DywRequestCallback {
	private WebView mWeb_Recharge;
	private RelativeLayout mRelativeLayout;
	private TextView mTextBtnClose;
	/**
	 * Turns a posted message code into onPayResult on the game's callback listener; any other code
	 * is ignored. It is static, so every instance shares it.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NetReturnCode.PAY_DYW_SUCCESS: // 充值成功
				DywConnectSDK
				.getInstance()
				.getCallBackListener()
				.onPayResult(NetReturnCode.PAY_DYW_SUCCESS);
				
				break;
			case NetReturnCode.PAY_DYW_FAILED:// 充值失败
				DywConnectSDK
				.getInstance()
				.getCallBackListener()
				.onPayResult(NetReturnCode.PAY_DYW_FAILED);
				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};
	
	private String mPath;
	private String mOrderId;
	/**
	 * Keys of the intent extras that onCreate reads.
	 */
	private final String ORDER_ID="order_id";
	private final String PAY_URL="pay_url";
	private final String REFERER_URL="referer_url";
	private String mRefererUrl;
	private final String BACKGROUND="bg";
	private final String BACKGROUND_ALIPAY="alipay";//为支付宝界面加载动画
	/**
	 * Matched with startsWith, while the two alipay prefixes are matched with contains anywhere in
	 * the URL.
	 */
	private final String PAY_WX="weixin:";
	private final String PAY_ALIPAYS="alipays://";
	private final String PAY_ALIPAY="alipay://";
	/**
	 * Holds the "bg" extra: "alipay" keeps the loading layout up until a page finishes, and "wei"
	 * makes onPageFinished inject the close-button script.
	 */
	private String mSelectBgStr="";
	/**
	 * Dismissed by cancelProgressdialog before an outside payment app is opened; it is separate
	 * from loadingActivity.
	 */
	private Dialog mProgressdialog=null;
	private int mCnt;
	/**
	 * True from the start of a pay-state query until its reply is handled, so repeated close or
	 * back events start only one query.
	 */
	private boolean mIsCallBack=false;


	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(DywR.layout.dyw_web_recharge);

		Intent intent = getIntent();
		mPath = intent.getStringExtra(PAY_URL);
		mOrderId= intent.getStringExtra(ORDER_ID);
		mSelectBgStr= intent.getStringExtra(BACKGROUND);
		mRefererUrl = intent.getStringExtra(REFERER_URL);

		mWeb_Recharge = findViewById(DywR.id.dyw_web_recharge);
		mRelativeLayout = findViewById(DywR.id.dyw_web_recharge_layout);
		mTextBtnClose = findViewById(DywR.id.dyw_web_recharge_close);
		mWeb_Recharge.setBackgroundColor(0);
		mTextBtnClose.setVisibility(View.VISIBLE);

		mProgressdialog=new DywProgressDialog(this, android.R.style.Theme_Dialog, "加载中...");
		// Any background other than "alipay" gets a black backdrop. With "alipay", the layout is
		// shown as a cover that onPageFinished later hides.
		if (!intent.getStringExtra(BACKGROUND).equals(BACKGROUND_ALIPAY)) {
			Log.i("bg","enter ");
			mWeb_Recharge.setVisibility(View.VISIBLE);
			mRelativeLayout.setBackgroundResource(DywR.color.dyw_black);
		} else {
			mRelativeLayout.setVisibility(View.VISIBLE);
		}
		mWeb_Recharge.setVisibility(View.VISIBLE);

		mWeb_Recharge.getSettings().setJavaScriptEnabled(true);
		mWeb_Recharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);
		// 设置 缓存模式
		mWeb_Recharge.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWeb_Recharge.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 支持自动加载图片
		mWeb_Recharge.getSettings().setLoadsImagesAutomatically(true);
		// 开启 DOM storage API 功能
		mWeb_Recharge.getSettings().setDomStorageEnabled(true);

		// The Referer header is sent only when the intent carried a referer_url.
		if (mRefererUrl != null) {
			Map<String, String> extraHeaders = new HashMap<>();
			extraHeaders.put("Referer", "" + mRefererUrl);
			mWeb_Recharge.loadUrl(mPath, extraHeaders);
		} else {
			mWeb_Recharge.loadUrl(mPath);
		}

		// Exposes JavascriptInterfaces to the page as window.imagelistner; the script injected by
		// closewft calls its close().
		mWeb_Recharge.addJavascriptInterface(
				new JavascriptInterfaces(DywWebReActivity.this),
				"imagelistner"); // 对外提供接口

		mWeb_Recharge.setWebViewClient(new SampleWebViewClient());
		mTextBtnClose.setOnClickListener(new View.OnClickListener() { // 关闭按钮事件
					@Override
					public void onClick(View view) {

						// The query is started through the handler's post rather than directly in
						// the click.
						mHandler.post(new Runnable() {
							public void run() {
								payCallback();
							}
						});
					}
				});
	}

	private class SampleWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			Log.i("valnenex","url : "+url);
			
			if (parseAlipayScheme(url)) {
				try {
				cancelProgressdialog();
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			} else if (url.startsWith(PAY_WX)) {
				try {
					cancelProgressdialog();
					// If no app handles the weixin: link, startActivity throws, and the exception
					// is only printed.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}else{
				Log.i("valnenex","wx times :" + mCnt);
				// Any other URL gets the default WebViewClient behaviour.
				return super.shouldOverrideUrlLoading(view, url);
			} 
			
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(mSelectBgStr.equals("wei")){
				closewft();
			}
			// Runs after every finished page, so the alipay loading cover disappears once the
			// first page has loaded.
			mRelativeLayout.setVisibility(View.GONE);
		}
		private boolean parseAlipayScheme(String url) {
			boolean isAlipay = false;
			isAlipay = url.contains(PAY_ALIPAY) || url.contains(PAY_ALIPAYS);
			if(!isAlipay)
				Log.i("pay","return fasle ");
			return isAlipay;
		}
	}

	// 取消加载图
	private void cancelProgressdialog() {
		// A failure while dismissing is caught and printed, so opening the outside app still goes
		// ahead.
		try {
			if (mProgressdialog != null && mProgressdialog.isShowing()) {
				mProgressdialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closewft() {
		// The script replaces the onclick of the page's first button with a call to
		// imagelistner.close(). If the page has no button, objs[0] is undefined and the script
		// fails in the page.
		mWeb_Recharge
				.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"button\");objs[0].onclick=function(){window.imagelistner.close();}})()");
	}

	private void payCallback() {
		// Later calls return quietly until onDywRequestFinished clears the flag.
		if(!mIsCallBack){
			mIsCallBack = true;
			showProgressDialog(this,"正在完成支付");
			DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					// The order is looked up by mOrderId and the DYW_GAME_ID meta-data; the tag
					// "check_pay_state" routes the reply back to onDywRequestFinished.
					PayService.getInstance().getOrderPayState(mOrderId,
							DywHttpUtils.getIntFromMetaData(DywWebReActivity.this, "DYW_GAME_ID") + "",
							"check_pay_state", DywWebReActivity.this);
				}
			});
		}
	}

	public class JavascriptInterfaces {
		private Context context;

		public JavascriptInterfaces(Context context) {
			this.context = context;
		}

		/**
		 * WebView calls bridge methods on its own background thread, so the work is posted to the
		 * handler.
		 */
		@JavascriptInterface
		public void close() {
			mHandler.post(new Runnable() {
				public void run() {
					payCallback();
				}
			});
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// setBackground exists from API 16, and the older setBackgroundDrawable covers earlier
		// devices.
		if(Build.VERSION.SDK_INT>16){
			mWeb_Recharge.setBackground(null);
		}else{
			mWeb_Recharge.setBackgroundDrawable(null);
		}
		Log.e("onBackPressed payCallback()");
		payCallback();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("valnenex","OnKeyDown:" + keyCode);
		// Key code 4 is KEYCODE_BACK; other keys go on to the system.
		if (keyCode == 4) {
			if(Build.VERSION.SDK_INT>16){
				mWeb_Recharge.setBackground(null);
			}else{
				mWeb_Recharge.setBackgroundDrawable(null);
			}
			Log.e("onKeyDown payCallback()");
			payCallback();
		}
		// The back key is consumed by returning true without calling super; every other key goes
		// to the system.
		return keyCode == 4 || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDywRequestFinished(String tag, Object data) {
		if (tag.equals("check_pay_state")) {
			String res = (String) data;
			hideProgressDialog(this);
			// Only a reply that looks like a JSON object is examined; otherwise nothing is
			// reported and the activity simply finishes.
			if (res != null && res.startsWith("{")) {
					JSONObject reObj = null;
					try {
						reObj = new JSONObject(res);
					} catch (JSONException e) {
						e.printStackTrace();
						// An unparsable reply becomes an empty object, so ret reads 0 and no pay
						// result is posted.
						reObj = new JSONObject();
					}
					int ret = reObj.optInt("ret");
					final int state = reObj.optInt("state");
					final String msg = reObj.optString("msg");
					// A result is posted only when ret is 1; state 1 means success, and any other
					// state, 0 included, means failure.
					if (ret == 1) {
						if(state == 1){
							mHandler.sendEmptyMessage(NetReturnCode.PAY_DYW_SUCCESS);
						}else{
							mHandler.sendEmptyMessage(NetReturnCode.PAY_DYW_FAILED);
						}
						if(msg == null)
							return;
						// The server message is shown as a toast only when it is non-empty.
						if ((msg != null)&&(!msg.equals(""))) {
							ToastUtils.toastShow(this, msg);
						}
					} 	
			}
			mIsCallBack = false;
			finish();
		}
	}

	/**
	 * The "正在完成支付" dialog that payCallback shows while the pay-state query is running.
	 */
	private DywProgressDialog loadingActivity = null;

	public void showProgressDialog(Activity context, String title) {

		// At most one dialog is kept; a second call while one is showing does nothing.
		if (loadingActivity != null) {
			return;
		}
		loadingActivity = new DywProgressDialog(context,
				android.R.style.Theme_Dialog, title);
		loadingActivity.setCancelable(false);
		loadingActivity.setCanceledOnTouchOutside(false);
		loadingActivity.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		loadingActivity.show();
	}

	public void hideProgressDialog(Activity context) {
		// Clearing the field lets a later showProgressDialog create a new dialog.
		if (loadingActivity != null) {
			loadingActivity.dismiss();
			loadingActivity = null;
		}
	}
}
