/*
 * Connects a game's Activity to the platform SDK. initSDK stores the Activity and callback, reads
 * ids from manifest meta-data, installs a DywSDK listener that turns platform events into
 * DywSDKCallBack calls, and asks the server in the background which login route to use. The answer
 * arrives in onDywRequestFinished, which sets the route flag, initialises DywSDK and replays a
 * login that was asked for too early. sdkLogin, sdkLogout, submitExtendData and sdkExit then
 * branch on that flag. The check and cash methods store a listener, start a pool request tagged
 * with a flag string, and get their parsed JSON reply back through the same callback.
 */
package com.valnenex.game.sdk.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valnenex.game.sdk.DywCode;
import com.valnenex.game.sdk.DywInitResult;
import com.valnenex.game.sdk.DywPayResult;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.DywSDKListener;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.plugin.ValneNexCrash;
import com.valnenex.game.sdk.plugin.ValneNexQQ;
import com.valnenex.game.sdk.plugin.ValneNexUser;
import com.valnenex.game.sdk.plugin.ValneNexWechat;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.DywLoginControl;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywAppInfo;
import com.valnenex.mobile.base.NetReturnCode;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.gamenotice.DywShowGameNotice;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.DywADSlot;
import com.valnenex.sdk.net.model.DywSDKBehavior;
import com.valnenex.sdk.net.model.KfAddress;
import com.valnenex.sdk.net.model.PhoneModel;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.sdk.net.service.DywBatteryReceiver;
import com.valnenex.sdk.net.service.PayService;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.DywManage;
import com.valnenex.statistics.util.DywRUtil;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the DywRequestCallback for every background request it starts. The flag string passed
 * with each request selects the branch in onDywRequestFinished.
 */
public class DywConnectSDK implements DywRequestCallback {
    /**
     * Device parameters from Util.getDeviceParams, filled in setGameInfo and sent as uuid in every
     * login JSON built here.
     */
    private String mDeviceId;
    /**
     * Agent id, and mSiteId below, are read in setGameInfo before getLoginType sends them. initSDK
     * calls those two methods in that order.
     */
    private String mAgentId;
    private String mSiteId;
    /**
     * Static and shared by every callback path. Both the listener from setCallBackListener and the
     * login-type reply call into it, so initSDK assigns it before starting either of them.
     */
    private static DywSDKCallBack mSDKCallBack;
    /**
     * Lazily created singleton returned by getInstance.
     */
    private static DywConnectSDK mInstance;
    /**
     * Each kind of request has one pending listener. Every check method overwrites its own field,
     * so only the most recent caller of that kind gets the reply.
     */
    private CheckDywListener mCheckGRListener;
    private CheckDywBindListener mCheckDywBindListener;
    private CheckDywBindListener mCheckDywQQBindListener;
    private CheckDywBindPhoneListener mCheckDywBindPhoneListener;
    private CheckDywCashListener mCheckDywCashListener;
    /**
     * Shared by checkDywADState and checkDywSplashADState, which also share the reply flag
     * DYW_CHECK_AD_STATE.
     */
    private CheckDywADStateListener mCheckDywADStateListener;

    // 登录获取到无失败标示
    private final String FAILPLATFORM = "-1";
    // 登录获取到的第三方登录标示
    private final String THIRDPLATFORM = "0";
    // 登录获取到的平台自有登录标示
    private final String DYWPLATFORM = "1";
    // 登录方式标识符
    private String mLoginPlatformFlag = "0";

    /**
     * True once the server has returned a login flag other than FAILPLATFORM. Until then, sdkLogin
     * refuses to route a login.
     */
    private boolean isGetLoginType = false;

    /**
     * Set by sdkLogin when it had to refetch the login type. The login reply branch then calls
     * sdkLogin and clears this, so a login asked for early still runs once the route is known.
     */
    private boolean isLoginAfter = false;

    /**
     * The Activity given to initSDK. onDywRequestFinished has no Activity parameter, so it uses
     * this one for init, toasts and the replayed login.
     */
    private Activity mActivity;

