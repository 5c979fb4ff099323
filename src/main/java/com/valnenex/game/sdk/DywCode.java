/*
 * Defines shared constants: string keys named DYW_* and integer result codes. The general SDK
 * codes run without gaps from 0 to 34 and cover network, init, login, logout, pay, push tags and
 * aliases, share, update, real-name, anti-addiction, push and gift outcomes. The advertising codes
 * are five digits long. The leading digit picks the ad format, and the last three digits continue
 * one running count across the formats, so no ad code falls in the 0 to 34 range. Compare whole
 * values, because the trailing digits alone repeat between formats.
 */
package com.valnenex.game.sdk;

/**
 * SDK的result code.
 */
public class DywCode {

	/**
	 * 打印输出标签名称.
	 */
	public static final String DYW_VERSION_TAG = "DYW_VERSION_TAG";
	/**
	 * 牌照方名称.
	 */
	public static final String DYW_AD_APPNAME = "DYW_AD_APPNAME";
	/**
	 * 牌照方ID.
	 */
	public static final String DYW_AD_APPID = "DYW_AD_APPID";

	/**
	 * 广告key值.
	 */
	public static final String DYW_AD_KEY = "DYW_AD_KEY";
	/**
	 * 渠道key值.
	 */
	public static final String DYW_CHANNEL_KEY = "DYW_CHANNEL_KEY";
	/**
	 * 游戏ID.
	 */
	public static final String DYW_GAME_ID = "DYW_GAME_ID";
	/**
	 * 游戏APP key值.
	 */
	public static final String DYW_APP_KEY = "DYW_APP_KEY";
	/**
	 * 渠道名ID号.
	 */
	public static final String DYW_CHANNELID = "DYW_CHANNELID";
	/**
	 * 无网.
	 */
	public static final int CODE_NO_NETWORK = 0;
	/**
	 * 初始化成功.
	 */
	public static final int CODE_INIT_SUCCESS = 1;
	/**
	 * 初始化失败.
	 */
	public static final int CODE_INIT_FAIL = 2;
	/**
	 * 未初始化.
	 */
	public static final int CODE_UNINIT = 3;
	/**
	 * 登录成功.
	 */
	public static final int CODE_LOGIN_SUCCESS = 4;
	/**
	 * 登录失败.
	 */
	public static final int CODE_LOGIN_FAIL = 5;
	/**
	 * 登录超时.
	 */
	public static final int CODE_LOGIN_TIMEOUT = 6;
	/**
	 * 未登录.
	 */
	public static final int CODE_UNLOGIN = 7;
	/**
	 * 注销成功.
	 */
	public static final int CODE_LOGOUT_SUCCESS = 8;
	/**
	 * 注销失败.
	 */
	public static final int CODE_LOGOUT_FAIL = 9;
	/**
	 * 支付成功.
	 */
	public static final int CODE_PAY_SUCCESS = 10;
	/**
	 * 支付失败.
	 */
	public static final int CODE_PAY_FAIL = 11;
	/**
	 * 添加标签成功.
	 */
	public static final int CODE_TAG_ADD_SUC = 12;
	/**
	 * 添加标签失败.
	 */
	public static final int CODE_TAG_ADD_FAIL = 13;
	/**
	 * 删除标签成功.
	 */
	public static final int CODE_TAG_DEL_SUC = 14;
	/**
	 * 删除标签失败.
	 */
	public static final int CODE_TAG_DEL_FAIL = 15;
	/**
	 * 添加别名成功.
	 */
	public static final int CODE_ALIAS_ADD_SUC = 16;
	/**
	 * 添加别名失败.
	 */
	public static final int CODE_ALIAS_ADD_FAIL = 17;
	/**
	 * 删除别名成功.
	 */
	public static final int CODE_ALIAS_REMOVE_SUC = 18;
	/**
	 * 删除别名失败.
	 */
	public static final int CODE_ALIAS_REMOVE_FAIL = 19;
	/**
	 * 收到推送消息.
	 */
	public static final int CODE_PUSH_MSG_RECIEVED = 20;
	/**
	 * 参数错误.
	 */
	public static final int CODE_PARAM_ERROR = 21;
	/**
	 * 参数不完整.
	 */
	public static final int CODE_PARAM_NOT_COMPLETE = 22;
	/**
	 * 分享成功.
	 */
	public static final int CODE_SHARE_SUCCESS = 23;
	/**
	 * 分享失败.
	 */
	public static final int CODE_SHARE_FAILED = 24;
	/**
	 * 检查升级成功.
	 */
	public static final int CODE_UPDATE_SUCCESS = 25;
	/**
	 * 检查升级失败.
	 */
	public static final int CODE_UPDATE_FAILED = 26;
	/**
	 * 实名注册成功.
	 */
	public static final int CODE_REAL_NAME_REG_SUC = 27;
	/**
	 * 实名注册失败.
	 */
	public static final int CODE_REAL_NAME_REG_FAILED = 28;
	/**
	 * 防沉迷审核结果.
	 */
	public static final int CODE_ADDICTION_ANTI_RESULT = 29;
	/**
	 * 开启推送.
	 */
	public static final int CODE_PUSH_ENABLED = 30;
	/**
	 * 上报用户礼品成功
	 */
	public static final int CODE_POST_GIFT_SUC = 31;
	/**
	 * 上报用户礼品失败
	 */
	public static final int CODE_POST_GIFT_FAILED = 32;

