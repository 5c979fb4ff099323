/*
 * Gathers the SDK's shared constants in one class so callers compare against a single definition.
 * These include string keys for saved settings and user data, channel names, result codes for
 * security-center requests and QQ login, message codes for handlers and fragments, permission
 * request codes and lists, and state tokens for ad-slot and phone-binding checks. Every field is
 * static, and all but the two permission arrays are final. The int codes fall into several groups,
 * and some values repeat within and across groups, so a number alone does not always identify
 * which constant produced it.
 */
package com.valnenex.mobile.utils;

import android.Manifest;

/**
 * 全局使用常量
 */
public class Constants {
	/**
	 * 渠道名称
	 */
	public static final String DywSDK_CHANNEL_KEY = "DYWSDK";
	/**
	 * Channel key values mix upper and lower case, and String.equals is case-sensitive, so compare
	 * against these constants rather than retyped text.
	 */
	public static final String OPPOSDK_CHANNEL_KEY = "Opposdk";
	public static final String VIVOSDK_CHANNEL_KEY = "Vivosdk";
	public static final String HUAWEISDK_CHANNEL_KEY = "Huaweisdk";
	public static final String XIAOMISDK_CHANNEL_KEY = "Xiaomisdk";
	public static final String YSDKK_CHANNEL_KEY = "YSDK";

	public final static String DYW_IS_RESTART_SWITCH = "valnenex_is_restart_switch_account";

	/**
	 * 游戏读取appid/key的标识
	 */
	public static final String GAME_ID = "valnenex_game_id";
	public static final String GAME_KEY = "valnenex_game_key";
	public static final String GAME_NAME = "valnenex_game_name";

	/**
	 * 游戏货币名称
	 */
	public final static String GAME_COIN_NAME = "valnenex_coin_name";

	/**
	 * 游戏货币兑换比
	 */
	public final static String GAME_COIN_EXCHANGE_RATE = "valnenex_exchange_rate";

	/**
	 * This is a separate key from GAME_COIN_EXCHANGE_RATE, which is valnenex_exchange_rate; the
	 * two store under different names and are not interchangeable.
	 */
	public static final String GAME_RATE = "valnenex_rate";

	/**
	 * 登录存储的账号密码，用于登陆，自动登陆
	 */
	public static final String DYW_ACCOUNT = "valnenex_account";
	public static final String DYW_PASSWORD = "valnenex_password";

	public static final String DYW_LOGIN = "valnenex_login";

	/**
	 * 登录过得用户id:主要用于快速登陆，展示
	 */
	public final static String DYW_USER_ID = "DYW_USER_ID";

	// 用户信息

	public final static String DYW_SDK_USER_ID = "DYW_SDK_USER_ID";
	/**
	 * The values of the DYW_SDK_ user keys equal their constant names and have no valnenex_
	 * prefix, so they never match the prefixed keys.
	 */
	public final static String DYW_SDK_USER_NAME = "DYW_SDK_USER_NAME";
	public final static String DYW_SDK_NICK_NAME = "DYW_SDK_NICK_NAME";
	public final static String DYW_SDK_HEAD_URL = "DYW_SDK_HEAD_URL";

	// 绑定的手机号
	public final static String DYW_PHONE_BIND = "valnenex_phone_bind";

	/**
	 * 判断是否是第一次玩游戏
	 */
	public static final String DYW_IS_LOGIN_FIRST = "valnenex_islogin_first";

	/**
	 * 用户中心选中的标签
	 */
	final static public String DYW_PERSONCENTER_RADIOBUTTON_NUMBER = "valnenex_personcenter_radiobutton_number";

	/**
	 * 支付宝支付方式
	 */
	public static final String DYW_ALIPAY_WAY = "valnenex_alipay_way";

	/**
	 * WebView 悬浮窗左边还是右边
	 */
	final static public String DYW_FLOAT_POSITION = "valnenex_float_position";

	// 缓存充值回调结果

	final static public String DYW_CALLBACK = "valnenex_callback";

	// 记录充值的订单号

	final static public String DYW_ORDERID = "valnenex_orderid";

	/**
	 * 当前的电量
	 */
	public final static String DYW_PHONE_BATTERY = "valnenex_phone_battery";

	/**
	 * 支付金额
	 */
	public static final String DYW_PAY_PRICE = "valnenex_pay_price";

