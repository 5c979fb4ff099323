/*
 * Builds signed form-encoded POST requests for order IDs, payment results, platform login and pay
 * checks, payment-way lookup and order creation, and sends each one through the inherited
 * callHttpRequestAndResponse. Each request computes an MD5 sign from a timestamp plus
 * call-specific values and sends it alongside those values. Methods that return a value either
 * return the response body or parse it, and most check it first with transformsException. The
 * callback methods hand the body, or a parsed RechargeWebJavaBean, to DywRequestSend, which posts
 * the callback onto the shared main-looper Handler.
 */
package com.valnenex.sdk.net.service;

import android.os.Handler;
import android.os.Looper;

import com.valnenex.mobile.log.Log;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.HttpCallResult;
import com.valnenex.sdk.net.HttpUtility;
import com.valnenex.sdk.net.model.RechargeWebJavaBean;
import com.valnenex.sdk.net.utilss.DywRequestSend;
import com.valnenex.sdk.net.utilss.MD5;
import com.valnenex.sdk.net.utilss.json.JsonUtility;
import com.valnenex.sdk.net.utilss.reflection.ReflectionUtils;

public class PayService extends BaseService{

	/**
	 * Shared instance, created on the first getInstance call together with mMainLoopHandler.
	 */
	private static PayService mInstance;
	/**
	 * Main-looper handler that every callback method uses to deliver results.
	 */
	private static Handler mMainLoopHandler;

	public static PayService getInstance() {

		if (mInstance == null) {
			mInstance = new PayService();
			mMainLoopHandler = new Handler(Looper.getMainLooper());

		}
		return mInstance;
	}

	/**
	 * Creates the handler lazily as well, so callback methods still get a handler if getInstance
	 * never ran.
	 */
	public static Handler getMainLoopHandler() {

		if (mMainLoopHandler == null) {
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mMainLoopHandler;
	}
	
	public String getOrderId(String strSign,String gChannelId) throws Exception {
		// The same millisecond value is used both in the sign input and in the time parameter.
		long time = System.currentTimeMillis();
		String sign = MD5.getMD5String("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX"
				+ time);
		// strSign is inserted as raw query text after an ampersand, so it must already be in
		// name=value form.
		String parameter = "sign=" + sign + "&time=" + time + "&do=getorderid"
				+ "&" + strSign+"&channelID="+gChannelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);
		// Whatever transformsException throws reaches the caller before the body is used.
		transformsException(result);
		return result.result;
	}