	/**
	 * 初始化插件成功
	 */
	public static final int CODE_INIT_USERPLUGIN_SUCCESS = 33;

	/**
	 * 未调用初始化
	 */
	public static final int CODE_NOT_INIT_USERPLUGIN = 34;

	/**
	 * 开屏广告相关
	 */
	public static final int CODE_SPLASH_AD_ERROR = 10035;
	/**
	 * The splash codes form the unbroken range 10035 to 10047 with leading digit 1, so a splash
	 * test can check 10035 <= code <= 10047.
	 */
	public static final int CODE_SPLASH_AD_TIMETOUT = 10036;
	public static final int CODE_SPLASH_AD_CLICK = 10037;
	public static final int CODE_SPLASH_AD_SHOW = 10038;
	public static final int CODE_SPLASH_AD_SKIP = 10039;
	public static final int CODE_SPLASH_AD_TIMEOVER = 10040;
	public static final int CODE_SPLASH_AD_IDLE = 10041;
	public static final int CODE_SPLASH_AD_DOWNLOADACTIVE = 10042;
	public static final int CODE_SPLASH_AD_DOWNLOADPAUSE = 10043;
	public static final int CODE_SPLASH_AD_DOWNLOADFAILED = 10044;
	public static final int CODE_SPLASH_AD_DOWNLOADFINISHED = 10045;
	public static final int CODE_SPLASH_AD_DOWNLOADINSTALLED = 10046;
	/**
	 * HAVE_NOT closes the splash block at 10047, and the banner block carries the running count on
	 * at 048.
	 */
	public static final int CODE_SPLASH_AD_HAVE_NOT = 10047;

	/**
	 * 横幅广告相关
	 */
	public static final int CODE_BANNER_AD_ERROR = 20048;
	/**
	 * The banner codes have leading digit 2 and cover 20048 to 20062 with no gaps, starting from
	 * the error code.
	 */
	public static final int CODE_BANNER_AD_LOADED = 20049;
	public static final int CODE_BANNER_AD_HAVE_NOT = 20050;
	public static final int CODE_BANNER_AD_CLICKED = 20051;
	public static final int CODE_BANNER_AD_SHOW = 20052;
	public static final int CODE_BANNER_AD_RENDERFAIL = 20053;
	public static final int CODE_BANNER_AD_RENDERSUCCESS = 20054;
	/**
	 * SELECTED and CANCEL occur both here and in the native express block (60108, 60109), and each
	 * pair has its own values.
	 */
	public static final int CODE_BANNER_AD_SELECTED = 20055;
	public static final int CODE_BANNER_AD_CANCEL = 20056;
	public static final int CODE_BANNER_AD_IDLE = 20057;
	public static final int CODE_BANNER_AD_DOWNLOADACTIVE = 20058;
	public static final int CODE_BANNER_AD_DOWNLOADPAUSED = 20059;
	public static final int CODE_BANNER_AD_DOWNLOADFAILED = 20060;
	public static final int CODE_BANNER_AD_INSTALLED = 20061;
	/**
	 * The banner block ends at 20062, and its trailing digits 060 to 062 also appear in the reward
	 * block's 30060 to 30062, so only the leading digit tells them apart.
	 */
	public static final int CODE_BANNER_AD_DOWNLOADFINISHED = 20062;

