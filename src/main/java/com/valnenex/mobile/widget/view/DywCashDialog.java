/*
 * Dialog that confirms a cash withdrawal with a verification code. One button requests a code; the
 * other submits the code with the amount, the ext value and the device parameters. Both go through
 * toGetBinding, which shows a progress dialog and runs a DywLoginControl request on the shared
 * thread pool, with this dialog as the callback. onDywRequestFinished gets the JSON reply, flagged
 * "1" for the code step or "2" for the submit. The session_id from the code step is sent with the
 * submit.
 */
package com.valnenex.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.mobile.DywLoginControl;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.base.DywSmallDialog;
import com.valnenex.mobile.custom.CustomProgressDialog;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class DywCashDialog extends DywSmallDialog {

	/**
	 * Shared instance while it shows; a getInstance call after it closed makes a new one with its
	 * own activity, amount, ext and listener.
	 */
	private static DywCashDialog instance;
	
	/**
	 * Set once in the constructor; money and ext are passed on to startGetCash.
	 */
	private String phoneNum;
	private String money;
	private String ext;
	private DywConnectSDK.CheckDywCashListener listener;
	
	private boolean isChanging = false;

	private Dialog mProgressdialog = null;

	private ImageView mBackBtn;
	private ImageView mLogo;
	private ImageView mCloseBtn;
	private EditText mCodeEdit;
	private Button mCodeBtn;
	private Button mComfirnBtn;
	/**
	 * Filled from data.session_id when a code request succeeds, and sent with each later submit.
	 */
	private String session_id;

	/**
	 * The same 60-second cooldown on the code button, cleared early if the code request is
	 * rejected.
	 */
	CountDownTimer timer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			mCodeBtn.setText(millisUntilFinished / 1000 + "秒后重试");
		}

		@Override
		public void onFinish() {
			mCodeBtn.setEnabled(true);
			mCodeBtn.setText("获取验证码");
		}
	};

	public static DywCashDialog getInstance(Activity activity, String phoneNum, String money, String ext, 
			DywConnectSDK.CheckDywCashListener listener) {
		// A new dialog is built only when none exists or the last one is not showing; otherwise
		// all arguments here are ignored.
		if (instance == null || !instance.isShowing()) {
			instance = new DywCashDialog(activity, phoneNum, money, ext, listener);
		}
		return instance;
	}

	public DywCashDialog(Activity activity, String phoneNum, String money, String ext,
			DywConnectSDK.CheckDywCashListener listener) {
		super(activity);
		this.phoneNum = phoneNum;
		this.money = money;
		this.ext = ext;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		onStart(0.9, 0.9).setOnOutSideListener();
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(DywR.layout.dyw_cash, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (ImageView) view
				.findViewById(DywR.id.dyw_dialog_title_bar_button_left);
		mLogo = view.findViewById(DywR.id.dyw_dialog_title_bar_button);
		mCloseBtn = (ImageView) view
				.findViewById(DywR.id.dyw_dialog_title_bar_button_right);
		mCodeEdit = view.findViewById(DywR.id.dyw_cash_code_edit);
		mCodeBtn = view.findViewById(DywR.id.dyw_cash_code_btn);
		mComfirnBtn = view.findViewById(DywR.id.dyw_comfirn_cash_code_btn);

		mCodeBtn.setOnClickListener(this);
		mComfirnBtn.setOnClickListener(this);

		mCloseBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
	}

	@Override
	protected void updata(View view) {
		int infologo = Util.getIntFromMetaData(getActivity(), "DYW_LOGO_SHOW");
		if (infologo == 1) {
			mLogo.setImageResource(DywR.drawable.dyw_login_logo_tab);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mBackBtn) {
			if (instance != null) {
				instance.dismiss();
			}
		} else if (v == mCodeBtn) {
			
			// A code click needs no input, so the cooldown starts at once and the request carries
			// an empty code.
			timer.start();
			mCodeBtn.setEnabled(false);
			
			toGetBinding(getActivity(), "", 1);
		} else if (v == mComfirnBtn) {
			String codeNumber = mCodeEdit.getText().toString().trim();

			// Only an empty code is rejected here, with a toast.
			if (TextUtils.isEmpty(codeNumber)) {
				ToastUtils.toastShow(getActivity(), "请输入验证码");
				return;
			}

			toGetBinding(getActivity(), codeNumber, 2);
		}
	}

	/**
	 * Guarded by isChanging so that only one request runs. Type 1 asks for a code; any other type
	 * submits the cash request, using device parameters from Util.
	 */
	private void toGetBinding(final Context context, final String code, final int type) {

		if (isChanging) {
			return;
		}

		isChanging = true;
		mProgressdialog = new CustomProgressDialog(getActivity(),
				DywR.style.dyw_LoginDialog,
				getActivity().getString(DywR.string.dyw_progress_wait));
		mProgressdialog.show();

		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				if (type == 1) {
					DywLoginControl
							.getInstance()
							.startGetBindingCashCode(context, 
									"" + type, DywCashDialog.this);
				} else {
					DywLoginControl
							.getInstance()
							.startGetCash(context, code, session_id ,money, ext, Util.getDeviceParams(context), "" + type, DywCashDialog.this);
				}
			}
		});
	}

	@Override
	public void dismiss() {
		// Clears the code field so a reused instance reopens empty.
		mCodeEdit.setText("");
		super.dismiss();
	}

	@Override
	public void onDywRequestFinished(String flag, Object object) {

		// Reset first, so every reply, even a null one, frees the buttons for the next request.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		isChanging = false;

		String json = (String) object;
		if (json == null) {
			ToastUtils.toastShow(getActivity(), DywR.string.dyw_network_error);
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.getInt("code");

			// On code 10000, flag "1" stores the session_id; any other flag calls the listener
			// before the dialog closes.
			if (code == 10000) {
				if (flag.equals("1")) {
					ToastUtils.toastShow(getActivity(), "验证码已发送");
					JSONObject jsonObject2 = jsonObject.getJSONObject("data");
					session_id = jsonObject2.getString("session_id");
				} else {
					
					listener.result(code);
					
					if (instance != null) {
						instance.dismiss();
					}
				}

			} else {
				// On a rejected reply, only a code-step failure resets the cooldown, only a submit
				// failure reaches the listener, and msg is shown in both cases. A missing msg
				// throws into the catch before any of this happens.
				String msg = jsonObject.getString("msg");
				
				if (flag.equals("1")) {
					timer.cancel();
					mCodeBtn.setEnabled(true);
					mCodeBtn.setText("获取验证码");
				} else {
					
					listener.result(code);
				}
				
				if (msg != null) {
					ToastUtils.toastShow(getActivity(), msg);
				}
			}
		} catch (JSONException e) {
			// Parse failures are only printed.
			e.printStackTrace();

		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onTouchOutside() {
		// An outside touch hides the soft keyboard when it is open over the code field.
		boolean isOpen = Util.checkInputMethodVisible(getActivity(), mCodeEdit);
		Log.i("isOpen : " + isOpen);
		if (isOpen) {
			Util.hideSoftInputForDialogFragment(mCodeEdit, getActivity());
		}
	}

}