	public int getPayResult(String orderId,String gChannelId) throws Exception {
		long time = System.currentTimeMillis();
		String sign = MD5.getMD5String("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX"
				+ time);
		String parameter = "sign=" + sign + "&time=" + time + "&do=getorderresult&orderid=" + orderId
				+"&channelID="+gChannelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);
		transformsException(result);
		// The body must be a plain decimal integer, or parseInt throws NumberFormatException.
		return Integer.parseInt(result.result);// 状态码
	}
	
	//平台判断登录
	public void getLoginPlatformFlag(String appId,String requestPlatformType,String uid,
			 String sid,String channelkey,String gameVersion,final String flag,final DywRequestCallback dywRequestCallback)
	{
		// This uses seconds, not milliseconds. The sign is MD5 of appId, time and platform type
		// joined directly: appId 10, time 1234 and type ios give the input 101234ios.
		long time = System.currentTimeMillis()/1000;
		String sign = MD5.getMD5String(appId+time+requestPlatformType);
		String parameter = "sign="+sign+"&do="+"login&appid="+appId+"&platform="+requestPlatformType+"&time="+time+
				"&agent_id="+uid+"&site_id="+sid+"&channelkey="+channelkey+"&gameVersion="+gameVersion;
		
		Log.i("valnenex", "parameter : "+parameter);
		
		// The body is not passed through transformsException here, so it reaches the callback
		// unchecked.
		HttpCallResult result = callHttpRequestAndResponse(BASE_PLATFORMSTATE, "utf8", parameter, HttpUtility.HttpMethod.POST);

		// flag is returned unchanged, so one callback can tell which request finished.
		DywRequestSend.doDywRequestFinished(flag, result.result, dywRequestCallback, getMainLoopHandler());
	}
	
	//平台判断去支付
	public void getChargePlatformFlag(String appId,String requestPlatformType,String userName,String uid,
									  String sid,String channelkey, String gameVersion,String login_flag,
									  final String flag,final DywRequestCallback dywRequestCallback)
	{
		long time = System.currentTimeMillis()/1000;
		String sign = MD5.getMD5String(appId+time+requestPlatformType);
		// The sign is built the same way as in getLoginPlatformFlag; this request also adds uname
		// and login_flag.
		String parameter = "sign="+sign+"&do="+"pay&appid="+appId+"&platform="+requestPlatformType+"&time="+time+ 
				"&uname="+userName + "&agent_id="+uid+"&site_id="+sid+"&channelkey="+channelkey +
				"&gameVersion="+gameVersion +"&login_flag="+login_flag;
		
		HttpCallResult result = callHttpRequestAndResponse(BASE_PLATFORMSTATE, "utf8", parameter, HttpUtility.HttpMethod.POST);

		DywRequestSend.doDywRequestFinished(flag, result.result, dywRequestCallback, getMainLoopHandler());
	}

	/*************
	 * 威富通微信支付方式
	 * *******************/
	public String getWftPayWay(String appId)
	{
		long time = System.currentTimeMillis();
		// appId fills the template's %s, then the millisecond time is appended. Only sign and do
		// are sent, without time.
		String sign = MD5.getMD5String(String.format("SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX", appId) + time);
		String parameter = "sign=" + sign + "&do=wft_wx";
		HttpCallResult result = callHttpRequestAndResponse(PAY_WFT_WAY, "utf8", parameter, HttpUtility.HttpMethod.POST);

		// The body is returned without a transformsException check.
		return result.result;
	}

	/*****************
	 * 获取订单的支付状态
	 * ********************************/
	public void getOrderPayState(String order_id,String game_id,final String flag,final DywRequestCallback dywRequestCallback)
	{
		Log.i("valnenex", "---getOrderPayState--- : ");
		long time = System.currentTimeMillis();
		// The sign input is order_id, millisecond time, game_id, then the salt, and the hex is
		// lowercased: order A1, time 5 and game 7 put A157 before the salt.
		String sign = MD5.getMD5String(order_id + time + game_id +"#SIGN_SALT#").toLowerCase();
		String parameter = "sign="+sign+"&orderid="+order_id+"&time="+time+"&game_id="+game_id;
		HttpCallResult result = callHttpRequestAndResponse(BASE_PAY_CALLBACK_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
		DywRequestSend.doDywRequestFinished(flag, result.result, dywRequestCallback, getMainLoopHandler());
	}

	/*****************
	 * 下单：按支付方式（wechat、alipay）创建订单，返回订单与支付页面
	 * ********************************/
	public void getPayOrder(String payWay, String serverId, String money, String userName, String agentId, String orderId,
							final String flag, final DywRequestCallback dywRequestCallback)
	{
		long time = System.currentTimeMillis();
		// The sign covers orderId, time and money before the salt. payWay becomes the do action.
		String sign = MD5.getMD5String(orderId + time + money + "#SIGN_SALT#").toLowerCase();
		String parameter = "sign="+sign+"&do="+payWay+"&server_id="+serverId+"&money="+money+"&uname="+userName
				+"&agent_id="+agentId+"&orderid="+orderId+"&time="+time;
		HttpCallResult result = callHttpRequestAndResponse(BASE_PAY_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
		// order stays null if the check or the JSON parsing fails. The exception is only printed.
		RechargeWebJavaBean order = null;
		try {
			transformsException(result);
			order = (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(
					ReflectionUtils.discoverType(RechargeWebJavaBean.class), result.result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The callback runs in every case and receives null when the order could not be parsed.
		DywRequestSend.doDywRequestFinished(flag, order, dywRequestCallback, getMainLoopHandler());
	}
}
