/*
 * Dialog that binds a phone number in two steps: first request a verification code, then submit
 * that code with the number. Each button click checks the input and calls toGetBinding. That
 * method shows a progress dialog and runs a DywLoginControl request on the shared thread pool,
 * passing this dialog as the callback. onDywRequestFinished then gets the JSON reply, flagged "1"
 * for the code request or "2" for the bind. The session_id from step one is kept and sent with
 * step two, and isChanging lets only one request run at a time.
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

import com.valnenex.game.sdk.imp.DywBindPhoneListener;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.DywLoginControl;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.base.DywSmallDialog;
import com.valnenex.mobile.custom.CustomProgressDialog;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.PhoneFormatCheckUtils;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class DywBindingPhoneDialog extends DywSmallDialog {

	/**
	 * Shared instance while it shows; a getInstance call after it closed makes a new one with its
	 * own activity and listener.
	 */
	private static DywBindingPhoneDialog instance;
	/**
	 * Set when a request starts and cleared in onDywRequestFinished; while it is set, toGetBinding
	 * ignores new clicks.
	 */
	private boolean isChanging = false;

	private Dialog mProgressdialog = null;

	private ImageView mBackBtn;
	private ImageView mLogo;
	private ImageView mCloseBtn;
	private EditText mPhoneEdit;
	private EditText mCodeEdit;
	private Button mPhoneBtn;
	private Button mCodeBtn;
	/**
	 * Null until a code request succeeds; toGetBinding refuses a bind until then, and each later
	 * successful code request replaces it.
	 */
	private String session_id;

	private DywBindPhoneListener listener;

	/**
	 * A 60-second cooldown on the code button that ticks each second. Integer division sets the
	 * label: with 42,500 ms left it shows 42秒后重试.
	 */
	CountDownTimer timer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			mPhoneBtn.setText(millisUntilFinished / 1000 + "秒后重试");
		}

		@Override
		public void onFinish() {
			mPhoneBtn.setEnabled(true);
			mPhoneBtn.setText("获取验证码");
		}
	};

	public static DywBindingPhoneDialog getInstance(Activity activity,
			DywBindPhoneListener listener) {
		// A new dialog is built only when none exists or the last one is not showing. While one
		// shows, the activity and listener passed here are ignored.
		if (instance == null || !instance.isShowing()) {
			instance = new DywBindingPhoneDialog(activity, listener);
		}
		return instance;
	}

	public DywBindingPhoneDialog(Activity activity, DywBindPhoneListener listener) {
		super(activity);
		this.listener = listener;
	}

	@Override
	public void onStart() {
		// Passes 0.9 and 0.9 to the base class start call and turns on its outside listener.
		onStart(0.9, 0.9).setOnOutSideListener();
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(DywR.layout.dyw_bindingphone, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		mBackBtn = (ImageView) view
				.findViewById(DywR.id.dyw_dialog_title_bar_button_left);
		mLogo = view.findViewById(DywR.id.dyw_dialog_title_bar_button);
		mCloseBtn = (ImageView) view
				.findViewById(DywR.id.dyw_dialog_title_bar_button_right);
		mPhoneEdit = view.findViewById(DywR.id.dyw_bindingphone_phone_edit);
		mCodeEdit = view.findViewById(DywR.id.dyw_bindingphone_code_edit);
		mPhoneBtn = view.findViewById(DywR.id.dyw_bindingphone_phone_Btn);
		mCodeBtn = view.findViewById(DywR.id.dyw_bindingphone_code_btn);

		mPhoneBtn.setOnClickListener(this);
		mCodeBtn.setOnClickListener(this);

		// Only the left back button is shown, and it dismisses the shared instance.
		mCloseBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
	}

	@Override
	protected void updata(View view) {
		int infologo = Util.getIntFromMetaData(getActivity(), "DYW_LOGO_SHOW");
		// The title logo image is set only when the DYW_LOGO_SHOW metadata is 1; any other value
		// leaves the layout's default.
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
		} else if (v == mPhoneBtn) {
			// 打点 发送绑定验证码
			DywAPI.getInstance().dywUploadSDKBehavior(getActivity(), 25);

			String phoneNumber = mPhoneEdit.getText().toString().trim();

			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtils.toastShow(getActivity(), "请输入手机号码");
				return;
			}

			if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
				ToastUtils.toastShow(getActivity(), "手机号码格式错误");
				return;
			}

			// The cooldown and the disabled button start before the request; a rejected code reply
			// undoes both in onDywRequestFinished.
			timer.start();
			mPhoneBtn.setEnabled(false);

			toGetBinding(getActivity(), "", phoneNumber, 1);
		} else if (v == mCodeBtn) {
			// 打点 发送绑定
			DywAPI.getInstance().dywUploadSDKBehavior(getActivity(), 26);

			String codeNumber = mCodeEdit.getText().toString().trim();
			String phoneNumber = mPhoneEdit.getText().toString().trim();

			// Checks run in this order: phone present, phone format, code present. Each stops at
			// the first failing field with its own toast.
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtils.toastShow(getActivity(), "请输入手机号码");
				return;
			}

			if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
				ToastUtils.toastShow(getActivity(), "手机号码格式错误");
				return;
			}

			if (TextUtils.isEmpty(codeNumber)) {
				ToastUtils.toastShow(getActivity(), "请输入验证码");
				return;
			}

			toGetBinding(getActivity(), codeNumber, phoneNumber, 2);
		}
	}

	private void toGetBinding(final Context context, final String codeNumber,
			final String phoneNumber, final int type) {

		if (isChanging) {
			return;
		}

		// A bind with no stored session_id stops here, before the busy flag and the progress
		// dialog are set, so there is nothing to reset.
		if (session_id == null && type == 2) {
			ToastUtils.toastShow(context, "请先获取验证码");
			return;
		}

		isChanging = true;
		mProgressdialog = new CustomProgressDialog(getActivity(),
				DywR.style.dyw_LoginDialog,
				getActivity().getString(DywR.string.dyw_progress_wait));
		mProgressdialog.show();

		// The request runs off the calling thread. The type is sent as text, so 1 becomes "1",
		// which matches the flag checked in onDywRequestFinished.
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				if (type == 1) {
					DywLoginControl
							.getInstance()
							.startGetBindingCode(context, phoneNumber,
									"" + type, DywBindingPhoneDialog.this);
				} else {
					DywLoginControl
							.getInstance()
							.startGetBinding(context, codeNumber, phoneNumber,
									session_id, "" + type,
									DywBindingPhoneDialog.this);
				}
			}
		});
	}

	@Override
	public void dismiss() {
		// Both fields are cleared before closing, so a reused instance reopens empty.
		mPhoneEdit.setText("");
		mCodeEdit.setText("");
		super.dismiss();
	}

	@Override
	public void onDywRequestFinished(String flag, Object object) {

		// The progress dialog and the busy flag are reset first, so every reply, even a null one,
		// unblocks the next click.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		isChanging = false;

		String json = (String) object;
		// A null reply shows the network-error toast and returns without calling the listener.
		if (json == null) {
			ToastUtils.toastShow(getActivity(), DywR.string.dyw_network_error);
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.getInt("code");

			// On code 10000 with flag "1", the session_id from data is stored. For any other flag,
			// the session is marked as phone-bound, the dialog closes and the listener gets the
			// code.
			if (code == 10000) {
				if (flag.equals("1")) {
					ToastUtils.toastShow(getActivity(), "验证码已发送");
					JSONObject jsonObject2 = jsonObject.getJSONObject("data");
					session_id = jsonObject2.getString("session_id");
				} else {
					ToastUtils.toastShow(getActivity(), "绑定成功");
					DywBaseInfo.gSessionObj.setBindPhone("1");
					if (instance != null) {
						instance.dismiss();
					}

					listener.result(code);
				}

			} else {
				// getString throws when msg is absent, which goes to the catch with no toast and
				// no listener call. Otherwise, a rejected code request also resets the cooldown
				// button, and the listener receives the code for either flag.
				final String msg = jsonObject.getString("msg");		
				if (flag.equals("1")) {
					timer.cancel();
					mPhoneBtn.setEnabled(true);
					mPhoneBtn.setText("获取验证码");
				}
				if (msg != null) {
					ToastUtils.toastShow(getActivity(), msg);
				}
				listener.result(code);
				
			}
		} catch (JSONException e) {
			// Malformed JSON or missing keys are only printed; the user sees nothing more.
			e.printStackTrace();

		}
	}

	@Override
	public void show() {
		super.show();
		// 打点 显示绑定界面
		DywAPI.getInstance().dywUploadSDKBehavior(getActivity(), 24);
	}

	@Override
	public void onTouchOutside() {
		// An outside touch hides the soft keyboard when it is open over the phone field.
		boolean isOpen = Util.checkInputMethodVisible(getActivity(),
				mPhoneEdit);
		Log.i("isOpen : " + isOpen);
		if (isOpen) {
			Util.hideSoftInputForDialogFragment(mPhoneEdit, getActivity());
		}
	}

}
