/*
 * Runs the account operations of a game SDK against a remote login service: password login,
 * logout, password change and recovery by verification code, phone binding, cash withdrawal,
 * registration, one-tap random accounts and device-info upload. Shared static state ties these
 * together: a lazily built singleton that owns the LoginService and SystemService, a main-looper
 * Handler used to deliver callbacks, an optional result Handler for LoginThread, and a login
 * listener. The callback-style methods block on the caller's thread and often call init first,
 * which fetches a private key and UDID into ApplicationContext when they are missing. Each then
 * hands its result, or null after a caught exception, to DywRequestSend.doDywRequestFinished with
 * the caller's flag. Many calls read DywBaseInfo.gSessionObj, so they depend on a successful login
 * or find-password-code request having filled it first.
 */
package com.valnenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywReturnCode;
import com.valnenex.mobile.base.NetReturnCode;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.floatView.DywFloatView;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.context.ApplicationContext;
import com.valnenex.sdk.net.model.CommenHttpResult;
import com.valnenex.sdk.net.model.EncryptType;
import com.valnenex.sdk.net.model.FastRegResult;
import com.valnenex.sdk.net.model.LoginInfo;
import com.valnenex.sdk.net.model.LoginReturn;
import com.valnenex.sdk.net.model.PhoneModel;
import com.valnenex.sdk.net.model.RegisterModel;
import com.valnenex.sdk.net.service.LoginService;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.sdk.net.utilss.DywRequestSend;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * Singleton facade; the static services are only usable after getInstance has run once, because
 * the constructor is what assigns them.
 */
public class DywLoginControl {
	private static final String TAG = "GrLoginControl";
	/**
	 * Static, but assigned only in the private constructor, so it stays null until getInstance has
	 * been called at least once.
	 */
	private static LoginService mLoginService;
	private static DywLoginControl mLoginControl = null;
	/**
	 * When non-null, LoginThread posts its result Message here; when null it falls back to
	 * DywCallBackListener.mOnLoginProcessListener instead.
	 */
	private static Handler mHandler;// 登录操作结果回调Handler
	private static SystemService mSystemService;
	/**
	 * Main-thread handler passed to doDywRequestFinished so that request callbacks can be
	 * delivered on the UI thread.
	 */
	private static Handler mMainLoopHandler;
	/**
	 * Notified after a successful login from both startAutoLogin and LoginThread, on whichever
	 * thread ran the login, not on the main thread.
	 */
	private static DywListeners.OnLoginSendListener mOnLoginSendListener = null;

	/**
	 * 登录成功回调
	 * @param mOnLoginSendListener
	 */
	public static void setOnLoginSendListener(DywListeners.OnLoginSendListener mOnLoginSendListener) {
		// Replaces any previously stored listener; passing null stops the success notification.
		DywLoginControl.mOnLoginSendListener = mOnLoginSendListener;
	}