	/**
	 * Unlike most keys here, this value is upper case and has no "valnenex_" prefix. Match the
	 * exact string when reading.
	 */
	public static final String DYW_REGISTER_FLAG = "DYW_REGISTER_FLAG";

	/**
	 * The value equals the constant name, like DYW_REGISTER_FLAG above.
	 */
	public static final String DYW_REGISTER_LISTENER = "DYW_REGISTER_LISTENER";

	/**
	 * 区分是否是注册进来的回调
	 */
	public static final String DYW_COM_PLATFORM_SUCCESS = "DYW_COM_PLATFORM_SUCCESS";

	/**
	 * 保存点击弹窗读取的图片或者点击悬浮窗图片路径
	 */
	public final static String DYW_LAST_IMG_PATH = "valnenex_last_img_path";
	/**
	 * Reading a saved value needs this exact key text, including the spelling stute.
	 */
	public final static String DYW_LAST_POP_STUTE = "valnenex_last_pop_stute";

	// 是否开启hotfix

	public final static String DYW_HOTFIX_OPEN = "valnenex_hotfix_open";

	// 获取图片长度

	public final static String DYW_IMAGE_LENGTH = "valnenex_image_length";

	// 访问安全中心接口的返回码

	public final static int DYW_REQUEST_OK_CODE = 10000;

	/**
	 * Differs from DYW_REQUEST_JSONERROR_CODE (-10000) by one extra zero, so compare against the
	 * named constants rather than literals.
	 */
	public final static int DYW_REQUEST_FAILED_CODE = -100001;

	public final static int DYW_REQUEST_JSONERROR_CODE = -10000;

	public final static int DYW_REQUEST_BINDED_CODE = 10033;

	/**
	 * Shares 10022 with HANDLER_POSITION_RIGHT, because request result codes and handler message
	 * codes reuse numbers; keep the two kinds apart when dispatching on an int.
	 */
	public final static int DYW_REQUEST_UNBIND_CODE = 10022;

	public final static int DYW_REQUEST_WECHAT_NOT_CODE = 10041;

	public final static int DYW_REQUEST_WECHAT_UNKOWN_CODE = 10042;

	public final static int DYW_REQUEST_WECHAT_NOT_BIND_CODE = 10043;

	public final static int DYW_REQUEST_GETVERIFY_CODE = 10032;

	/**
	 * The six-digit codes 100331 and 100332 sit outside the five-digit 100xx run that most result
	 * codes above use.
	 */
	public final static int DYW_REQUEST_USER_REFUSE_CODE = 100331;

	public final static int DYW_REQUEST_USER_CANCEL_CODE = 100332;

	public final static int DYW_REQUEST_USER_NO_EXIST = 10079;

	// QQ登录返回码

	public final static int DYW_QQ_LOGIN_SUCCESS = 10044;

	/**
	 * The QQ login codes 10044 and 10045 continue the 10041 to 10043 run, and no other int
	 * constant in this class uses them.
	 */
	public final static int DYW_QQ_LOGIN_FAILED = 10045;

	// 手机信息

	public static final String PROCESSOR_MODEL = "processor_model";
	/**
	 * Phone-info keys are lower case with no valnenex_ prefix, so none of them equals a
	 * stored-setting key above.
	 */
	public static final String BASEBAND = "baseband";
	public static final String SYSTEM = "system";
	public static final String BATTERY = "battery";
	public static final String SCREEN_RESOLUTION = "screen_resolution";
	public static final String NETWORK = "network";

	// dyw qq_appid,用于QQ登录

	public static final String DYW_QQ_APP_ID = "DYW_QQ_APP_ID";

	// dyw wx_appid

	public static final String DYW_WX_APP_ID = "DYW_WX_APP_ID";

	// 存储游戏角色

	public static final String DYW_ROLENAME = "game_role";

	// 访问WebView统一的key值

	public static final String DYW_WEBVIEW_KEY = "DYW_WEBVIEW_KEY";

	// 上次未绑定手机号的时间

	public static final String DYW_NOT_BIND_LAST_TIME = "valnenex_not_bind_last_time";

	// 登录的时候保存手机型号

	public static final String DYW_LGOIN_PLATFORMTYPE = "valnenex_login_platformType";

	/**
	 * Equal to DYW_REQUEST_JSONERROR_CODE (-10000), and HANDLER_FLOATPOSITION below equals
	 * DYW_REQUEST_OK_CODE (10000), so a handler message and a request result can carry the same
	 * number.
	 */
	public static final int HANDLER_ERROR = -10000;