	/**
	 * 全屏视频广告
	 */
	public static final int CODE_FULLVIDEO_AD_LOAD_ERROR = 40075;
	/**
	 * The full-screen video codes have leading digit 4 and span 40075 to 40082, continuing after
	 * the reward block's 074; for example, 40077 splits into 4 for this format and 077 for show.
	 */
	public static final int CODE_FULLVIDEO_AD_LOADED = 40076;
	public static final int CODE_FULLVIDEO_AD_SHOW = 40077;
	public static final int CODE_FULLVIDEO_AD_BARCLICK = 40078;
	public static final int CODE_FULLVIDEO_AD_CLOSE = 40079;
	public static final int CODE_FULLVIDEO_AD_COMPLETE = 40080;
	public static final int CODE_FULLVIDEO_AD_SKIPPED = 40081;
	/**
	 * CACHED at 40082 ends this block, and the interaction block continues the count at 083.
	 */
	public static final int CODE_FULLVIDEO_AD_CACHED = 40082;

	/**
	 * 插屏广告广告
	 */
	public static final int CODE_INTERACTION_AD_LOAD_ERROR = 50083;
	/**
	 * The interaction codes have leading digit 5 and run in order from 50083 to 50095 with no
	 * gaps.
	 */
	public static final int CODE_INTERACTION_AD_LOADED = 50084;
	public static final int CODE_INTERACTION_AD_CLICKED = 50085;
	public static final int CODE_INTERACTION_AD_SHOW = 50086;
	public static final int CODE_INTERACTION_AD_RENDERFAIL = 50087;
	public static final int CODE_INTERACTION_AD_RENDERSUCCESS = 50088;
	public static final int CODE_INTERACTION_AD_DISMISS = 50089;
	public static final int CODE_INTERACTION_AD_IDLE = 50090;
	public static final int CODE_INTERACTION_AD_DOWNLOADACTIVE = 50091;
	public static final int CODE_INTERACTION_AD_DOWNLOADPAUSED = 50092;
	public static final int CODE_INTERACTION_AD_DOWNLOADFAILED = 50093;
	public static final int CODE_INTERACTION_AD_DOWNLOADFINISHED = 50094;
	/**
	 * INSTALLED at 50095 ends the interaction block, and native express picks up at 096.
	 */
	public static final int CODE_INTERACTION_AD_INSTALLED = 50095;

