/*
 * Holds the SDK's process-wide settings and login session as public static fields that other
 * classes read and assign directly. Only gSessionObj is volatile, so only writes to it are
 * guaranteed to be visible to other threads without extra locking.
 */
package com.valnenex.mobile.status;

import android.content.Context;

import com.valnenex.sdk.net.model.LoginReturn;

public class DywBaseInfo {

	// DYW SDK 当前的版本号

	public final static String gVersion = "1.0";

	// 横竖屏

	public static int screenOrientation = 1;

	// 切换帐号是否重启应用

	public static boolean gIsRestartWhenSwitchAccount = false;

	// 是否回调

	public static boolean gIsPayCallback = false;

	public static String gPageNumber;

	// 游戏在DYW SDK 的相关属性信息

	public static String gAppId = "";

	public static String gAppKey = "";

	public static String gChannelId = "";

	// 全局上下文

	public static Context gContext = null;

	// 记录玩家的imsi

	public static String gIMSI = null;

	// 当前登录返回的会话信息

	public static volatile LoginReturn gSessionObj = null;

}