	public static final int HANDLER_FLOATPOSITION = 10000;

	public static final int HANDLER_RUNONBACKGROUND = 10002;

	/**
	 * Declared after 10002 but holds 10001; handler codes are not in numeric order in the source,
	 * so check the existing values before adding one.
	 */
	public static final int HANDLER_ATTACHTOVIEW = 10001;

	/**
	 * LEFT has six digits (100023) while its RIGHT pair is 10003, so the two are not adjacent, and
	 * neither equals HANDLER_FLOAT_MOVE (10023).
	 */
	public static final int HANDLER_POPSHOW_LEFT = 100023;
	public static final int HANDLER_POPSHOW_RIGHT = 10003;

	public static final int HANDLER_PERSONCENTER = 10004;

	public static final int HANDLER_MSG = 10005;

	// 状态栏打点

	public static final int HANDLER_POP_HINT = 10025;

	public static final int HANDLER_POP_AUTO_HINT = 10026;

	/**
	 * The fragment ids take the contiguous run 10009 to 10012, and no HANDLER_ constant in this
	 * class reuses it.
	 */
	public static final int FRAGMENT_HOMEPAGE = 10009;
	public static final int FRAGMENT_MSG = 10010;
	public static final int FRAGMENT_GIFT = 10011;
	public static final int FRAGMENT_DOWNLOAD = 10012;

	public static final int HANDLER_MSGUPDATA = 10006;
	public static final int HANDLER_MSGUPDATAREFRESH = 10015;
	public static final int HANDLER_AFTERGITGIFT = 10014;
	public static final int HANDLER_AFTERGETGIFTREFRESH = 10016;
	public static final int HANDLER_RUNONFOREGROUND = 10017;
	public static final int HANDLER_ATTACHLEAVEVIEW = 10018;

	public static final int HANDLER_BIND_PHONE = 10019;

	// 状态栏

	public static final int HANDLER_FLOAT_SMALL = 10021;

	// 悬浮窗位置

	public static final int HANDLER_POSITION_LEFT = 10013;

	public static final int HANDLER_POSITION_RIGHT = 10022;

	public static final int HANDLER_POPDISMISS = 10024;

	public static final int HANDLER_DOWNLOAD = 10008;
	public static final int HANDLER_GIFT = 10007;
	/**
	 * Holds 10013, the same value as HANDLER_POSITION_LEFT; Java rejects duplicate case labels, so
	 * one switch cannot list both constants.
	 */
	public static final int HANDLER_GIFTPOP = 10013;

	public static final int HANDLER_FLOAT_MOVE = 10023;

	/**
	 * Holds 10020, as does HANDLER_PROVE_FCM below, so a receiver that tests only the int sees
	 * these two as one message.
	 */
	public static final int HANDLER_POP_SHOW = 10020;

	// 认证fcm弹出框

	public static final int HANDLER_PROVE_FCM = 10020;
	/**
	 * The forced codes 100201 and 100202 have six digits and match none of the five-digit handler
	 * codes.
	 */
	public static final int HANDLER_PROVE_FCM_FORCE = 100201;
	public static final int HANDLER_PROVE_FCM_FORCE_CALLBACK = 100202;

	// 礼包及消息详情

	public final static int HANDLER_GIFT_CLOSE = 100071;
	public final static int HANDLER_GIFT_DETAIL_BACK = 100072;
	public final static int HANDLER_MSG_DETAIL_BACK = 100073;

	// 下载目录

	public final static String DYW_PATH = "/DywDownload/";

	// 是否显示微信支付方式

	public final static String DYW_HIDE_WX = "valnenex_hide_wx";

	// 申请权限的请求码及结果

	public final static int REQUEST_PERMISSIONS_CODE = 10027;
	/**
	 * The permission codes 10027 to 10030 are used by no other constant in this class.
	 */
	public final static int REQUEST_PERMISSIONS_DENIED = 10028;
	public final static int REQUEST_PERMISSIONS_GRANTED = 10029;
	public final static int REQUEST_PERMISSIONS_ACTIVITY_CODE = 10030;