    public DywConnectSDK() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DywConnectSDK getInstance() {
        if (mInstance == null) {
            mInstance = new DywConnectSDK();
        }
        return mInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Must run before the login, check and cash methods. It stores the callback and the ids they
     * use, and starts the login-type query whose answer initialises DywSDK.
     */
    public void initSDK(Activity activity, DywSDKCallBack listener) {
        mActivity = activity;
        // Clears the logged-in marker, which onAuthResult sets to true and onLogout resets, so
        // each start of the SDK begins marked as not logged in.
        ImageUtils.setSharePreferences(activity, "DYW_COM_PLATFORM_SUCCESS", false);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state on registration as well as later changes.
        activity.registerReceiver(new DywBatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // These two checks only warn with a log line and a toast. Initialisation carries on either
        // way.
        if (DywSDK.getInstance().application == null) {
            Log.e("valnenex", "don't have onAppCreate");
            ToastUtils.toastShow(activity, "请在application类接入onAppCreate方法并在manifest.xml中注册application");
        }
        if (DywSDK.getInstance().developInfo == null || DywSDK.getInstance().domainInfo == null) {
            Log.e("valnenex", "don't have onAppAttachBaseContext");
            ToastUtils.toastShow(activity, "请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application");
        }
        Log.e("valnenex", "application is already");
        // 记录主视图宽度
        setChildAt0Width(activity);
        // 记录游戏启动平台信息
        DywAPI.getInstance().dywSavePlatformType(activity);
        // 版本号输出
        DywAPI.getInstance().dywPrintVersion();
        // Stored before setCallBackListener and getLoginType, because the listener and the
        // login-type reply both call into it.
        mSDKCallBack = listener;
        // 设置对外接口回调函数
        setCallBackListener(activity);
        // 设置接口方法需要的游戏数据
        setGameInfo(activity);
        // 获取登录类型
        getLoginType(activity);
    }

    /**
     * 测量主视图宽度并保存
     *
     * @param activity
     */
    private void setChildAt0Width(Activity activity) {
        // Reads the first child of the window's decor view. Its size is known only after layout,
        // which is why the read is posted.
        final View view = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        // Posting defers the read until the view's queue runs it, after the pending layout pass. A
        // direct read during startup would give a measured width of 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = view.getMeasuredWidth();
                ImageUtils.setSharePreferences(activity, "valnenex_main_width", viewWidth);
            }
        });
    }

    /**
     * 设置接口参数
     *
     * @param activity
     */
    private void setGameInfo(Activity activity) {
        // 初始化游戏信息
        DywAppInfo app = new DywAppInfo();
        app.setCtx(activity);
        // The app id is the integer meta-data turned into a string; for example, 1001 becomes
        // "1001".
        app.setAppId(DywHttpUtils.getIntFromMetaData(activity, "DYW_GAME_ID") + "");
        app.setAppKey(DywHttpUtils.getStringFromMetaData(activity, "DYW_APP_KEY"));
        // A channel meta-data value of 0 is replaced by 67: a value of 0 gives "67", and a value
        // of 12 gives "12".
        app.setChannelId((DywHttpUtils.getIntFromMetaData(activity, "DYW_CHANNELID")==0?67:DywHttpUtils.getIntFromMetaData(activity, "DYW_CHANNELID")) + "");
        // Hands the game info to DywControlCenter before getLoginType starts any server query.
        DywControlCenter.getInstance().inital(app);
        // 获取客服地址
        if (app.getChannelId() != null) {
            // Fetches customer service contact data off the main thread and caches it in shared
            // preferences under the valnenex_kf keys for later reads.
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        KfAddress kfAddress = SystemService.getInstance().getKfAddress(DywHttpUtils.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                                ImageUtils.getApplicationName(activity), "123456789", "", "", "");
                        // Only a ret of 1 overwrites the cache. Any other ret leaves values from
                        // an earlier run in place.
                        if (kfAddress.getRet() == 1) {
                            ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_phonenum", kfAddress.getPhonenum());
                            ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_url", kfAddress.getContact_url());
                            ImageUtils.setSharePreferences(activity, "valnenex_kfqqaddress_url", kfAddress.getQq_url());
                            ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_state", kfAddress.getState());
                        }
                    } catch (Exception e) {
                        // Any exception, including a failed network call, resets the cache to
                        // empty strings and a state of 1.
                        ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_phonenum", "");
                        ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "valnenex_kfqqaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_state", 1);
                    }
                }
            });
        }

        // These three ids feed getLoginType and every login JSON, so they are read here, before
        // initSDK calls getLoginType.
        mAgentId = CommonFunctionUtils.getAgentId(activity);
        mSiteId = CommonFunctionUtils.getSiteId(activity);
        mDeviceId = Util.getDeviceParams(activity);
    }

    /**
     * 获取登录方式
     *
     * @param activity
     */
    private void getLoginType(final Activity activity) {
        // Runs on the shared pool. The reply comes back to onDywRequestFinished with flag "login",
        // which sets mLoginPlatformFlag and initialises DywSDK.
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // 向服务器查询登录方式
                String gameVersion = CommonFunctionUtils.getDywGameVersion(activity);
                // Sends the game id, saved platform type, agent and site ids, channel key and game
                // version. mAgentId and mSiteId are read when the task runs, not when it is
                // queued.
                PayService.getInstance().getLoginPlatformFlag(DywHttpUtils.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                        ImageUtils.getIntKeyForValue(activity, "valnenex_login_platformType") + "", mAgentId, mSiteId, CommonFunctionUtils.getDywChannelKey(activity) + "", gameVersion, "login", DywConnectSDK.this);
            }
        });
    }


    /**
     * Installs the DywSDK listener that turns platform events into calls on mSDKCallBack. It needs
     * mSDKCallBack to be set first.
     */
    private void setCallBackListener(final Activity activity) {
        DywSDK.getInstance().setSDKListener(new DywSDKListener() {
            @Override
            public void onAuthResult(final DywToken authResult) {
                // A successful token gets the cached nickname and head URL before the game sees
                // it. Any exception here is only printed, so the logged-in marker can stay false.
                if (authResult.isSuc()) {
                    try {
                        Log.i("valnenex", "get Token success !");
                        authResult.setNickName(getNickName(activity));
                        authResult.setHeadUrl(getHeadUrl(activity));
                        mSDKCallBack.onLoginResult(authResult);
                        ValneNexCrash.getInstance().login(authResult.getUsername());
                        // Reached only if the game callback and the crash plugin returned without
                        // throwing.
                        ImageUtils.setSharePreferences(activity, "DYW_COM_PLATFORM_SUCCESS", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed token is reported only as a toast of its message, posted to the UI
                    // thread. The game callback is not told.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Log.i("valnenex", "get Token fail !");
                            if (authResult.getMsg() != null) {
                                ToastUtils.toastShow(activity, authResult.getMsg());
                            }
                        }
                    });
                }
            }

            @Override
            public void onInitResult(DywInitResult result) {

            }

            @Override
            public void onLoginResult(String result) {
            }

            // On the UI thread, tells the game LOGOUT_ACCOUNT_SUCCESS, clears the logged-in marker
            // and ends the crash plugin's user session.
            @Override
            public void onLogout() {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        android.util.Log.i("valnenex", "logout sdk inner");
                        mSDKCallBack.onLogoutResult(NetReturnCode.LOGOUT_ACCOUNT_SUCCESS);
                        ImageUtils.setSharePreferences(activity, "DYW_COM_PLATFORM_SUCCESS", false);
                        ValneNexCrash.getInstance().logout();
                    }
                });
            }

            @Override
            public void onPayResult(DywPayResult result) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }

            // Maps DywSDK result codes to game callbacks. INIT_SUCCESS becomes onInitResult(0).
            // INIT_FAIL, LOGIN_FAIL and unknown codes are only logged, so the game hears nothing
            // for them. User-plugin and ad codes are passed through unchanged.
            @Override
            public void onResult(int code, String msg) {
                switch (code) {
                    case NetReturnCode.LOGOUT_ACCOUNT_SUCCESS: // logout
                        mSDKCallBack.onLogoutResult(code);
                        break;
                    case DywCode.CODE_INIT_SUCCESS: // init success
                        mSDKCallBack.onInitResult(0);
                        Log.i("valnenex", "onResult:init success");
                        break;
                    case DywCode.CODE_INIT_FAIL: // init fail
                        Log.i("valnenex", "onResult:init fail");
                        break;
                    case DywCode.CODE_LOGIN_FAIL: // login fail
                        Log.i("valnenex", "onResult:login fail");
                        break;
                    // Payment outcomes reach the game only through these two codes, translated to
                    // the NetReturnCode pay values.
                    case DywCode.CODE_PAY_SUCCESS:
                        mSDKCallBack.onPayResult(NetReturnCode.PAY_DYW_SUCCESS);
                        break;
                    case DywCode.CODE_PAY_FAIL:
                        mSDKCallBack.onPayResult(NetReturnCode.PAY_DYW_FAILED);
                        break;
                    case DywCode.CODE_UNLOGIN:
                        android.util.Log.i("valnenex", "CODE_UNLOGIN");
                        // CODE_UNLOGIN is surfaced to the game as a cancelled login.
                        mSDKCallBack.onLoginCancel();
                        break;
                    case DywCode.CODE_INIT_USERPLUGIN_SUCCESS:
                        mSDKCallBack.onInitUserPluginResult(code);
                        break;
                    case DywCode.CODE_NOT_INIT_USERPLUGIN: // not init userPlugin
                        mSDKCallBack.onInitUserPluginResult(code);
                        break;
                    // banner状态
                    case DywCode.CODE_BANNER_AD_ERROR:
                    case DywCode.CODE_BANNER_AD_HAVE_NOT:
                    case DywCode.CODE_BANNER_AD_CLICKED:
                    case DywCode.CODE_BANNER_AD_SHOW:
                    case DywCode.CODE_BANNER_AD_SELECTED:
                    case DywCode.CODE_BANNER_AD_CANCEL:
                    case DywCode.CODE_BANNER_AD_IDLE:
                    case DywCode.CODE_BANNER_AD_DOWNLOADACTIVE:
                    case DywCode.CODE_BANNER_AD_DOWNLOADPAUSED:
                    case DywCode.CODE_BANNER_AD_DOWNLOADFAILED:
                    case DywCode.CODE_BANNER_AD_INSTALLED:
                    case DywCode.CODE_BANNER_AD_DOWNLOADFINISHED:
                        mSDKCallBack.onBannerADResult(code);
                        break;
                    // 全屏视频
                    case DywCode.CODE_FULLVIDEO_AD_LOAD_ERROR:
                    case DywCode.CODE_FULLVIDEO_AD_LOADED:
                    case DywCode.CODE_FULLVIDEO_AD_SHOW:
                    case DywCode.CODE_FULLVIDEO_AD_BARCLICK:
                    case DywCode.CODE_FULLVIDEO_AD_CLOSE:
                    case DywCode.CODE_FULLVIDEO_AD_COMPLETE:
                    case DywCode.CODE_FULLVIDEO_AD_SKIPPED:
                    case DywCode.CODE_FULLVIDEO_AD_CACHED:
                        mSDKCallBack.onFullVideoADResult(code);
                        break;
                    // 插屏广告
                    case DywCode.CODE_INTERACTION_AD_LOAD_ERROR:
                    case DywCode.CODE_INTERACTION_AD_LOADED:
                    case DywCode.CODE_INTERACTION_AD_CLICKED:
                    case DywCode.CODE_INTERACTION_AD_SHOW:
                    case DywCode.CODE_INTERACTION_AD_DISMISS:
                    case DywCode.CODE_INTERACTION_AD_IDLE:
                    case DywCode.CODE_INTERACTION_AD_DOWNLOADACTIVE:
                    case DywCode.CODE_INTERACTION_AD_DOWNLOADPAUSED:
                    case DywCode.CODE_INTERACTION_AD_DOWNLOADFAILED:
                    case DywCode.CODE_INTERACTION_AD_DOWNLOADFINISHED:
                    case DywCode.CODE_INTERACTION_AD_INSTALLED:
                        mSDKCallBack.onInteractionADResult(code);
                        break;
                    default:
                        Log.i("valnenex", "code :" + code);
                        break;
                }
            }
        });
    }

    /**
     * Reads cached profile values. setNickName and setHeadUrl write the same keys, and
     * onAuthResult copies them into each successful token.
     */
    public String getNickName(Activity activity) {
        return ImageUtils.getStringKeyForValue(activity, "DYW_SDK_NICK_NAME");
    }

    public String getHeadUrl(Activity activity) {
        return ImageUtils.getStringKeyForValue(activity, "DYW_SDK_HEAD_URL");
    }

    public void setNickName(Activity activity, String mNickName) {
        ImageUtils.setSharePreferences(activity, "DYW_SDK_NICK_NAME", mNickName);
    }

    public void setHeadUrl(Activity activity, String mHeadUrl) {
        ImageUtils.setSharePreferences(activity, "DYW_SDK_HEAD_URL", mHeadUrl);
    }

    /**
     * Runs the ValneNexWechat login on the UI thread and passes isShow to it unchanged. Code -1
     * reports a cancelled login; code 0 builds the login JSON from the global session and hands it
     * to DywSDK.onLoginResult. Any other code is ignored.
     */
    public void dywLoginWechat(final Activity activity, final boolean isShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // register is called before every login, so each attempt registers again.
                ValneNexWechat.getInstance().register(activity);
                ValneNexWechat.getInstance().login(activity, new DywCallBackListener.OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code) {
                        switch (code) {
                            case -1:
                                mSDKCallBack.onLoginCancel();
                                break;
                            case 0:
                                // On code 0, the uname and session id are read from
                                // DywBaseInfo.gSessionObj.
                                String uname = DywBaseInfo.gSessionObj.getUname();
                                String sessionId = DywBaseInfo.gSessionObj.getSessionid();
                                // Every login route in this class passes platflag "1".
                                String result = getDywLoginParam(uname, sessionId, mDeviceId, mAgentId, mSiteId, "1");
                                DywSDK.getInstance().onLoginResult(result, activity);
                                break;
                        }
                    }

                    @Override
                    public void finishLogoutProcess(int arg0) {
                        // 第三方平台注销
                        if (DywSDK.getInstance().getUToken() != null) {
                            DywSDK.getInstance().getUToken().setExtension(null);
                            DywSDK.getInstance().getUToken().setSdkUserID(null);
                            DywSDK.getInstance().getUToken().setSdkUsername(null);
                            DywSDK.getInstance().getUToken().setSuc(false);
                            DywSDK.getInstance().getUToken().setToken(null);
                            DywSDK.getInstance().getUToken().setUserID(0);
                            DywSDK.getInstance().getUToken().setUsername(null);
                        }
                        DywSDK.getInstance().onLogout();
                    }
                }, isShow);
            }
        });
    }

    /**
     * Same flow as dywLoginWechat through ValneNexQQ, without the isShow option.
     */
    public void dywLoginQQ(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ValneNexQQ.getInstance().register(activity);
                ValneNexQQ.getInstance().login(activity, new DywCallBackListener.OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code) {
                        switch (code) {
                            case -1:
                                mSDKCallBack.onLoginCancel();
                                break;
                            case 0:
                                String uname = DywBaseInfo.gSessionObj.getUname();
                                String sessionId = DywBaseInfo.gSessionObj.getSessionid();
                                String result = getDywLoginParam(uname, sessionId, mDeviceId, mAgentId, mSiteId, "1");
                                DywSDK.getInstance().onLoginResult(result, activity);
                                break;
                        }
                    }

                    @Override
                    public void finishLogoutProcess(int arg0) {
                        // 第三方平台注销
                        if (DywSDK.getInstance().getUToken() != null) {
                            DywSDK.getInstance().getUToken().setExtension(null);
                            DywSDK.getInstance().getUToken().setSdkUserID(null);
                            DywSDK.getInstance().getUToken().setSdkUsername(null);
                            DywSDK.getInstance().getUToken().setSuc(false);
                            DywSDK.getInstance().getUToken().setToken(null);
                            DywSDK.getInstance().getUToken().setUserID(0);
                            DywSDK.getInstance().getUToken().setUsername(null);
                        }
                        DywSDK.getInstance().onLogout();
                    }
                });
            }
        });
    }

    /**
     * Routes a login by mLoginPlatformFlag, but only after the server has answered. Before that,
     * it marks the login as pending and asks again, and the reply branch in onDywRequestFinished
     * calls this method back.
     */
    public void sdkLogin(final Activity activity) {
        if (!isGetLoginType) {
            Log.i("valnenex", "getlogin type fail");
            isLoginAfter = true;
            // Each call here starts a new query. The reply that replays the login clears
            // isLoginAfter.
            getLoginType(activity);
        } else {
            // Identity comparison matches here because mLoginPlatformFlag only ever holds the
            // THIRDPLATFORM or DYWPLATFORM constants or the literal "0", which Java interns as the
            // same object as THIRDPLATFORM.
            if (mLoginPlatformFlag == THIRDPLATFORM) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.i("valnenex", "ValneNexUser.getInstance().login()");
                        ValneNexUser.getInstance().login();
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Own-platform route: DywShowGameNotice.show takes a login listener that
                        // handles codes and logout exactly as dywLoginWechat does.
                        DywShowGameNotice.getInstance().show(activity, new DywCallBackListener.OnLoginProcessListener() {
                            @Override
                            public void finishLoginProcess(int code) {
                                switch (code) {
                                    case -1:
                                        mSDKCallBack.onLoginCancel();
                                        break;
                                    case 0:
                                        String uname = DywBaseInfo.gSessionObj.getUname();
                                        String sessionId = DywBaseInfo.gSessionObj.getSessionid();
                                        String result = getDywLoginParam(uname, sessionId, mDeviceId, mAgentId, mSiteId, "1");
                                        DywSDK.getInstance().onLoginResult(result, activity);
                                        break;
                                }
                            }

                            @Override
                            public void finishLogoutProcess(int arg0) {
                                // 第三方平台注销
                                if (DywSDK.getInstance().getUToken() != null) {
                                    DywSDK.getInstance().getUToken().setExtension(null);
                                    DywSDK.getInstance().getUToken().setSdkUserID(null);
                                    DywSDK.getInstance().getUToken().setSdkUsername(null);
                                    DywSDK.getInstance().getUToken().setSuc(false);
                                    DywSDK.getInstance().getUToken().setToken(null);
                                    DywSDK.getInstance().getUToken().setUserID(0);
                                    DywSDK.getInstance().getUToken().setUsername(null);
                                }
                                DywSDK.getInstance().onLogout();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 拼接登录参数JSON
     */
    private String getDywLoginParam(String userName, String sessionId, String deviceid, String agentId, String siteId, String valnenexFlag) {
        // Builds the login payload. For example, openid "u1", sessionid "s9" and platflag "1" give
        // {"openid":"u1","sessionid":"s9",...,"platflag":"1"}. org.json removes a key whose value
        // is null, so a null id is left out of the JSON.
        JSONObject ext = new JSONObject();
        try {
            ext.put("openid", userName);
            ext.put("sessionid", sessionId);
            ext.put("uuid", deviceid);
            ext.put("agent_id", agentId);
            ext.put("site_id", siteId);
            ext.put("platflag", valnenexFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext.toString();
    }

    /**
     * Logs out through the current route: third-party users through ValneNexUser.logout, others
     * through DywAPI.dywLogout, whose callback clears the token on the UI thread.
     */
    public void sdkLogout(final Activity activity) {
        Log.i("valnenex", "logout");
        // Before the login-type reply, the flag still holds "0", so a logout at that point takes
        // the third-party branch.
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            ValneNexUser.getInstance().logout();
        } else {
            DywAPI.getInstance().dywLogout(activity, new DywCallBackListener.OnCallbackListener() {

                @Override
                public void callback(int code, RegInfo info) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // 第三方平台注销
                            if (DywSDK.getInstance().getUToken() != null) {
                                DywSDK.getInstance().getUToken().setExtension(null);
                                DywSDK.getInstance().getUToken().setSdkUserID(null);
                                DywSDK.getInstance().getUToken().setSdkUsername(null);
                                DywSDK.getInstance().getUToken().setSuc(false);
                                DywSDK.getInstance().getUToken().setToken(null);
                                DywSDK.getInstance().getUToken().setUserID(0);
                                DywSDK.getInstance().getUToken().setUsername(null);
                                Log.i("valnenex", "logout game inner");
                                DywSDK.getInstance().onResult(NetReturnCode.LOGOUT_ACCOUNT_SUCCESS, "logout success");
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Reports role events. dataType 3 also stores the role id, name and server through DywAPI, and
     * third-party logins forward the data to ValneNexUser. Every call then uploads it to the
     * server along with device details.
     */
    public void submitExtendData(Activity activity, DywUserExtraData extraData) {
        if (extraData.getDataType() == 3) {
            try {
                DywAPI.getInstance().dywSetGamePlayerInfo(activity, extraData.getRoleID(), extraData.getRoleName(), extraData.getServerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Uses the same route flag as sdkLogout, so before the login-type reply this branch is
        // taken.
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            ValneNexUser.getInstance().submitExtraData(extraData);
        }
        // Types 1 to 5 are only logged; other values fall through without any log line.
        switch (extraData.getDataType()) {
            case 1:
                Log.i("valnenex", "proxy");
                break;
            case 2:
                Log.i("valnenex", "create role");
                break;
            case 3:
                Log.i("valnenex", "enter game");
                break;
            case 4:
                Log.i("valnenex", "leavel up");
                break;
            case 5:
                Log.i("valnenex", "exit");
                break;
        }
        Log.i("valnenex", "createroletime : " + extraData.getRoleCreateTime());
        String siteId = CommonFunctionUtils.getSiteId(activity);
        String agentId = CommonFunctionUtils.getAgentId(activity);
        String network = NetUtils.getNetworkStateName(activity);

        String screen_resolution = ScreenUtils.getScreenResolution(activity);
        String system = Build.VERSION.RELEASE;
        String battery = ImageUtils.getIntKeyForValue(activity, "valnenex_phone_battery") + "";

        String processor_model = PhoneBaseInfoHelper.getCpuName(activity);
        String baseband = PhoneBaseInfoHelper.getBaseband_Ver();
        // Missing site or agent ids (null, "0" or "") are only logged. The upload goes ahead with
        // them.
        if (siteId == null || "0".equals(siteId) || "".equals(siteId)) {
            Log.i("feng", "不存在sid");
        }
        if (agentId == null || "0".equals(agentId) || "".equals(agentId)) {
            Log.i("feng", "不存在uid");
        }
        // Without a token, both the user id and the user name are sent as "nologin".
        SystemService.getInstance().upDataToServer(activity, extraData, DywHttpUtils.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                ImageUtils.getIntKeyForValue(activity, "valnenex_login_platformType") + "", DywSDK.getInstance().getUToken() == null ? "nologin" : DywSDK.getInstance().getUserID(), DywSDK.getInstance().getUToken() == null ? "nologin" : DywSDK.getInstance().getUToken().getUsername(),
                agentId, siteId, network, screen_resolution, system, battery, processor_model, baseband);
    }

    /**
     * Builds a DywSDKBehavior for sdk_action_id from ids, login state and PhoneModel device
     * details. It calls SystemService directly, not through the thread pool.
     */
    public void uploadSDKBehavior(final Activity activity, int sdk_action_id) {
        DywSDKBehavior data = new DywSDKBehavior();
        data.setSdk_action_id(sdk_action_id);
        String siteId = CommonFunctionUtils.getSiteId(activity);
        String agentId = CommonFunctionUtils.getAgentId(activity);
        if (siteId == null || "0".equals(siteId) || "".equals(siteId)) {
            Log.i("feng", "不存在sid");
        }
        if (agentId == null || "0".equals(agentId) || "".equals(agentId)) {
            Log.i("feng", "不存在uid");
        }
        // Logged-in users send their id and name, with a null name sent as the text "null".
        // Everyone else sends "0" and "null".
        if (DywAPI.getInstance().dywIsLogined(activity)) {
            data.setUid(DywSDK.getInstance().getUserID());
            data.setUser_name(DywSDK.getInstance().getUToken().getUsername() + "");
        } else {
            data.setUid("0");
            data.setUser_name("null");
        }

        data.setAgent_id(agentId);
        data.setSite_id(siteId);
        data.setDevice_id(PhoneModel.getInstance(activity).getDeviceId());
        // Sends the raw channel meta-data, so a 0 here stays "0" instead of becoming the 67 used
        // in setGameInfo.
        data.setChannel_id(DywHttpUtils.getIntFromMetaData(activity, "DYW_CHANNELID") + "");
        data.setGame_id(DywHttpUtils.getIntFromMetaData(activity, "DYW_GAME_ID") + "");
        data.setDevice_brand(PhoneModel.getInstance(activity).getDeviceBrand());
        data.setDevice_model(PhoneModel.getInstance(activity).getDeviceModel());
        data.setSystem_version(PhoneModel.getInstance(activity).getSystem());
        data.setNetwork(PhoneModel.getInstance(activity).getNetwork());
        data.setApp_version(PhoneModel.getInstance(activity).getApp_version());
        data.setOaid(PhoneModel.getInstance(activity).getOaid());
        data.setMemory(PhoneModel.getInstance(activity).getMemory());
        data.setRemain_memory(PhoneModel.getInstance(activity).getRemainMemory());
        data.setCpu_name(PhoneModel.getInstance(activity).getProcessorModel());
        data.setCpu_count(PhoneModel.getInstance(activity).getCpu_count());
        data.setCpu_max_frequency(PhoneModel.getInstance(activity).getCpu_max_frequency());
        data.setDisk_size(PhoneModel.getInstance(activity).getDisk_size());
        data.setRemain_disk_size(PhoneModel.getInstance(activity).getRemain_disk_size());
        data.setResolution(PhoneModel.getInstance(activity).getScreenResolution());
        SystemService.getInstance().upDataSDKBehaviorToServer(data);
    }

    /**
     * 检查用户是否对应该广告位看过广告
     *
     * @param activity
     * @param slot_id
     */
    public void checkDywADState(final Activity activity, final String slot_id, CheckDywADStateListener listener) {
        // The listener is stored before the task starts. A later call to this method or to
        // checkDywSplashADState replaces it.
        mCheckDywADStateListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Game id and ad app id come from manifest meta-data, and the current user id ties
                // the check to the logged-in user. The reply arrives with flag DYW_CHECK_AD_STATE.
                SystemService.getInstance().checkDywADState(activity, Util.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                        Util.getIntFromMetaData(activity, "DYW_AD_APPID") + "", slot_id,
                        DywSDK.getInstance().getUserID(), "DYW_CHECK_AD_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 上传广告日志信息
     *
     * @param context
     * @param slot
     */
    public void uploadADLog(final Context context, final DywADSlot slot) {
        // The upload runs on the pool with no callback. The catch covers only exceptions from
        // handing the task to the executor; errors inside run are not thrown back here.
        try {
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    SystemService.getInstance().uploadADLog(context, Util.getIntFromMetaData(context, "DYW_GAME_ID") + "", slot);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传广告错误日志信息
     *
     * @param context
     * @param slot
     */
    public void uploadADErrorLog(final Context context, final DywADSlot slot) {
        // Same pattern as uploadADLog, for error entries.
        try {
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    SystemService.getInstance().uploadADErrorLog(context, Util.getIntFromMetaData(context, "DYW_GAME_ID") + "", slot);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查开屏广告位状态（不带用户ID）
     *
     * @param activity
     * @param slot_id
     */
    public void checkDywSplashADState(final Activity activity, final String slot_id, CheckDywADStateListener listener) {
        // Same request as checkDywADState but with an empty user id. Both share the listener and
        // the flag, so overlapping calls report to whichever listener was set last.
        mCheckDywADStateListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkDywADState(activity, Util.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                        Util.getIntFromMetaData(activity, "DYW_AD_APPID") + "", slot_id,
                        "", "DYW_CHECK_AD_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 检查用户是否绑定手机
     *
     * @param activity
     */
    public void checkDywBindPhoneState(final Activity activity, CheckDywBindPhoneListener listener) {
        // Needs a logged-in token. The task reads getUToken().getUsername() on the pool; with no
        // token, that throws inside the worker and the listener is not called.
        mCheckDywBindPhoneListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkDywBindPhoneState(activity, Util.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                        DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_BIND_PHONE_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 检查用户是否绑定微信
     *
     * @param activity
     */
    public void checkDywWeChatBindState(final Activity activity, CheckDywBindListener listener) {
        // Same precondition as checkDywBindPhoneState. The reply uses flag
        // DYW_CHECK_BIND_WECHAT_STATE and carries a nickname and head URL on success.
        mCheckDywBindListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkDywWeChatBindState(activity, Util.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                        DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_BIND_WECHAT_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 检查用户是否绑定QQ
     *
     * @param activity
     */
    public void checkDywQQBindState(final Activity activity, CheckDywBindListener listener) {
        // Has its own listener field, separate from mCheckDywBindListener, so this check and
        // checkDywWeChatBindState can be pending at the same time. Same token precondition.
        mCheckDywQQBindListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkDywQQBindState(activity, Util.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                        DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_BIND_QQ_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 检查提现状态
     *
     * @param activity
     */
    public void checkDywCash(final Activity activity, CheckDywListener listener) {
        // Same token precondition. The reply reports pay_check_phone_pass to the CheckDywListener
        // as the open flag.
        mCheckGRListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkDywCash(activity, Util.getIntFromMetaData(activity, "DYW_GAME_ID") + "",
                        DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_CASH", DywConnectSDK.this);
            }
        });
    }

    /**
     * 发起提现
     *
     * @param activity
     */
    public void getCash(final Activity activity, final String cash_given, final String extension, CheckDywCashListener listener) {
        // Starts a cash request through DywLoginControl with two empty leading arguments, the
        // given amount and extension, and the device params. The reply comes back with flag
        // DYW_GET_CASH.
        mCheckDywCashListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                DywLoginControl.getInstance().startGetCash(activity, "", "", cash_given, extension, Util.getDeviceParams(activity),
                        "DYW_GET_CASH", DywConnectSDK.this);
            }
        });
    }


    /**
     * Uploads behaviour action 44 first. It then exits through the third-party plugin when that
     * plugin supports exit, and otherwise finishes the Activity directly.
     */
    public void sdkExit(Activity activity) {
        // 提交sdk行为
        DywAPI.getInstance().dywUploadSDKBehavior(activity, 44);
        Log.i("valnenex", "exit");
        if (isSupportExit()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ValneNexUser.getInstance().exit();
                }
            });
        } else {
            // finish is called on the caller's thread, not posted to the UI thread like the plugin
            // exit.
            activity.finish();
        }
    }

    /**
     * Only third-party logins can support exit; the own platform always gets false.
     */
    private boolean isSupportExit() {
        boolean isSupport = false;
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            isSupport = ValneNexUser.getInstance().isSupport("exit");
        }
        return isSupport;
    }

    public DywSDKCallBack getCallBackListener() {
        // Null until initSDK has run.
        return mSDKCallBack;
    }

    /**
     * Lifecycle forwarding: the game's Activity calls each of these from its matching callback so
     * DywSDK sees the same events.
     */
    public void onCreate(Bundle savedInstanceState) {
        DywSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DywSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        DywSDK.getInstance().onStart();
    }

    public void onPause() {
        DywSDK.getInstance().onPause();
    }

    public void onResume() {
        DywSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent newIntent) {
        DywSDK.getInstance().onNewIntent(newIntent);
    }

    public void onStop() {
        DywSDK.getInstance().onStop();
    }

    public void onDestroy() {
        DywSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        DywSDK.getInstance().onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        DywSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        DywSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * Handles every request started with this object as callback; the flag picks the branch, and
     * an unknown flag is ignored. The check branches expect JSON with code and msg, plus a data
     * object on the OK code; a missing key throws JSONException and takes that branch's error
     * path.
     */
    @Override
    public void onDywRequestFinished(String flag, Object object) {
        // Login reply: null shows a network error toast. "-1" leaves isGetLoginType false, so the
        // next sdkLogin asks again. Any other value is accepted as a route.
        if (flag.equals("login")) {
            String result = (String) object;
            if (result != null) {
                if (!result.equals(FAILPLATFORM)) {
                    isGetLoginType = true;
                    Log.i("valnenex", "isGetLoginType : " + isGetLoginType);
                    // Activation is reported on every accepted reply, including replies to
                    // repeated queries.
                    DywManage.getInstance().activateGame(mActivity);
                    // "1" selects the own platform. DywSDK is initialised and given INIT_SUCCESS
                    // and NOT_INIT_USERPLUGIN, which the setCallBackListener handler maps to
                    // onInitResult(0) and onInitUserPluginResult. For example, a reply of "1" sets
                    // the flag to "1", while "0" or "7" selects the third party.
                    if (result.equals(DYWPLATFORM)) {
                        mLoginPlatformFlag = DYWPLATFORM;
                        DywSDK.getInstance().init(mActivity);
                        DywSDK.getInstance().onResult(DywCode.CODE_INIT_SUCCESS, "init success");
                        DywSDK.getInstance().onResult(DywCode.CODE_NOT_INIT_USERPLUGIN, "not init userPlugin");
                    } else {
                        // The third-party route only calls init; no init result is sent from here.
                        mLoginPlatformFlag = THIRDPLATFORM;
                        DywSDK.getInstance().init(mActivity);
                    }
                    // Replays a login that sdkLogin deferred, then clears the mark. sdkLogin now
                    // sees isGetLoginType as true and routes directly.
                    if (isLoginAfter) {
                        sdkLogin(mActivity);
                        isLoginAfter = false;
                    }
                } else {
                    // A "-1" reply keeps isLoginAfter set, so the first later accepted reply still
                    // replays the pending login.
                    isGetLoginType = false;
                }
            } else {
                // A null result only shows a toast. isGetLoginType is unchanged, and a pending
                // login stays pending.
                ToastUtils.toastShow(mActivity, DywRUtil.getString(mActivity, "dyw_network_error"));
            }
        } else if (flag.equals("DYW_CHECK_AD_STATE")) {
            // A failed request delivers null; as "null" it fails to parse and takes the error branch.
            String result = String.valueOf(object);
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                // On the OK code, the listener gets data.enum as it is. Any other code, and any
                // parse failure, gives DYW_CHECK_AD_SLOT_ERROR.
                if (code == Constants.DYW_REQUEST_OK_CODE) {
                    JSONObject data = obj.getJSONObject("data");
                    String enum_state = data.getString("enum");
                    mCheckDywADStateListener.state(enum_state);
                } else {
                    mCheckDywADStateListener.state("DYW_CHECK_AD_SLOT_ERROR");
                }
            } catch (JSONException e) {
                mCheckDywADStateListener.state("DYW_CHECK_AD_SLOT_ERROR");
                e.printStackTrace();
            }
        } else if (flag.equals("DYW_CHECK_BIND_PHONE_STATE")) {
            // Both the OK branch and the other branch pass the server code through. An OK reply
            // without a data object throws and reports DYW_REQUEST_JSONERROR_CODE instead.
            String result = String.valueOf(object);
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                if (code == Constants.DYW_REQUEST_OK_CODE) {
                    JSONObject data = obj.getJSONObject("data");
                    mCheckDywBindPhoneListener.result(code);
                } else {
                    mCheckDywBindPhoneListener.result(code);
                }
            } catch (JSONException e) {
                mCheckDywBindPhoneListener.result(Constants.DYW_REQUEST_JSONERROR_CODE);
                e.printStackTrace();
            }
        } else if (flag.equals("DYW_CHECK_BIND_WECHAT_STATE")) {
            String result = String.valueOf(object);
            try {
                // On the OK code, nickName and headUrl must both be in data. On any other code, or
                // if a key is missing, the listener gets nulls with the server code or the JSON
                // error code.
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                if (code == Constants.DYW_REQUEST_OK_CODE) {
                    JSONObject data = obj.getJSONObject("data");
                    String nickName = data.getString("nickName");
                    String headUrl = data.getString("headUrl");
                    mCheckDywBindListener.result(code, nickName, headUrl);
                } else {
                    mCheckDywBindListener.result(code, null, null);
                }
            } catch (JSONException e) {
                mCheckDywBindListener.result(Constants.DYW_REQUEST_JSONERROR_CODE, null, null);
                e.printStackTrace();
            }
        } else if (flag.equals("DYW_CHECK_BIND_QQ_STATE")) {
            // Parses exactly like the DYW_CHECK_BIND_WECHAT_STATE branch but delivers to
            // mCheckDywQQBindListener.
            String result = String.valueOf(object);
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                if (code == Constants.DYW_REQUEST_OK_CODE) {
                    JSONObject data = obj.getJSONObject("data");
                    String nickName = data.getString("nickName");
                    String headUrl = data.getString("headUrl");
                    mCheckDywQQBindListener.result(code, nickName, headUrl);
                } else {
                    mCheckDywQQBindListener.result(code, null, null);
                }
            } catch (JSONException e) {
                mCheckDywQQBindListener.result(Constants.DYW_REQUEST_JSONERROR_CODE, null, null);
                e.printStackTrace();
            }
        } else if (flag.equals("DYW_CHECK_CASH")) {
            // open is true only when the reply has the OK code and data.pay_check_phone_pass is
            // true. The message passed on is "" for a parsed reply and "json error" for a parse
            // failure.
            String result = String.valueOf(object);
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                if (code == Constants.DYW_REQUEST_OK_CODE) {
                    JSONObject data = obj.getJSONObject("data");
                    boolean open = data.getBoolean("pay_check_phone_pass");
                    mCheckGRListener.state(code, "", open);
                } else {
                    mCheckGRListener.state(code, "", false);
                }
            } catch (JSONException e) {
                mCheckGRListener.state(Constants.DYW_REQUEST_JSONERROR_CODE, "json error", false);
                e.printStackTrace();
            }
        } else if (flag.equals("DYW_GET_CASH")) {
            // The server code is passed through whether it is OK or not, and both outcomes are
            // logged with msg.
            String result = String.valueOf(object);
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                android.util.Log.e("valnenex", "code : " + code + ", msg : " + msg);
                if (code == Constants.DYW_REQUEST_OK_CODE) {
                    mCheckDywCashListener.result(code);
                    android.util.Log.e("valnenex", "ok cash return code : " + code);
                } else {
                    mCheckDywCashListener.result(code);
                    android.util.Log.e("valnenex", "cash return code : " + code);
                }
            } catch (JSONException e) {
                mCheckDywCashListener.result(Constants.DYW_REQUEST_JSONERROR_CODE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives checkDywCash results: a code, a short message and the pay_check_phone_pass flag.
     */
    public interface CheckDywListener {
        void state(int code, String msg, boolean open);
    }

    /**
     * Used by checkDywWeChatBindState and checkDywQQBindState. nickName and headUrl are null
     * unless the code is the OK code.
     */
    public interface CheckDywBindListener {
        void result(int code, String nickName, String headUrl);
    }

    /**
     * Receives the server code from checkDywBindPhoneState, or DYW_REQUEST_JSONERROR_CODE.
     */
    public interface CheckDywBindPhoneListener {
        void result(int code);
    }

    /**
     * Receives the getCash result as the server code, or DYW_REQUEST_JSONERROR_CODE.
     */
    public interface CheckDywCashListener {
        void result(int code);
    }

    /**
     * Receives the ad slot state string from data.enum, or DYW_CHECK_AD_SLOT_ERROR.
     */
    public interface CheckDywADStateListener {
        void state(String enum_state);
    }
}
