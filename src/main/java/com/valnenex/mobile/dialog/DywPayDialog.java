/*
 * Payment dialog that shows the order and lets the player pay with WeChat or Alipay. The base
 * class's initView and updata hooks find the views and copy order fields into plain fields, which
 * the click handlers later send. A click checks that the payment app is installed, shows a
 * progress dialog, and calls PayService.getPayOrder on a pool thread with this dialog as listener.
 * onDywRequestFinished closes the progress dialog, validates the returned RechargeWebJavaBean, and
 * either toasts a failure or opens DywWebReActivity with the pay URL before dismissing. The
 * activity passed in is cast to Activity in several places.
 */
package com.valnenex.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.activity.DywWebReActivity;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.base.DywSmallDialog;
import com.valnenex.mobile.custom.CustomProgressDialog;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.widget.view.DywControlAllPay;
import com.valnenex.sdk.net.model.RechargeWebJavaBean;
import com.valnenex.sdk.net.service.PayService;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

public class DywPayDialog extends DywSmallDialog {

	private static final String TAG = "DywPayDialog";
    private TextView mTitleText;
    private ImageView mCloseBtn;
    private TextView mGameName;
    private TextView mGameMoney;
    private TextView mRoleName;
    private TextView mPhoneText;
    private TextView mVersionText;
    private RelativeLayout mLayoutWeicaht;
    private RelativeLayout mLayoutAlipay;
    /**
     * Created on each pay click and cancelled both when a result arrives and in dismiss.
     */
    private Dialog mProgressdialog = null;
    private String userName;
    private String serverId;
    private String agentId;
    private String orderid;
    private int payMoney;
    /**
     * Snapshot of the WeChat request arguments, read in order by the background task.
     */
    private String[] mWxResultParams;
    private TextView mWechatDiscountText;
    private TextView mAlipayDiscountText;

	private Context mContext;
	private DywControlAllPay mPayControl;
	private DywCallBackListener.OnPayProcessListener mOnPayProcessListener;
	private DywPayParams mParams;
   private  DywUserExtraData mExtraData;
	public DywPayDialog(Activity activity,
			DywCallBackListener.OnPayProcessListener OnPayProcessListener, DywPayParams params,
			              DywUserExtraData ExtraData) {
		super(activity, DywR.style.dyw_PayDialog_vivo);
		mContext = activity;
		mOnPayProcessListener = OnPayProcessListener;
		mParams = params;
		mExtraData = ExtraData;
	}

	@Override
	protected void onStart() {
		super.onStart();
    	WindowManager wm = getActivity().getWindowManager();
    	Window window = getWindow();
    	window.setGravity(Gravity.CENTER);
    	Display display = wm.getDefaultDisplay();
    	Point size = new Point();
    	display.getSize(size);
    	int width = size.x;
    	int height = size.y;
    	 // In landscape the window is as wide as the screen height (height*100/100 is just height)
    	 // with 10dp side padding. For example, 1920x1080 gives lp.width 1080. Portrait wraps
    	 // content with 15dp padding.
    	 if(width > height) {
    		 window.getDecorView().setPadding(Util.DensityUtil.dip2px(getActivity(), 10), 0,
    				 Util.DensityUtil.dip2px(getActivity(), 10), 0);
    		 WindowManager.LayoutParams lp = window.getAttributes();
    		 lp.width = height*100/100;
    		 lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    		 window.setAttributes(lp);
         } else {
     		window.getDecorView().setPadding(Util.DensityUtil.dip2px(getActivity(), 15), 0,
			        Util.DensityUtil.dip2px(getActivity(), 15), 0);
     		WindowManager.LayoutParams lp = window.getAttributes();
     		 lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
     		 lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
     		 window.setAttributes(lp);
    	}
	}