	public static String[] DYW_PERMISSIONS = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };

	/**
	 * Same as DYW_PERMISSIONS without READ_PHONE_STATE, with the two storage permissions kept in
	 * the same order.
	 */
	public static String[] DYW_PERMISSIONS_P = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE };

	// 是否显示支付宝支付

	public final static String DYW_HIDE_ALIPAY = "valnenex_hide_alipay";

	// 是否显示银联支付

	public final static String DYW_HIDE_UPMP = "valnenex_hide_upmp";

	public final static String DYW_FCM_INFO = "valnenex_fcm_info";

	// 是否需要跳转实名认证

	public final static String DYW_JUMP_FCM = "valnenex_jump_fcm";

	// 客服信息

	public final static String DYW_KFADDRESS_URL = "valnenex_kfaddress_url";

	public final static String DYW_KFQQADDRESS_URL = "valnenex_kfqqaddress_url";

	public final static String DYW_KFADDRESS_STATE = "valnenex_kfaddress_state";

	public final static String DYW_KFADDRESS_PHONENUM = "valnenex_kfaddress_phonenum";

	public final static String DYW_RECHARGE_NUMBER = "valnenex_recharge_number";

	// 广告位状态值

	public final static String DYW_CHECK_AD_STATE = "DYW_CHECK_AD_STATE";

	/**
	 * The three SLOT_ states are short tokens, while DYW_CHECK_AD_SLOT_ERROR's value repeats its
	 * constant name, so the error value never equals a SLOT_ token.
	 */
	public final static String DYW_CHECK_AD_SLOT_NORMAL = "SLOT_NORMAL";

	public final static String DYW_CHECK_AD_SLOT_CLOSE = "SLOT_CLOSE";

	public final static String DYW_CHECK_AD_SLOT_EXPIRED = "SLOT_EXPIRED";

	public final static String DYW_CHECK_AD_SLOT_ERROR = "DYW_CHECK_AD_SLOT_ERROR";

	public final static String DYW_IS_UPLOAD_SERVER = "valnenex_is_upload";

	// 广告位

	public final static String DYW_AD_CURRENT_COUNT = "DYW_AD_COUNT";

	/**
	 * Upload flag for the ad slot. It is a different key from DYW_IS_UPLOAD_SERVER
	 * ("valnenex_is_upload").
	 */
	public final static String DYW_AD_UPLOAD = "DYW_AD_UPLOAD";

	// 记录点击复选框的状态值-弹框不提示唯一使

	public static final String DYW_CHECKBOX_STUTE_TEMP = "valnenex_checkbox_stute_temp";

	public static final String DYW_CHECK_CASH = "DYW_CHECK_CASH";

	public static final String DYW_GET_CASH = "DYW_GET_CASH";

	// 检查是否绑定手机号

	public final static String DYW_CHECK_BIND_PHONE_STATE = "DYW_CHECK_BIND_PHONE_STATE";

	/**
	 * BIND_OK is a short token while DYW_CHECK_BIND_ERROR's value repeats its constant name, the
	 * same shape as the ad-slot states.
	 */
	public final static String DYW_CHECK_BIND_OK = "BIND_OK";

	public final static String DYW_CHECK_BIND_ERROR = "DYW_CHECK_BIND_ERROR";

	// 检查是否绑定微信、QQ

	public final static String DYW_CHECK_BIND_WECHAT_STATE = "DYW_CHECK_BIND_WECHAT_STATE";

	/**
	 * Like the WECHAT key above, this value is its own constant name with no valnenex_ prefix.
	 */
	public final static String DYW_CHECK_BIND_QQ_STATE = "DYW_CHECK_BIND_QQ_STATE";

	// 游戏版本

	public static final String DYW_GAME_VERSION = "DYW_GAME_VERSION";

	// 记录上次登陆的版本号

	public static final String DYW_VERSION_TAG = "DYW_VERSION_TAG";

	// 记录微信绑定登录状态

	public static final String DYW_BIND_WECHAT = "DYW_BIND_WECHAT";

	// 记录QQ绑定登录状态

	public static final String DYW_BIND_QQ = "DYW_BIND_QQ";

	// 记录login微信绑定登录状态

	public static final String DYW_LOGIN_WECHAT = "DYW_LOGIN_WECHAT";

	// 记录login QQ绑定登录状态

	public static final String DYW_LOGIN_QQ = "DYW_LOGIN_QQ";

	// 是否显示dyw logo

	public static final String DYW_LOGO_SHOW = "DYW_LOGO_SHOW";

	/**
	 * 主界面显示的宽度
	 */
	public final static String DYW_MAIN_WIDTH = "valnenex_main_width";

}
