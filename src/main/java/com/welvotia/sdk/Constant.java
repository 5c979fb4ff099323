package com.welvotia.sdk;

public class Constant {

	/**
	 * contrl to pay state
	 */
	public static final String DYW_PAY_SDK_STATE = "DYW_PAY_SDK_STATE";


	public static final String TOUTIAO_AID = "TOUTIAO_AID";
	public static final String TOUTIAO_APPNAME = "TOUTIAO_APPNAME";

	public static final String KUAISHOU_APPID = "KUAISHOU_APPID";
	public static final String KUAISHOU_APPNAME = "KUAISHOU_APPNAME";

	public static final String DYW_INIT_SDK_TYPE = "DYW_INIT_SDK_TYPE";


	/**
	 * user stay out of game
	 */
	public static String DYW_STAY_OUT = "DYW_STAY_OUT";
	/**
	 * user stay out of game for one week  
	 */
	public static String DYW_STAY_OUT_WEEK = "DYW_STAY_OUT_WEEK";
	/**
	 * to get the last date ,when open the APP
	 */
	public static String DYW_LAST_TIME = "DYW_LAST_TIME";
	/**
	 * to report the ad count
	 */
	public static String DYW_REPORT_ADCOUNT = "DYW_REPORT_ADCOUNT";



	//广点通数据参数
	public static String GDT_USER_ACTION_SET_ID = "GDT_USER_ACTION_SET_ID";
	public static String GDT_APP_SECRET_KEY = "GDT_APP_SECRET_KEY";


	/**
	 * Values for DYW_INIT_SDK_TYPE; DywApplication skips ad SDK init when the type is 3.
	 */
	public static final int DYW_INIT_SDK_TOUTIAO = 1;
	public static final int DYW_INIT_SDK_GDT = 2;
	public static final int DYW_INIT_SDK_KS = 3;

}