	/**
	 * The first call builds the instance, which creates both services, and also creates the
	 * main-looper handler; later calls return the same object.
	 */
	public static DywLoginControl getInstance() {
		if (mLoginControl == null) {
			mLoginControl = new DywLoginControl();
			DywLoginControl.mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return DywLoginControl.mLoginControl;
	}

	/**
	 * Each construction overwrites the static service fields with fresh instances.
	 */
	private DywLoginControl() {
		mSystemService = new SystemService();
		mLoginService = new LoginService();
	}

	/**
	 * Returns null until setmHandler has been called.
	 */
	public static Handler getmHandler() {
		return mHandler;
	}

	/**
	 * 获取主线程handler
	 *
	 * @return
	 */
	public static Handler getMainLoopHandler() {
		// Created lazily here as well, so callbacks still get a main-thread handler even if
		// getInstance never ran.
		if (DywLoginControl.mMainLoopHandler == null) {
			DywLoginControl.mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return DywLoginControl.mMainLoopHandler;
	}

	/**
	 * 传入LoginThread传回来的数据的地方
	 *
	 * @param mHandler
	 */
	public static void setmHandler(Handler mHandler) {
		// Setting null makes LoginThread report through
		// DywCallBackListener.mOnLoginProcessListener with a platform code instead of a Message.
		DywLoginControl.mHandler = mHandler;
	}

	/**
	 * 启动用户登录
	 *
	 * @param isInput isInput == true ? EncryptType.no : EncryptType.md5
	 */
	public void startLoginThread(Context mContext, final String mAccount,
	                             final String mPassword, boolean isInput, final String mNetwork, final String screen_resolution, final String system,
	                             final String battery, final String processor_model,
	                             final String baseband, String oaid, String device_model, String device_brand, String memory, String remain_memory, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String app_version) {
         // 普通的登录请求
        LoginThread thread = new LoginThread(mContext, mAccount, mPassword, isInput, mNetwork, screen_resolution,
                system, battery, processor_model, baseband, oaid, device_model, device_brand, memory, remain_memory, cpu_count, cpu_max_frequency, disk_size, remain_disk_size, app_version);
        // Returns at once; the outcome arrives later from the new thread through mHandler or the
        // login-process listener.
        thread.start();
    }

	/**
	 * Takes index 0 of the list as the last login; with a null or empty list it returns a new
	 * empty LoginInfo, so the result is never null.
	 */
	public static LoginInfo getLastLoginInfo(Context mContext, List<LoginInfo> users) {
		LoginInfo login = new LoginInfo();
		if (users != null && users.size() > 0) {
			login = users.get(0);
			Log.d(TAG, "u:" + login.getU() + ", ");
		}
		return login;
	}

	/**
	 * 自动登录请求
	 *
	 * @param context
	 * @param account
	 * @param password
	 * @param isInput
	 * @param network
	 * @param screen_resolution
	 * @param system
	 * @param battery
	 * @param processor_model
	 * @param baseband
	 * @param oaid
	 * @param device_model
	 * @param device_brand
	 * @param memory
	 * @param remain_memory
	 * @param cpu_count
	 * @param cpu_max_frequency
	 * @param disk_size
	 * @param remain_disk_size
	 * @param app_version
	 */
	public void startAutoLogin(final Context context, final String account, final String password,
	                           boolean isInput, final String network, final String screen_resolution, final String system,
	                           final String battery, final String processor_model,
	                           final String baseband, String oaid, String device_model, String device_brand, String memory, String remain_memory, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String app_version, final String flag, final DywRequestCallback dywRequestCallback) {
		// Starts as a network error so that an exception in init or login ends as a failed
		// callback.
		int status = NetReturnCode.NET_RETURN_NET_ERROR;
		LoginReturn loginReturn = null;
		try {
			// init may make its own network call for the private key; an exception there is caught
			// like a login failure.
			init(context);
			// isInput true sends the password with EncryptType.no and false with EncryptType.md5;
			// the game id comes from the DYW_GAME_ID manifest metadata and is turned into a string
			// by concatenating it with "".
			loginReturn = mLoginService.login(
					account,
					password,
					isInput ? EncryptType.no : EncryptType.md5,
					"" + Util.getIntFromMetaData(context, "DYW_GAME_ID"),
					CommonFunctionUtils.getAgentId(context),
					CommonFunctionUtils.getSiteId(context),
					CommonFunctionUtils.getDywGameVersion(context),
					DywBaseInfo.gChannelId, network,
					screen_resolution, system, battery, processor_model,
					baseband, oaid, device_model, device_brand, memory, remain_memory, cpu_count, cpu_max_frequency, disk_size, remain_disk_size, app_version);
		} catch (Exception e) {
			Log.i("valnenex", "LoginThread exception:" + e.toString());
			e.printStackTrace();
		}
		Log.i("valnenex", "status:" + loginReturn);

		if (loginReturn == null) {
			status = NetReturnCode.NET_RETURN_NET_ERROR;
		} else {
			// Any non-null response replaces the global session object here, including a failed
			// one.
			DywBaseInfo.gSessionObj = loginReturn;
			android.util.Log.i("valnenex", "ret:" + loginReturn.getRet());
			// A ret of 1 is success: credentials and uid are stored, the listener runs, and the
			// float view is started.
			if (loginReturn.getRet() == 1) {
				status = NetReturnCode.LOGIN_SUCCESS;
				// 记住用户名和密码
				CommonFunctionUtils.setAccount(account, password);
				android.util.Log.i("valnenex", "uid:" + loginReturn.getUid());
				// Stores the uid returned by the server so that later uid-based requests can use
				// it.
				CommonFunctionUtils.setAccountID(loginReturn.getUid());
				if (mOnLoginSendListener != null)
                    mOnLoginSendListener.onLoginSendListenr();
				// The context must be an Activity; this cast sits outside the try block, so any
				// other context type throws to the caller.
				startFloatViewService((Activity) context);
			} else if (loginReturn.getError() == -5) {
				// An error field of -5 maps to a parameter error.
				status = NetReturnCode.LOGIN_ERROR_PARAM;
			} else if (loginReturn.getRet() == -2) {
				// A ret of -2 maps to a format error; every other failure counts as a network
				// error.
				status = NetReturnCode.LOGIN_ERROR_FORMAT;
			} else {
				status = NetReturnCode.NET_RETURN_NET_ERROR;
			}
		}

		// Maps to the platform codes: LOGIN_SUCCESS becomes SUCCESS, LOGIN_ERROR_PARAM becomes
		// ERROR_PARAM, and both format and network errors collapse to ERROR_LOGIN_FAIL.
		int statCode = 0;
		if (status == NetReturnCode.LOGIN_SUCCESS) {
			statCode = DywReturnCode.DYW_COM_PLATFORM_SUCCESS;
		} else if (status == NetReturnCode.LOGIN_ERROR_PARAM) {
			statCode = DywReturnCode.DYW_COM_PLATFORM_ERROR_PARAM;
		} else {
			statCode = DywReturnCode.DYW_COM_PLATFORM_ERROR_LOGIN_FAIL;
		}
		//回调登录状态
		DywRequestSend.doDywRequestFinished(flag, statCode, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 获取绑定手机验证码
	 * @param context
	 * @param phone 手机号
	 * @param flag 回调标识
	 * @param dywRequestCallback 回调
     */
	public void startGetBindingCode(Context context, String phone,
									final String flag, final DywRequestCallback dywRequestCallback) {
		// Stays null if the request throws, and null is what the callback then receives.
		String result = null;
		try {
			// init is not called here, so this relies on an earlier request having already set up
			// ApplicationContext.
			result = mLoginService.bindPhoneCode(
					"" + DywHttpUtils.getIntFromMetaData(context,
							"DYW_GAME_ID"), phone);
		} catch (Exception e) {
			Log.d(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		//回调验证码
		DywRequestSend.doDywRequestFinished(flag, result, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 获取提现验证码
	 * @param context
	 * @param flag 回调标识
	 * @param dywRequestCallback 回调
     */
	public void startGetBindingCashCode(Context context, final String flag, final DywRequestCallback dywRequestCallback) {
		String result = null;
		try {
			// Needs the uid and name from a prior login; with no session the NullPointerException
			// is caught and the callback receives null.
			result = mLoginService.bindPhoneCashCode(
					"" + DywHttpUtils.getIntFromMetaData(context,
							"DYW_GAME_ID"), DywBaseInfo.gSessionObj.getUid(), DywBaseInfo.gSessionObj.getUname());
		} catch (Exception e) {
			Log.d(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, result, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 找回密码验证码请求
	 * @param context
	 * @param account 账号
	 * @param phoneNum 绑定手机号
	 * @param flag 请求标志
	 * @param dywRequestCallback 回调
	 */
	public void startFindPasswordCode(Context context, String account, String phoneNum, final String flag,
									  final DywRequestCallback dywRequestCallback) {
		// The result is forwarded to the callback whatever its ret value, or as null after an
		// exception.
		CommenHttpResult result = null;
		try {
			result = mLoginService.findPasswordCode(account, phoneNum, "" + DywHttpUtils.getIntFromMetaData
					(context, "DYW_GAME_ID"), DywBaseInfo.gChannelId);
			// A null result makes getRet throw, which is caught. On ret 1 the returned session id
			// is stored so that startPasswordCodeCheck and startFindPassword can send it; a bare
			// LoginReturn is created when nobody has logged in yet.
			if (1 == result.getRet()) {
				if (DywBaseInfo.gSessionObj == null) {
					LoginReturn loginReturn = new LoginReturn();
					loginReturn.setSessionid(result.getSessionid());
					DywBaseInfo.gSessionObj = loginReturn;
				} else {
					DywBaseInfo.gSessionObj.setSessionid(result.getSessionid());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, result, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 检验找回密码验证码正确性
	 * @param context
	 * @param account 账号
	 * @param phoneNum 绑定手机号
	 * @param code 验证码
	 * @param flag 请求标志
	 * @param dywRequestCallback 回调
     */
	public void startPasswordCodeCheck(Context context, String account, String phoneNum, String code,
									   final String flag, final DywRequestCallback dywRequestCallback) {
		CommenHttpResult result = null;
		try {
			// Without a stored session, this skips the server and returns a local result with ret
			// -300.
			if (DywBaseInfo.gSessionObj == null) {
				result = new CommenHttpResult();
				result.setRet(-300);
			} else {
				// The channel id here comes from DYW_CHANNELID metadata, whereas the code request
				// used DywBaseInfo.gChannelId.
				result = mLoginService.findPasswordCodeCheck(account, phoneNum, code, ("" + DywHttpUtils
						.getIntFromMetaData(context, "DYW_GAME_ID")), DywBaseInfo.gSessionObj.getSessionid(), ("" + DywHttpUtils
						.getIntFromMetaData(context, "DYW_CHANNELID")));
			}
		} catch (Exception e) {
			Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, result, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 找回密码
	 * @param context
	 * @param account 账号
	 * @param newPass 新的密码
	 * @param flag 请求标志
	 * @param dywRequestCallback 回调
     */
	public void startFindPassword(Context context, String account, String newPass,
								  final String flag, final DywRequestCallback dywRequestCallback) {
		CommenHttpResult result = null;
		try {
			// Reuses the session id stored by startFindPasswordCode; with no session the
			// NullPointerException is caught and the callback receives null.
			result = mLoginService.findPassword(account, newPass, ("" + DywHttpUtils
					.getIntFromMetaData(context, "DYW_GAME_ID")), DywBaseInfo.gSessionObj.getSessionid(), DywBaseInfo.gChannelId);
		} catch (Exception e) {
			Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, result, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 绑定手机
	 * @param context
	 * @param code 验证码
	 * @param phone 手机号
	 * @param sessionid session
	 * @param flag 回调标识
	 * @param dywRequestCallback 回调
     */
	public void startGetBinding(Context context, String code, String phone, String sessionid,
								final String flag, final DywRequestCallback dywRequestCallback) {
		String result = null;
		try {
			// Uid and name come from the logged-in session, while the session id is the one the
			// caller passes in.
			result = mLoginService.bindPhone(
					"" + DywHttpUtils.getIntFromMetaData(context,
							"DYW_GAME_ID"), DywBaseInfo.gSessionObj.getUid(), DywBaseInfo.gSessionObj.getUname(), code, sessionid, phone);
		} catch (Exception e) {
			Log.d(TAG, "startGetBinding exception:" + e.toString());
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, result, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 提现请求
	 * @param context
	 * @param code 验证码
	 * @param sessionid session
	 * @param money 提现金额
	 * @param ext 提现附加参数
	 * @param uuid
	 * @param flag 回调标识
	 * @param dywRequestCallback 回调
     */
	public void startGetCash(Context context, String code, String sessionid, String money, String ext, String uuid,
							 final String flag, final DywRequestCallback dywRequestCallback) {
		String result = null;
		try {
			// The amount, extra data and uuid are forwarded exactly as given; the uid comes from
			// the current session.
			result = mLoginService.cash(
					"" + DywHttpUtils.getIntFromMetaData(context,
							"DYW_GAME_ID"), DywBaseInfo.gSessionObj.getUid(), code, sessionid, money, ext, uuid);
		} catch (Exception e) {
			Log.d(TAG, "startGetCash exception:" + e.toString());
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, result, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 用户注销
	 *
	 * @param context
	 */
	public void startLogoutThread(final Context context) {
		// Each call starts a new thread, and the logout listener is invoked on that thread, not on
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Defaults to -2 so that an exception, including a missing session, reports logout
				// failure.
				int status = -2;
				try {
					init(context);
					// Device details are read from the PhoneModel singleton at logout time rather
					// than taken from the caller.
					status = mLoginService.logout(
							"" + DywHttpUtils.getIntFromMetaData(context,
									"DYW_GAME_ID"),
							"" + DywHttpUtils.getIntFromMetaData(context,
									"DYW_CHANNELID"), DywBaseInfo.gSessionObj.getUid(),
							DywBaseInfo.gSessionObj.getUname(), CommonFunctionUtils.getAgentId(context),
							CommonFunctionUtils.getSiteId(context),
							Util.getDeviceParams(context),
							Util.getMSADeviceParams(context),
							PhoneModel.getInstance(context).getDeviceModel(),
							PhoneModel.getInstance(context).getDeviceBrand(),
							PhoneModel.getInstance(context).getSystem(),
							PhoneModel.getInstance(context).getMemory(),
							PhoneModel.getInstance(context).getRemainMemory(),
							PhoneModel.getInstance(context).getProcessorModel(),
							PhoneModel.getInstance(context).getCpu_count(),
							PhoneModel.getInstance(context).getCpu_max_frequency(),
							PhoneModel.getInstance(context).getDisk_size(),
							PhoneModel.getInstance(context).getRemain_disk_size(),
                            PhoneModel.getInstance(context).getScreenResolution(),
                            PhoneModel.getInstance(context).getNetwork(),
                            PhoneModel.getInstance(context).getApp_version()
					);
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(TAG, "startLogoutThread exception:" + e.toString());
				}
				Log.d("valnenex", "logout status : " + status);
				// Only a raw server status of 1 counts as success; every other value becomes
				// LOGOUT_ACCOUNT_FAIL.
				if (status == 1) {
					status = NetReturnCode.LOGOUT_ACCOUNT_SUCCESS;
				} else {
					status = NetReturnCode.LOGOUT_ACCOUNT_FAIL;
				}
				if (DywCallBackListener.mLogoutListener != null) {
					DywCallBackListener.mLogoutListener.callback(status, null);
				}
			}
		}).start();
	}

	/**
	 * 修改密码的请求
	 *
	 * @param context
	 * @param password
	 * @param newPassword
	 */
	public void startChangePasswordThread(final Context context,
	                                      final String username, final String password,
	                                      final String newPassword) {
		// Runs on the shared pool. The account name is read from the valnenex_account preference,
		// and the result goes to DywCallBackListener.mChangePasswordListener on the pool thread.
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int status = NetReturnCode.NET_RETURN_NET_ERROR;
				try {
					init(context);
					CommenHttpResult obj = mLoginService.changePassword(ImageUtils
									.getStringKeyForValue(context, "valnenex_account"),
							password, newPassword,
							"" + DywHttpUtils.getIntFromMetaData(context,
									"DYW_GAME_ID"), DywBaseInfo.gSessionObj.getSessionid(), "" + DywHttpUtils.getIntFromMetaData(context, "DYW_CHANNELID"));
					// On success status becomes 1; otherwise it holds the server error code.
					if (obj.getRet() == 1) {
						status = obj.getRet();
					} else {
						status = obj.getError();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only status 1 maps to success; for example error -1, an exception that leaves
				// NET_RETURN_NET_ERROR, or any other code all end as MODIFY_PASSWORD_FAIL.
				if (status == -1) {
					status = NetReturnCode.MODIFY_PASSWORD_FAIL;
				} else if (status == NetReturnCode.NET_RETURN_NET_ERROR) {
					status = NetReturnCode.MODIFY_PASSWORD_FAIL;
				} else if (status == 1) {
					status = NetReturnCode.MODIFY_PASSWORD_SUCCESS;
				} else {
					status = NetReturnCode.MODIFY_PASSWORD_FAIL;
				}
				if (DywCallBackListener.mChangePasswordListener != null) {
					DywCallBackListener.mChangePasswordListener.callback(status,
							null);
				}
			}
		});
	}

	/**
	 * 修改密码的请求
	 *
	 * @param context
	 * @param password
	 * @param newPassword
	 * @param flag
	 * @param dywRequestCallback
     */
	public void startChangePassword(final Context context,
									final String username, final String password,
									final String newPassword, final String flag, final DywRequestCallback dywRequestCallback) {
		// Synchronous variant that does not call init and passes the raw result, or null on
		// failure, to the callback.
		CommenHttpResult obj = null;
		try {
			obj = mLoginService.changePassword(ImageUtils
							.getStringKeyForValue(context, "valnenex_account"),
					password, newPassword,
					"" + DywHttpUtils.getIntFromMetaData(context,
							"DYW_GAME_ID"), DywBaseInfo.gSessionObj.getSessionid(), "" + DywHttpUtils.getIntFromMetaData(context, "DYW_CHANNELID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, obj, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 注册
	 * @param mContext
	 * @param phoneNum
	 * @param password
	 * @param flag
	 * @param dywRequestCallback
     */
	public void startRegister(final Context mContext, final String phoneNum, final String password,
							  final String flag, final DywRequestCallback dywRequestCallback) {
		RegisterModel ret = null;
		// Battery is read from the int preference valnenex_phone_battery before the try, so a
		// failure there is not caught.
		String percent = "" + ImageUtils.getIntKeyForValue(mContext, "valnenex_phone_battery");
		try {
			init(mContext);
			// The device and placement parameters travel as a map; server_id is fixed at "1".
			HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("server_id", "1");
            mapParams.put("appid", "" + DywHttpUtils.getIntFromMetaData(mContext, "DYW_GAME_ID"));
            mapParams.put("agent_id", CommonFunctionUtils.getAgentId(mContext));
            mapParams.put("placeid", CommonFunctionUtils.getSiteId(mContext));
            mapParams.put("corps_id", CommonFunctionUtils.getCorpsId(mContext));
            mapParams.put("network", NetUtils.getNetworkStateName(mContext));
            mapParams.put("screen_resolution", PhoneModel.getInstance(mContext).getScreenResolution());
            mapParams.put("system", android.os.Build.VERSION.RELEASE);
            mapParams.put("battery", percent);
            mapParams.put("processor_model", PhoneModel.getInstance(mContext).getProcessorModel());
            mapParams.put("baseband", PhoneModel.getInstance(mContext).getBaseband());
			// The app version, agent and site ids and the DYW_CHANNELID channel are passed
			// alongside the map.
			ret = mLoginService
					.register(mContext, phoneNum, password, mapParams,
							PhoneModel.getInstance(mContext).getApp_version(),
                            CommonFunctionUtils.getAgentId(mContext),
                            CommonFunctionUtils.getSiteId(mContext),
							"" + DywHttpUtils.getIntFromMetaData(mContext, "DYW_CHANNELID"));
			if (ret.getRet() != 1) {
				ret.getError();
			}
		} catch (Exception e) {
			// If register throws, ret stays null and the callback receives null.
			Log.i("GrLoginControl", "注册 exception:" + e.toString());
		}
		DywRequestSend.doDywRequestFinished(flag, ret, dywRequestCallback, getMainLoopHandler());
	}


	/**
	 * 手机验证注册
	 * @param mContext
	 * @param phoneNum
	 * @param password
	 * @param phonecode
	 * @param sessionid
	 * @param mChannelId
     * @return
     */
	public RegisterModel startphoneregister(final Context mContext,
			final String phoneNum, final String password,
			final String phonecode, final String sessionid,final String mChannelId) {
		// status is used only to decide whether to remember the account; the caller receives the
		// raw model.
		int status = NetReturnCode.NET_RETURN_NET_ERROR;
		RegisterModel ret = null;
		try {
			ret = mLoginService
					.registerByPhone("" + DywHttpUtils.getIntFromMetaData(mContext, "DYW_GAME_ID"), sessionid, password, phonecode, mChannelId);
			// ret 1 is success; otherwise status takes the server error code, and a null ret
			// throws and is caught.
			if (ret.getRet() == 1) {
				status = 1;
			} else {
				status = ret.getError();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 注册成功后，就设置帐号
		if (status == 1) {
			// 记住账号
			ImageUtils.setSharePreferences(mContext, "valnenex_account", phoneNum);
		}
		// Returns null after an exception. The phone number is saved as valnenex_account only on
		// success, and the password-change methods read that key.
		return ret;
	}

	/**
	 * 获取注册的手机验证码
	 * @param context
	 * @param phonenumber 手机号
     * @return
     */
	public CommenHttpResult getregistervericationcode(Context context, String phonenumber) {
		// Returns null if the request throws; callers must check for it.
		CommenHttpResult httpresult = null;
		try {
			httpresult = mLoginService.getRegisterVerificationCode("" + DywHttpUtils.getIntFromMetaData(context, "DYW_GAME_ID"), phonenumber, "" + DywHttpUtils.getIntFromMetaData(context, "DYW_CHANNELID"));
		} catch (Exception e) {
			Log.d(TAG, "getregistervericationcode exception:" + e.toString());
			e.printStackTrace();
		}
		Log.d("deyiwanregister", "getregistervericationcode:" + httpresult);
		return httpresult;
	}

	/**
	 * 一键注册
	 * @param mContext
	 * @param flag
	 * @param dywRequestCallback
     */
	public void getRandomAccount(Context mContext, final String flag, final DywRequestCallback dywRequestCallback) {
		// Resolution is built as width x height, for example "1080x2340", from ScreenUtils rather
		// than PhoneModel as startRegister does.
		String mScreenResolution = ScreenUtils.getScreenWidth(mContext) + "x" + ScreenUtils.getScreenHeight(mContext);

		FastRegResult ret = null;

		try {
			init(mContext);
			// Same parameter shape as startRegister except corps_id, with CPU name and baseband
			// taken from PhoneBaseInfoHelper.
			HashMap<String, String> mapParams = new HashMap<>();
			mapParams.put("server_id", "1");
			mapParams.put("appid", "" + DywHttpUtils.getIntFromMetaData(mContext, "DYW_GAME_ID"));
			mapParams.put("agent_id", CommonFunctionUtils.getAgentId(mContext));
			mapParams.put("placeid", CommonFunctionUtils.getSiteId(mContext));
			mapParams.put("network", NetUtils.getNetworkStateName(mContext));
			mapParams.put("screen_resolution", mScreenResolution);
			mapParams.put("system", android.os.Build.VERSION.RELEASE);
			mapParams.put("battery", "" + ImageUtils.getIntKeyForValue(mContext, "valnenex_phone_battery"));
			mapParams.put("processor_model", PhoneBaseInfoHelper.getCpuName(mContext));
			mapParams.put("baseband", PhoneBaseInfoHelper.getBaseband_Ver());
			// The random account comes from SystemService using the global channel id; null after
			// an exception.
			ret = mSystemService.getRandomAccount(mContext, mapParams, DywBaseInfo.gChannelId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DywRequestSend.doDywRequestFinished(flag, ret, dywRequestCallback, getMainLoopHandler());
	}

	/**
	 * 上传通用设备信息，上传结果记录在deyiwan_is_upload中
	 * @param context
	 */
	public void uploadInfo(final Context context) {
		// Runs on the shared pool; the caller gets no callback, only the preference written at the
		// end.
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String imei = Util.getDeviceParams(context);
				String networkType = PhoneBaseInfoHelper.getNetWorkType(context);
				String cpuHz = PhoneBaseInfoHelper.getMaxCpuFreq();
				String cpuCores = String.valueOf(PhoneBaseInfoHelper.getNumCores());
				String totalMemory = PhoneBaseInfoHelper.getTotalMemory(context);
				// The IP string is converted to an int by ip2int and sent as its decimal text.
				String ipAdress = String.valueOf(CommonFunctionUtils.ip2int(CommonFunctionUtils.getStringIPAdress(context)));
				// Uses element 1 of the array returned by getSysVersion.
				String androidVersion = PhoneBaseInfoHelper.getSysVersion(context)[1];
				String agentID = CommonFunctionUtils.getAgentId(context);

				HashMap<String, String> parmers = new HashMap<>();
				parmers.put("imei", imei);
				parmers.put("networkType", networkType);
				parmers.put("cpuHz", cpuHz);
				parmers.put("cpuCores", cpuCores);
				parmers.put("totalMemory", totalMemory);
				parmers.put("ipAdress", ipAdress);
				parmers.put("androidVersion", androidVersion);
                parmers.put("agent_id", agentID);
				int upload = 0;
				try {
					init(context);
					// Needs a session id; without a session the exception is caught and upload
					// stays 0.
					upload = mSystemService.uploadBaseInfo(parmers, DywBaseInfo.gSessionObj.getSessionid(), DywBaseInfo.gChannelId);
				} catch (Exception e) {
					Log.d(TAG, "uploadInfo exception:" + e.toString());
				}
				Log.d(TAG, "uploadStatus: " + upload);
				// A result of 1 stores false under valnenex_is_upload; any other result, including
				// 0 after an exception, stores true.
				if (upload == 1) {
					ImageUtils.setSharePreferences(context, "valnenex_is_upload", false);
				} else {
					ImageUtils.setSharePreferences(context, "valnenex_is_upload", true);
				}
			}
		});
	}

	/**
	 * 小助手的DywFloatView 启动
	 *
	 * @param context
	 */
	private void startFloatViewService(final Activity context) {
		// Posted to the UI thread, as Android requires for view work; exceptions from the float
		// view are caught so they cannot break the login flow.
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					DywFloatView.getInstance().startFloatView(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fetches a private key only while ApplicationContext lacks a UDID or a private key, so the
	 * first request pays an extra round trip and later ones skip it; exceptions propagate to the
	 * caller's try block.
	 */
	private void init(Context context) throws Exception {
		ApplicationContext mAppContext = ApplicationContext.shareContext();
		if(mAppContext.UDID == null || mAppContext.privateKey == null){
			String privateKey = mSystemService.getPrivateKey("" + DywHttpUtils.getIntFromMetaData(context, "DYW_GAME_ID"), "" + DywHttpUtils.getIntFromMetaData(context, "DYW_CHANNELID"));
			// If getPrivateKey throws, neither value is set, so the next call retries.
			ApplicationContext.shareContext().constructPrivateKey(privateKey);
			ApplicationContext.shareContext().UDID = Util.getDeviceParams(context);
		}
	}

	/**
	 * 启动一个登录的子线程
	 */
	public class LoginThread extends Thread {
		// 账号
		private String mAccount;
		// 密码
		private String mPassword;
		// 是否为输入的明文密码
		private boolean isInput;
		/**
		 * These fields hold the caller's device details and are forwarded unchanged to
		 * LoginService.login.
		 */
		private Context mContext;
		private String mNetwork;
		private String mScreenResolution;
		private String mSystem;
		private String mBattery;
		private String mProcessorModel;
		private String mBaseband;
        private String mOaid;
        // 设备型号
        private String mDeviceModel;
        // 设备品牌
        private String mDeviceBrand;
        // 系统总内存
        private String mMemory;
        // 系统剩余内存
        private String mRemainMemory;
        // cpu核数
        private String mCpuCount;
        // cpu最大频点
        private String mCpuMaxFrequency;
        // 磁盘总容量
        private String mDiskSize;
        // 磁盘剩余容量
        private String mRemainDiskSize;
        // app版本号
        private String mAppVersion;

		/**
		 * Copies the arguments only; nothing is validated before run.
		 */
		public LoginThread(Context context, String account, String password,
						   boolean isInput, String network,
						   String screen_resolution, String system, String battery,
						   String processor_model, String baseband, String oaid, String device_model, String device_brand, String memory, String remain_memory, String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size, String app_version) {
			this.mAccount = account;
			this.mPassword = password;
			this.isInput = isInput;
			mContext = context;
			mNetwork = network;
			mScreenResolution = screen_resolution;
			mSystem = system;
			mBattery = battery;
			mProcessorModel = processor_model;
			mBaseband = baseband;
			mOaid = oaid;
			mDeviceModel = device_model;
			mDeviceBrand = device_brand;
			mMemory= memory;
			mRemainMemory = remain_memory;
			mCpuCount = cpu_count;
			mCpuMaxFrequency = cpu_max_frequency;
			mDiskSize = disk_size;
			mRemainDiskSize = remain_disk_size;
			mAppVersion = app_version;
		}

		@SuppressWarnings("unused")
		@Override
		public void run() {
			// Starts as a network error so that a null response or an exception reports
			// DYW_COM_PLATFORM_ERROR_NETWORK_FAIL.
			int status = NetReturnCode.NET_RETURN_NET_ERROR;
			LoginReturn loginReturn = null;
			// The Message carries the NetReturnCode status in what and the server response in obj.
			Message msg = new Message();
			try {
				init(mContext);
				loginReturn = mLoginService.login(
                        mAccount,
                        mPassword,
                        isInput ? EncryptType.no : EncryptType.md5,
                        "" + DywHttpUtils
                                .getIntFromMetaData(mContext, "DYW_GAME_ID"),
                        CommonFunctionUtils.getAgentId(mContext),
                        CommonFunctionUtils.getSiteId(mContext),
                        CommonFunctionUtils.getDywGameVersion(mContext),
                        DywBaseInfo.gChannelId, mNetwork,
                        mScreenResolution, mSystem, mBattery,
                        mProcessorModel, mBaseband, mOaid, mDeviceModel, mDeviceBrand, mMemory, mRemainMemory, mCpuCount, mCpuMaxFrequency, mDiskSize, mRemainDiskSize, mAppVersion);
			} catch (Exception e) {
				Log.d(TAG, "LoginThread exception:" + e.toString());
				e.printStackTrace();
			}
			Log.i("valnenex", "status:" + loginReturn);

			if (loginReturn == null) {
				status = NetReturnCode.NET_RETURN_NET_ERROR;
			} else {
				// obj is set for any non-null response so the handler can read server errors as
				// well.
				msg.obj = loginReturn;
				if (loginReturn.getRet() == 1) {
					// Unlike startAutoLogin, the session is replaced only on success.
					DywBaseInfo.gSessionObj = loginReturn;
					status = NetReturnCode.LOGIN_SUCCESS;
					CommonFunctionUtils.setAccount(mAccount, mPassword);
					// valnenex_login is true after success and false after each failure branch; it
					// is left unchanged when there is no response.
					ImageUtils.setSharePreferences(mContext, "valnenex_login", true);
					if (mOnLoginSendListener != null)
						mOnLoginSendListener.onLoginSendListenr();
				} else if (loginReturn.getError() == -5) {
					// An error of -5 maps to a parameter error, and an error of -2 to a format
					// error.
					status = NetReturnCode.LOGIN_ERROR_PARAM;
					ImageUtils.setSharePreferences(mContext, "valnenex_login", false);
				} else if (loginReturn.getError() == -2) {
					status = NetReturnCode.LOGIN_ERROR_FORMAT;
					ImageUtils.setSharePreferences(mContext, "valnenex_login", false);
				} else {
					// Any other server failure maps to NET_RETURN_SERVER_MSG, which becomes
					// ERROR_LOGIN_FAIL below.
					status = NetReturnCode.NET_RETURN_SERVER_MSG;
					ImageUtils.setSharePreferences(mContext, "valnenex_login", false);
				}
			}

			// Unlike startAutoLogin, a network failure gets its own platform code here.
			int statCode = 0;
			if (status == NetReturnCode.LOGIN_SUCCESS) {
				statCode = DywReturnCode.DYW_COM_PLATFORM_SUCCESS;
			} else if (status == NetReturnCode.NET_RETURN_NET_ERROR) {
				statCode = DywReturnCode.DYW_COM_PLATFORM_ERROR_NETWORK_FAIL;
			} else if (status == NetReturnCode.LOGIN_ERROR_PARAM) {
				statCode = DywReturnCode.DYW_COM_PLATFORM_ERROR_PARAM;
			} else {
				statCode = DywReturnCode.DYW_COM_PLATFORM_ERROR_LOGIN_FAIL;
			}
			// The handler receives the NetReturnCode status, not the platform code.
			msg.what = status;
			// The Handler path receives the full Message; the listener path receives only statCode
			// through sendEmptyMessage. If neither is set, the result is dropped.
			if (mHandler != null) {
				mHandler.sendMessage(msg);
			} else {
				if (DywCallBackListener.mOnLoginProcessListener != null) {
					DywCallBackListener.mOnLoginProcessListener
							.sendEmptyMessage(statCode);
				}
			}
		}
	}
}