	@Override
	protected View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(DywR.layout.dyw_pay_frame_valnenex, null);
		return layout;
	}

	@Override
	protected void initView(View view) {
		mTitleText = (TextView) view
				.findViewById(DywR.id.dyw_valnenex_dialog_title_bar_titletext);
		mCloseBtn = (ImageView) view
				.findViewById(DywR.id.dyw_valnenex_dialog_title_bar_button_close);
		mCloseBtn.setOnClickListener(this);

		mLayoutWeicaht = (RelativeLayout) view
				.findViewById(DywR.id.dyw_pay_valnenex_layout_wechat);
		mLayoutWeicaht.setOnClickListener(this);
		mLayoutAlipay = (RelativeLayout) view
				.findViewById(DywR.id.dyw_pay_valnenex_layout_alipay);
		mLayoutAlipay.setOnClickListener(this);
		mGameMoney = (TextView) view
				.findViewById(DywR.id.dyw_pay_paymoney_valnenex);
		mGameName = (TextView) view
				.findViewById(DywR.id.dyw_pay_gamename_valnenex);
		mRoleName = (TextView) view
				.findViewById(DywR.id.dyw_pay_rolename_valnenex);
		mPhoneText = view.findViewById(DywR.id.dyw_pay_valnenex_kf_phone);
		mVersionText = view.findViewById(DywR.id.dyw_pay_sdkversion);
		mWechatDiscountText = view.findViewById(DywR.id.dyw_pay_valnenex_layout_wechat_discount);
		mAlipayDiscountText = view.findViewById(DywR.id.dyw_pay_valnenex_layout_alipay_discount);
	}

	@Override
	protected void updata(View view) {
		if(mParams!=null){
			mGameMoney.setText(""+mParams.getPaid_amount());
			mRoleName.setText(""+mParams.getRoleName());
			// The request amount comes from getPrice, while the label shows getPaid_amount; these
			// are separate values.
			payMoney=mParams.getPrice();
			serverId=""+mParams.getServerId();
			orderid=mParams.getOrderID();
			//设置折扣文字
			if(mParams.getDiscount().equals("")){
				mWechatDiscountText.setVisibility(View.GONE);
				mAlipayDiscountText.setVisibility(View.GONE);
			}else{
				mWechatDiscountText.setVisibility(View.VISIBLE);
				mAlipayDiscountText.setVisibility(View.VISIBLE);
				mWechatDiscountText.setText(""+mParams.getDiscount());
				mAlipayDiscountText.setText(""+mParams.getDiscount());
			}
		}
		mVersionText.setText("Y"+DywAPI.getInstance().getVersion());
		mPhoneText.setText("客服电话："+ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum"));
		mGameName.setText(""+ImageUtils.getApplicationName((Activity)mContext));
		mTitleText.setText("支付中心");
		this.setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");
		mPayControl = new DywControlAllPay(mContext);
		// The user name comes from the SDK's current token at the time updata runs.
		userName = DywSDK.getInstance().getUToken().getUsername();
		agentId = CommonFunctionUtils.getAgentId(mContext);

		// A flag of exactly 1 hides that payment row; any other value leaves it visible.
		if(mParams.getHideAlipay()==1){
			mLayoutAlipay.setVisibility(View.GONE);
		}
		if(mParams.getHideWx()==1){
			mLayoutWeicaht.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == mCloseBtn) {
			dismiss();
		}
		if (v == mLayoutWeicaht) {
			// Both objects must be present. When either is null the click only logs and returns,
			// with no message to the user.
			if(mParams==null || mExtraData==null){
				Log.i(TAG, "toPay WdToBuyInfo is null");
				return;
	        }
	        // These defaults change mParams only. The request uses serverId, which was already
	        // copied in updata.
	        if (TextUtils.isEmpty(mParams.getServerId())) {
	        	mParams.setServerId("1");
	        }
	        if(mParams.getProductDesc()==null){
	        	mParams.setProductDesc("商品");
	        }

	        // Installation is checked by package name; a missing app shows the popup instead of
	        // starting a request.
	        if(!CommonFunctionUtils.isAppInstalled(mContext, "com.tencent.mm")){
	        	dialog((Activity)mContext,"您未安装微信，请安装后重试！");
	        }else{
	        	mProgressdialog = new CustomProgressDialog(mContext, DywR.style.dyw_LoginDialog, "加载中...");
			     mProgressdialog.show();
				// The array order matches the positional arguments of getPayOrder: server id,
				// amount as text, user name, agent id, order id.
				mWxResultParams = new String[]{serverId,String.valueOf(payMoney),userName,agentId,orderid};
				DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						// The dialog passes itself as listener, and the result comes back through
						// onDywRequestFinished under the "wechat" code.
						PayService.getInstance().getPayOrder("wechat", mWxResultParams[0], mWxResultParams[1],
								mWxResultParams[2], mWxResultParams[3], mWxResultParams[4], "wechat", DywPayDialog.this);
					}
				});
	        }
		}
		if (v == mLayoutAlipay) {
			if (mParams == null || mExtraData == null) {
				Log.i(TAG, "toPay WdToBuyInfo is null");
				return;
			}
			if (TextUtils.isEmpty(mParams.getServerId())) {
				mParams.setServerId("1");
			}
			if (mParams.getProductDesc() == null) {
				mParams.setProductDesc("商品");
			}

			if (!CommonFunctionUtils.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
				dialog((Activity) mContext,"您未安装支付宝，请安装后重试！");
			} else {
				mProgressdialog = new CustomProgressDialog(mContext, DywR.style.dyw_LoginDialog, "加载中...");
				mProgressdialog.show();
				DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						// Unlike the WeChat branch, the fields are read directly when the task
						// runs.
						PayService.getInstance().getPayOrder("alipay", serverId, String.valueOf(payMoney), userName,
								agentId, orderid, "alipay", DywPayDialog.this);
					}
				});
			}
		}
	}

	/**
	 * Shows a one-button message popup centred over this dialog, sized from the screen height.
	 * Portrait 1080x1920 gives 672x480 (35% and 25% of 1920); landscape 1920x1080 gives 702x486
	 * (65% and 45% of 1080).
	 */
	private void dialog(Activity ctx,String msg) {

		PopupWindow popupWindow = new PopupWindow(ctx);
		View view = ctx.getLayoutInflater().inflate(DywR.layout.dyw_pay_intercept, null);
		popupWindow.setContentView(view);
		// 按屏幕高度的百分比设置弹窗大小
		DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
        int width = dmDisplayMetrics.widthPixels;
        int height = dmDisplayMetrics.heightPixels;
        if(width> height){
        	popupWindow.setWidth((int) (dmDisplayMetrics.heightPixels * 0.65));
        	popupWindow.setHeight((int) (dmDisplayMetrics.heightPixels * 0.45));
        }else{
        	popupWindow.setWidth((int) (dmDisplayMetrics.heightPixels * 0.35));
        	popupWindow.setHeight((int) (dmDisplayMetrics.heightPixels * 0.25));
        }
		popupWindow.setOutsideTouchable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        final TextView mMsg = view.findViewById(DywR.id.dyw_pay_intercept_msg);
        mMsg.setText(msg);
 		Button button = view.findViewById(DywR.id.dyw_pay_intercept_okButtom);
 		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();

			}
		});
         // Anchored to this dialog's decor view, so the popup needs this dialog's window to be
         // attached.
         popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

	}

	@Override
	public void dismiss() {
		// The progress dialog is cancelled first, so it does not stay on screen after the pay
		// dialog closes.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		super.dismiss();
	}


	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onDywRequestFinished(String reqcode, Object result) {
		// Runs for every result, so the progress dialog closes before any branch below.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		if(reqcode.equals("alipay")){
			RechargeWebJavaBean rechargeJavaBean= (RechargeWebJavaBean) result;
			// Any of these counts as failure and closes the dialog: no bean, null msg, null
			// orderid, empty pay_url, or ret 0.
			if (rechargeJavaBean == null || rechargeJavaBean.getMsg() == null ||
					rechargeJavaBean.getOrderid() == null || "".equals(rechargeJavaBean.getPay_url())||rechargeJavaBean.getRet() == 0) {
				ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
				DywPayDialog.this.dismiss();
				Log.i("valnenex", "alipay params null , return");
			}else{
				// A ret other than 0 or 1 shows the server message and keeps the dialog open; for
				// example, ret 2 toasts msg and the player can choose again. Only ret 1 opens the
				// payment page.
				if (rechargeJavaBean.getRet() !=1){
					ToastUtils.toastShow(getContext(),""+rechargeJavaBean.getMsg());
				}else{
				Intent intent = new Intent(mContext, DywWebReActivity.class);
				// The order id comes from mParams, not from the bean; bg marks the channel for
				// DywWebReActivity.
				intent.putExtra("order_id", ""+mParams.getOrderID());
				intent.putExtra("bg","alipay");
				intent.putExtra("pay_url",rechargeJavaBean.getPay_url());
				mContext.startActivity(intent);
				DywPayDialog.this.dismiss();
				}

			}
		}else if(reqcode.equals("wechat")){
			RechargeWebJavaBean rechargeJavaBean= (RechargeWebJavaBean) result;
			if (rechargeJavaBean == null || rechargeJavaBean.getMsg() == null ||
					rechargeJavaBean.getOrderid() == null || "".equals(rechargeJavaBean.getPay_url())||rechargeJavaBean.getRet() == 0) {
				ToastUtils.toastShow(getContext(), "提交数据失败，请重新下单");
				DywPayDialog.this.dismiss();
				Log.i("valnenex", "wx params null , return");
			}else{
				if (rechargeJavaBean.getRet() !=1){
					ToastUtils.toastShow(getContext(),""+rechargeJavaBean.getMsg());
				}else{
				Intent intent = new Intent(mContext, DywWebReActivity.class);
				// The H5 extras are added only when pay_way is exactly "weixin_h5" and a referer
				// URL is present. The "weixin_h5" extra carries the pay-way string itself.
				if(rechargeJavaBean.getPay_way()!= null && rechargeJavaBean.getPay_way().equals("weixin_h5")){
					if (rechargeJavaBean.getReferer_url() != null){
						intent.putExtra("weixin_h5",""+rechargeJavaBean.getPay_way());
						intent.putExtra("referer_url",""+rechargeJavaBean.getReferer_url());
					}
				}

				intent.putExtra("order_id", ""+mParams.getOrderID());
				// WeChat uses bg "wei", where Alipay uses "alipay".
				intent.putExtra("bg","wei");
				intent.putExtra("pay_url",rechargeJavaBean.getPay_url());
				mContext.startActivity(intent);
				DywPayDialog.this.dismiss();
				}
			}
		}

	}


}
