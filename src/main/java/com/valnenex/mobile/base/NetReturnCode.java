/*
 * Network and account result codes, most of them derived by stepping one from a neighbour. Traced
 * through, the derived and literal codes from -99 to -60 fill that range exactly once each, with
 * no gaps. The update-action codes run separately from 0 to 3, and the two exit codes stand apart.
 * Changing one literal shifts every code chained to it.
 */
package com.valnenex.mobile.base;

public final class NetReturnCode {

    public final static int NET_RETURN_CODE_BASE = -100;

    /**
     * These are -99 and -98, then the login codes step on to -97, -96 and -95.
     */
    public final static int NET_RETURN_NET_ERROR = NET_RETURN_CODE_BASE + 1;

    public final static int NET_RETURN_SERVER_MSG = NET_RETURN_CODE_BASE + 2;

    public final static int LOGIN_ERROR_PARAM = NET_RETURN_SERVER_MSG + 1;

    public final static int LOGIN_ERROR_FORMAT = LOGIN_ERROR_PARAM + 1;

    public final static int LOGIN_SUCCESS = LOGIN_ERROR_FORMAT + 1;

    public final static int REGISTER_SUCCESS = -91;

    /**
     * Counts downward from -91: unknown error is -92, format is -93, already exists is -94.
     */
    public final static int REGISTER_ERROR_UNKNOWN = REGISTER_SUCCESS - 1;

    public final static int REGISTER_ERROR_FORMAT = REGISTER_ERROR_UNKNOWN - 1;

    public final static int REGISTER_ALREADY_EXIST = REGISTER_ERROR_FORMAT - 1;

    public final static int BIND_SUCCESS = -88;

    public final static int BIND_ACCOUNT_ALREADY = -90;

    public final static int BIND_OTHER_ERROR = -89;

    public final static int FIND_SUCCESS = -85;

    public final static int FIND_EMAIL_NO_BIND = -87;

    /**
     * Equals -86, filling the gap between -87 and -85.
     */
    public final static int FIND_OTHER_ERROR = FIND_EMAIL_NO_BIND + 1;

    public final static int MODIFY_PASSWORD_SUCCESS = -83;

    public final static int MODIFY_PASSWORD_FAIL = -84;

    public final static int LOGOUT_ACCOUNT_SUCCESS = -81;

    public final static int LOGOUT_ACCOUNT_FAIL = -82;

    public final static int PAY_PARAMS_LACK = -77;

    /**
     * Steps upward from -77: sign error is -76, order submitted is -75.
     */
    public final static int PAY_SIGN_ERROR = PAY_PARAMS_LACK + 1;

    public final static int PAY_ORDER_SUBMIT = PAY_SIGN_ERROR + 1;

    public final static int PAY_FAILED = -78;

    /**
     * 第三方支付平台返回的结果
     */
    public final static int PAY_SUCCESS = PAY_FAILED - 1;

    /**
     * This is -80, two below PAY_FAILED at -78, with PAY_SUCCESS between them at -79.
     */
    public final static int PAY_WILL_START = PAY_SUCCESS - 1;

    public final static int PAY_ZHIFUBAO_SUCCESS = -71;

    /**
     * Chain from -71 downward: fail is -72, flag is -73, update flag is -74.
     */
    public final static int PAY_ZHIFUBAO_FAIL = PAY_ZHIFUBAO_SUCCESS - 1;

    public final static int PAY_ZHIFUBAO_FLAG = PAY_ZHIFUBAO_FAIL - 1;

    public final static int PAY_ZHIFUBAO_UPDATE_FLAG = PAY_ZHIFUBAO_FLAG - 1;

    /**
     * 回调结果
     */
    public final static int PAY_DYW_SUCCESS = -62;

    public final static int PAY_DYW_CANCEL = -60;

    /**
     * This is -61, so the three callback results occupy -62 to -60.
     */
    public final static int PAY_DYW_FAILED = PAY_DYW_CANCEL - 1;

    /**
     * The update chain starts just below PAY_DYW_SUCCESS at -63 and ends at -70 with
     * UPDATE_NO_NEW_VERSION.
     */
    public final static int UPDATE_RECOMMEND_LOADING = PAY_DYW_SUCCESS - 1;// 推荐更新

    public final static int UPDATE_FORCES_LOADING = UPDATE_RECOMMEND_LOADING - 1;// 强制更新


    public final static int UPDATE_HAVE_NEW_VERSION = UPDATE_FORCES_LOADING - 1;// 有新版本

    public final static int UPDATE_IS_LOADING = UPDATE_HAVE_NEW_VERSION - 1;// 更新中

    public final static int UPDATE_CHECK_FAIL = UPDATE_IS_LOADING - 1;// 检测版本更新失败

    public final static int UPDATE_CANCEL_UPDATE = UPDATE_CHECK_FAIL - 1;// 取消更新

    public final static int UPDATE_NO_SDCARD = UPDATE_CANCEL_UPDATE - 1;// 没有SDCARD

    public final static int UPDATE_NO_NEW_VERSION = UPDATE_NO_SDCARD - 1;// 没有新版本


    /**
     * Action codes count upward from 0, so UPDATE_ACTION_FORCES is 3.
     */
    public final static int UPDATE_NO_ACTION = 0;// 没有操作

    public final static int UPDATE_ACTION_GENTLE = UPDATE_NO_ACTION + 1;// 温和提示更新（指定版本一值提示）

    public final static int UPDATE_ACTION_ROGUE = UPDATE_ACTION_GENTLE + 1;// 流氓强更（每次开启游戏都提示）

    public final static int UPDATE_ACTION_FORCES = UPDATE_ACTION_ROGUE + 1;// 强制更新

    public final static int EIXT_SUCCESS = 100001; //成功退出游戏

    public final static int EIXT_FAIL = -10000; //退出游戏

}
