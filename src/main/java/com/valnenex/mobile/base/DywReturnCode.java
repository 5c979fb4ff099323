/*
 * Integer result codes: 0 for success, -1 to -5 for general errors, and separate ranges below -99
 * for payment, login, update, account and permission results. Every value in this class is
 * distinct, but some overlap NetReturnCode, for example 0 and -100, so a code is read against the
 * class it came from.
 */
package com.valnenex.mobile.base;

/**
 * 返回值常数
 * 
 */
public final class DywReturnCode {

    public final static int DYW_COM_PLATFORM_SUCCESS = 0;
    public final static int DYW_COM_PLATFORM_ERROR_CANCELL = -1;
    public final static int DYW_COM_PLATFORM_ERROR_UNKNOWN = -2;
    public final static int DYW_COM_PLATFORM_ERROR_NETWORK_FAIL = -3;
    public final static int DYW_COM_PLATFORM_ERROR_SERVER_MSG = -4;
    public final static int DYW_COM_PLATFORM_ERROR_PARAM = -5;
    
    /**
     * The payment codes are not in declaration order: fail is -150, submitted is -151, cancel is
     * -152.
     */
    public final static int DYW_COM_PLATFORM_ERROR_PAY_FAIL = -150;
    public final static int DYW_COM_PLATFORM_ERROR_PAY_CANCEL = -152;
    public final static int DYW_COM_PLATFORM_PAY_ORDER_SUBMITTED = -151;
    public final static int DYW_COM_PLATFORM_ERROR_LOGIN_FAIL = -100;
    
    public final static int DYW_COM_PLATFORM_ERROR_NOT_LOGIN = -181;
    
  //版本更新返回码
    public final static int DYW_UPDATESTATUS_NONE=-200;//默认
    public final static int DYW_UPDATESTATUS_UNMOUNTED_SDCARD=-201;//sdcard不存在
    public final static int DYW_UPDATESTATUS_CANCEL_UPDATE=-202;//用户自己取消更新
    public final static int DYW_UPDATESTATUS_CHECK_FAILURE=-203;//检查版本出错
    public final static int DYW_UPDATESTATUS_FORCES_LOADING=-204;//强制更新
    public final static int DYW_UPDATESTATUS_RECOMMEND_LOADING=-205;//推荐更新
    
    public final static int DYW_LOGOUT_ACCOUNT_FAIL=-250;//登出或切换账号出错
    public final static int DYW_REGISTER_FAIL=-260;//注册出错

    /**
     * Both permission codes sit below the update and account ranges, at -270 and -280.
     */
    public final static int DYW_REQUEST_PERMISSIONS_GRANTED = -270;//权限已经同意
    public final static int DYW_REQUEST_PERMISSIONS_GRANTEDED = -280;//未检查权限
}
