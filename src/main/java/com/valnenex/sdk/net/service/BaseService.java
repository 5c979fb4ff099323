/*
 * Gives service classes a shared base: endpoint URLs built from the SDK singleton's domain
 * getters, a check that turns a failed HttpCallResult into an exception, and RSA encryption of the
 * device UDID. The UDID and key come from the shared ApplicationContext. A service method can call
 * transformsException right after an HTTP call so that only CALLRESULT_OK results reach its
 * parsing code. encryptUDID needs the context's privateKey and UDID to be set before it is called.
 */
package com.valnenex.sdk.net.service;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.sdk.net.HttpCallResult;
import com.valnenex.sdk.net.HttpUtility;
import com.valnenex.sdk.net.context.ApplicationContext;
import com.valnenex.sdk.net.exception.NetworkException;
import com.valnenex.sdk.net.exception.TimeoutException;
import com.valnenex.sdk.net.utilss.Base64;
import com.valnenex.sdk.net.utilss.RuntimeContext;
import com.valnenex.sdk.net.utilss.StringHelper;

import javax.crypto.Cipher;

public class BaseService extends HttpUtility {

	/**
	 * Template with one %s slot, placed between a fixed prefix and suffix.
	 */
	public static final String KEY = "YOUR_KEY_PREFIX#%s#YOUR_KEY_SUFFIX";

	/**
	 * Every URL here is static final, so it is computed once when the class first loads.
	 * DywSDK.getInstance() must already return its configured domains by then, and later domain
	 * changes are not picked up. DATAS_URL and BASE_URL resolve to the same address.
	 */
	protected static final String DATAS_URL = DywSDK.getInstance().getDomain() + "/user/sdk_passport.php";
	protected static final String BASE_URL = DywSDK.getInstance().getDomain() + "/user/sdk_passport.php";

	/**
	 * Endpoints on the getDomain9o host; CHECK_AD_STATE_URL and AD_LOG_URL share the same path.
	 */
	protected static final String BASE_9OOO_URL = DywSDK.getInstance().getDomain9o() + "/user/sdk_passport.php";

	protected static final String GET_CASH_URL = DywSDK.getInstance().getDomain9o() + "/api/pay/withdrawal";
	protected static final String BIND_PHONE_URL = DywSDK.getInstance().getDomain9o() + "/api/user/bindphone";
	protected static final String GET_VERIFY_CODE = DywSDK.getInstance().getDomain9o() + "/api/user/getverifycode";
	protected static final String CHECK_AD_STATE_URL = DywSDK.getInstance().getDomain9o() + "/api/ad/slot";
	protected static final String CHECK_BIND_PHONE_STATE_URL = DywSDK.getInstance().getDomain9o() + "/api/user/checkphone";
	protected static final String CHECK_USER_THIRD_REG_URL = DywSDK.getInstance().getDomain9o() + "/api/user/thirdreg";
	protected static final String CHECK_QQ_STATE_URL = DywSDK.getInstance().getDomain9o() + "/api/user/checkbindqq";
	protected static final String CHECK_WECHAT_STATE_URL = DywSDK.getInstance().getDomain9o() + "/api/user/checkbindweixin";
	protected static final String CHECK_PAY_CONFIG_URL = DywSDK.getInstance().getDomain9o() + "/api/pay/payconfig";
	protected static final String BIND_QQ_URL = DywSDK.getInstance().getDomain9o() + "/api/user/bindqq";
	protected static final String LOGIN_QQ_URL = DywSDK.getInstance().getDomain9o() + "/api/user/loginqq";
	protected static final String BIND_WECHAT_URL = DywSDK.getInstance().getDomain9o() + "/api/user/bindweixin";
	protected static final String LOGIN_WECHAT_URL = DywSDK.getInstance().getDomain9o() + "/api/user/loginweixin";
	protected static final String AD_LOG_URL = DywSDK.getInstance().getDomain9o() + "/api/ad/slot";
	protected static final String AD_ERROR_LOG_URL = DywSDK.getInstance().getDomain9o() + "/api/ad/error";
	protected static final String UPDATE_URL = DywSDK.getInstance().getDomain() + "/user/version_update.php";

	protected final static String BASE_PAY_URL = DywSDK.getInstance().getDomain() + "/pay/sdk/index.php";
	public final static String BASE_PAY_CALLBACK_URL = DywSDK.getInstance().getDomain() + "/api/get_order_state.php";

	/**
	 * Data-upload and event endpoints on the getDomainMsdk host.
	 */
	protected final static String BASE_DATAUP_URL = DywSDK.getInstance().getDomainMsdk() + "/getUserInfo.php";
	protected final static String BASE_SDK_BEHAVIOR_UP_URL = DywSDK.getInstance().getDomainMsdk() + "/event.php";
	protected final static String BASE_PLATFORMSTATE = DywSDK.getInstance().getDomain() + "/user/state.php";
	protected final static String PAY_WFT_WAY = DywSDK.getInstance().getDomain() + "/user/p_change.php";
	protected final static String GETORDER_URL = DywSDK.getInstance().getDomain() + "/pay/sdk/getOrderID.php"; 

	protected static final String KF_ADDRESS_URL = DywSDK.getInstance().getDomain() + "/api/kf.php";

	/**
	 * Returns normally only for CALLRESULT_OK. A timeout state becomes TimeoutException, and any
	 * other state becomes NetworkException, whose message carries the state code and raw result.
	 */
	protected void transformsException(HttpCallResult objResult) throws Exception {
		if (objResult.state != CALLRESULT_OK) {
			if (objResult.state == CALLRESULT_TIMEOUT) {
				throw new TimeoutException();
			} else {
				throw new NetworkException("\u670d\u52a1\u5668\u5f02\u5e38:" + objResult.state + "|result:" + objResult.result);
			}
		}
	}

	/**
	 * Null key or blank UDID fails fast with IllegalArgumentException before any cipher work. The
	 * result is Base64 text of the ciphertext.
	 */
	protected String encryptUDID() throws Exception {
		if (ApplicationContext.shareContext().privateKey == null) {
			throw new IllegalArgumentException("\u79c1\u94a5\u4e0d\u80fd\u4e3a\u7a7a");
		}
		if (StringHelper.isBlank(ApplicationContext.shareContext().UDID)) {
			throw new IllegalArgumentException("UDID\u4e0d\u80fd\u4e3a\u7a7a");
		}
		// PKCS#1 v1.5 padding caps input at key bytes minus 11, e.g. 117 bytes for a 1024-bit key,
		// so a longer UDID makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, ApplicationContext.shareContext().privateKey);
		// getBytes() uses the platform default charset.
		byte[] enBytes = cipher.doFinal(ApplicationContext.shareContext().UDID.getBytes());
		RuntimeContext.writeDebugMsg("DYWSDK", new String(enBytes));
		String encryptedUdid = Base64.encode(enBytes);
		RuntimeContext.writeDebugMsg("DYWSDK", "encrypted:" + encryptedUdid);
		return encryptedUdid;
	}

}