	/**
	 * 激励广告
	 */
	public static final int CODE_REWARDVIDEO_AD_LOAD_ERROR = 30060;
	/**
	 * The reward video codes have leading digit 3 and span 30060 to 30074. They come after the
	 * interaction block here, but by value they lie between banner and full-screen video, so
	 * declaration order does not follow value order.
	 */
	public static final int CODE_REWARDVIDEO_AD_CACHED = 30061;
	public static final int CODE_REWARDVIDEO_AD_LOADED = 30062;
	public static final int CODE_REWARDVIDEO_AD_SHOW = 30063;
	public static final int CODE_REWARDVIDEO_AD_BAR_CLICK = 30064;
	public static final int CODE_REWARDVIDEO_AD_CLOSE = 30065;
	public static final int CODE_REWARDVIDEO_AD_COMPLETE = 30066;
	/**
	 * ERROR at 30067 is a different value from LOAD_ERROR at 30060, so a test for 30060 alone does
	 * not match it.
	 */
	public static final int CODE_REWARDVIDEO_AD_ERROR = 30067;
	public static final int CODE_REWARDVIDEO_AD_SKIPPED = 30068;
	public static final int CODE_REWARDVIDEO_AD_IDLE = 30069;
	public static final int CODE_REWARDVIDEO_AD_DOWNLOADACTIVE = 30070;
	public static final int CODE_REWARDVIDEO_AD_DOWNLOADPAUSED = 30071;
	public static final int CODE_REWARDVIDEO_AD_DOWNLOADFAILED = 30072;
	public static final int CODE_REWARDVIDEO_AD_DOWNLOADFINISHED = 30073;
	/**
	 * INSTALLED at 30074 is the top of the reward range, and full-screen video resumes the count
	 * at 075.
	 */
	public static final int CODE_REWARDVIDEO_AD_INSTALLED = 30074;

	/**
	 * NativeExpressAd 信息流模板广告，用于获取 广告View和回调
	 */
	public static final int CODE_NATIVEEXPRESS_AD_ERROR = 60096;
	/**
	 * The native express codes have leading digit 6 and run from 60096 to 60109 with no gaps.
	 */
	public static final int CODE_NATIVEEXPRESS_AD_LOADED = 60097;
	public static final int CODE_NATIVEEXPRESS_AD_CLICKED = 60098;
	public static final int CODE_NATIVEEXPRESS_AD_SHOW = 60099;
	public static final int CODE_NATIVEEXPRESS_AD_RENDERFAIL = 60100;
	public static final int CODE_NATIVEEXPRESS_AD_RENDERSUCCESS = 60101;
	public static final int CODE_NATIVEEXPRESS_AD_IDLE = 60102;
	public static final int CODE_NATIVEEXPRESS_AD_DOWNLOADACTIVE = 60103;
	public static final int CODE_NATIVEEXPRESS_AD_DOWNLOADPAUSED = 60104;
	public static final int CODE_NATIVEEXPRESS_AD_DOWNLOADFAILED = 60105;
	public static final int CODE_NATIVEEXPRESS_AD_DOWNLOADFINISHED = 60106;
	public static final int CODE_NATIVEEXPRESS_AD_INSTALLED = 60107;
	public static final int CODE_NATIVEEXPRESS_AD_SELECTED = 60108;
	/**
	 * CANCEL ends this block at 60109. The draw feed block starts at 70109, so the two share the
	 * trailing 109 and differ only in the leading digit.
	 */
	public static final int CODE_NATIVEEXPRESS_AD_CANCEL = 60109;

	/**
	 *信息流广告自渲染广告
	 */
	public static final int CODE_EXPRESSDRAWFEED_AD_ERROR = 70109;
	/**
	 * The draw feed codes have leading digit 7 and span 70109 to 70122, and the values from 70115
	 * upward name stages of video playback.
	 */
	public static final int CODE_EXPRESSDRAWFEED_AD_LOADED = 70110;
	public static final int CODE_EXPRESSDRAWFEED_AD_CLICKED = 70111;
	public static final int CODE_EXPRESSDRAWFEED_AD_SHOW = 70112;
	public static final int CODE_EXPRESSDRAWFEED_AD_RENDERFAIL = 70113;
	public static final int CODE_EXPRESSDRAWFEED_AD_RENDERSUCCESS = 70114;
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_LOAD = 70115;
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_ERROR = 70116;
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_START_PLAY = 70117;
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_PAUSED = 70118;
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_CONTINUE_PLAY = 70119;
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_PROGRESS_UPDATE = 70120;
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_COMPLETE = 70121;
	/**
	 * CLICK_RETRY at 70122 is the highest result code declared in the class.
	 */
	public static final int CODE_EXPRESSDRAWFEED_AD_VIDEO_CLICK_RETRY = 70122;

}
