/*
 * Coordinates the SDK's account flow as a lazily created singleton. inital stores the app id, key,
 * context and channel in DywBaseInfo statics, and login either auto-logs in with a locally saved
 * account or first requests a random account to register. Network work runs on DywThreadManager's
 * pool through DywLoginControl, which is given this object as its callback together with a flag
 * string naming the request. onDywRequestFinished uses that flag to route results: it retries
 * failed register and login requests a limited number of times, saves new credentials, then chains
 * into autoLogin or hands them to a RandomAccountListener. Results reach the game through static
 * listeners held on DywCallBackListener.
 */
package com.valnenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywAppInfo;
import com.valnenex.mobile.base.DywReturnCode;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.utils.StringHelper;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.FastRegResult;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.statistics.util.DywRUtil;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

public class DywControlCenter implements DywRequestCallback {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static DywControlCenter instance;
    /**
     * Activity from the latest login or getRandomAccount call; onDywRequestFinished uses it for
     * toasts and casts it back to Activity to retry.
     */
    private Context mContext;
    /**
     * Counts failed random-account requests on both register paths and is reset only in login;
     * once it passes 2, retries stop and a network error toast is shown.
     */
    private int mRegisterCount = 0;
    /**
     * Guards getRandomAccount(Activity) so only one flagged register request is pending; cleared
     * when its result arrives.
     */
    private boolean isRegistering = false;
    private static final String TAG = "DywControlCenter";
    /**
     * Counts failed login results; because login resets it, the retry path in onDywRequestFinished
     * saves and restores it around the login call.
     */
    private int mLoginCount = 0;
    private DywControlCenter() {
    }

    /**
     * Receives credentials from getRandomAccount(Activity, RandomAccountListener) in place of an
     * automatic login.
     */
    public interface RandomAccountListener {
        void result(String account, String pwd, String uid);
    }

    /**
     * Listener from the last public getRandomAccount call; reused when a null result triggers a
     * retry.
     */
    private RandomAccountListener listener;

    public static DywControlCenter getInstance() {
        if (instance == null) {
            instance = new DywControlCenter();
        }
        return instance;
    }

    /**
     * 判断切换账号时是否重启游戏
     */
    public boolean isRestartSwitchAccount() {
        return DywBaseInfo.gIsRestartWhenSwitchAccount;
    }

    public void setRestartSwitchAccount(boolean restart) {
        DywBaseInfo.gIsRestartWhenSwitchAccount = restart;
    }

    /**
     * 判断用户是否已经登录
     *
     * @param context
     *            android 应用上下文参数
     * @return true 已登录；false 没有登录。
     */
    public boolean isLogin(Context context) {
        // Logged in means a token exists and its user id is nonzero; the context argument is not
        // used.
        return (DywSDK.getInstance().getUToken() != null && DywSDK.getInstance().getUToken()
                .getUserID() != 0);
    }

    /**
     * 获取登陆的用户名
     */
    public String getAccount(Context context) {
        return ImageUtils.getStringKeyForValue(context,
                "valnenex_account");
    }

    /**
     * 获取游戏角色名
     */
    public String getGameRoleName(Context context) {
        return ImageUtils.getStringKeyForValue(context, "game_role");
    }

    /**
     * 从游戏（游戏以及当前角色）退出的通用回调接口注册 注册后，游戏可收到退出通知。
     *
     * @param listener
     */
    public void setOnExitPlatform(
            DywCallBackListener.OnExitPlatformListener listener) {
        // A null listener leaves any previously registered exit listener in place.
        if (listener != null) {
            DywCallBackListener.mExitPlatformListener = listener;
        }
    }

    /**
     * 初始化 SDK
     *
     * @param appInfo
     * @return 0 成功；-5 参数为空
     */
    public int inital(final DywAppInfo appInfo) {
        // Stays 0 unless a required field is missing.
        int statusCode = 0;
        // Only the app info, its context, id and key are checked; the channel id may be null.
        if (appInfo == null || appInfo.getCtx() == null
                || appInfo.getAppId() == null || appInfo.getAppKey() == null) {
            statusCode = DywReturnCode.DYW_COM_PLATFORM_ERROR_PARAM;
        } else {
            DywBaseInfo.gAppId = appInfo.getAppId();
            DywBaseInfo.gAppKey = appInfo.getAppKey();
            DywBaseInfo.gContext = appInfo.getCtx();
            DywBaseInfo.gChannelId = appInfo.getChannelId();
            // Clears any earlier session so getSessionId returns null until gSessionObj is set
            // again.
            DywBaseInfo.gSessionObj = null;
            // Creates the application object and initialises DywR on the pool, so inital returns
            // before this work finishes.
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    DywPlatformApplication.getApp();
                    DywR.init(appInfo.getCtx());
                }
            });
            // Info is uploaded only when the stored flag valnenex_is_upload is true.
            if (ImageUtils.getStringKeyForBoolValue(appInfo.getCtx(),
                    "valnenex_is_upload")) {
                DywLoginControl.getInstance().uploadInfo(appInfo.getCtx());
            }
        }
        return statusCode;
    }

    /**
     * 0-竖屏 1-横屏 2-自动旋转
     * @param screenOrientation 屏幕方向
     */
    public void setScreenOrientation(int screenOrientation) {
        int orientation;
        switch (screenOrientation) {
            case DywAPI.SCREEN_ORIENTATION_PORTRAIT:
                orientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case DywAPI.SCREEN_ORIENTATION_LANDSCAPE:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case DywAPI.SCREEN_ORIENTATION_AUTO:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
            // Unrecognised codes, for example 5, get the same sensor-driven rotation as
            // SCREEN_ORIENTATION_AUTO.
            default:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        }
        // The value is only stored in shared state here, not applied to an Activity.
        DywBaseInfo.screenOrientation = orientation;
    }

    /**
     * 账号登陆
     *
     */
    public void login(Activity ctx) {
        // Remembered so the asynchronous result callback can show toasts and retry on this
        // Activity.
        mContext = ctx;
        // Both retry counters start fresh for each login call.
        mRegisterCount = 0;
        mLoginCount = 0;
        // A saved entry holds account and password joined by a hyphen: "abc-123" splits into
        // account "abc" and password "123".
        String local = CommonFunctionUtils.getAccount();
        // With no saved account, a random account is fetched and registered before any login.
        if(StringHelper.isBlank(local)){
            Log.i("list is 0");
            getRandomAccount(ctx);
        }else{
            String[] localArray =local.split("-");
            String localAccount =localArray[0];
            String localPwd =localArray[1];
            // true is passed as isInput, the same value registerSuccess receives after a fresh
            // registration.
            autoLogin(ctx, localAccount, localPwd, true);
        }


    }

    /**
     * Internal register path: its result arrives under DYW_REGISTER_FLAG and, on success, leads to
     * registerSuccess and then autoLogin.
     */
    private void getRandomAccount(final Activity ctx){
        // A call made while a request is still pending is dropped.
        if(!isRegistering) {
            isRegistering = true;
            // Behavior code 5 is reported to DywAPI before each request, retries included.
            DywAPI.getInstance().dywUploadSDKBehavior(ctx,5);
            android.util.Log.i("valnenex","execute random account");
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    DywLoginControl.getInstance()
                            .getRandomAccount(ctx, "DYW_REGISTER_FLAG", DywControlCenter.this);
                }
            });
        }
    }

    /**
     * Public variant for callers that want the credentials: its result arrives under
     * DYW_REGISTER_LISTENER and goes to the listener without logging in. It has no isRegistering
     * guard.
     */
    public void getRandomAccount(final Activity ctx,RandomAccountListener listener){
        this.listener =listener;
        mContext = ctx;
        DywAPI.getInstance().dywUploadSDKBehavior(ctx,5);
        android.util.Log.i("valnenex","execute random account activity : "+ctx);
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                DywLoginControl.getInstance()
                        .getRandomAccount(ctx, "DYW_REGISTER_LISTENER", DywControlCenter.this);
            }
        });

    }
    /**
     * 使用账号密码及设备信息自动登录
     *
     * @param ctx
     * @param account
     * @param pwd
     */
    public void autoLogin(final Context ctx, final String account,
                          final String pwd, boolean isInput) {
        // Resolution is read on the calling thread; the other device details are gathered inside
        // the pool task.
        final String mScreenResolution = ScreenUtils
                .getScreenResolution(ctx);

        // The "int" flag routes the Integer result into the login branch of onDywRequestFinished.
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                DywLoginControl.getInstance().startAutoLogin(
                        ctx,

                        account,
                        pwd,
                        isInput,
                        NetUtils.getNetworkStateName(ctx),
                        mScreenResolution,
                        Build.VERSION.RELEASE,
                        ImageUtils.getIntKeyForValue(ctx,"valnenex_phone_battery") + "",
                        PhoneBaseInfoHelper.getCpuName(ctx),
                        PhoneBaseInfoHelper.getBaseband_Ver(),
                        Util.getMSADeviceParams(ctx),
                        Build.MODEL, Build.MANUFACTURER,
                        PhoneBaseInfoHelper.getTotalMemory(ctx) + "",
                        PhoneBaseInfoHelper.getAvailMemory(ctx)
                                + "",
                        PhoneBaseInfoHelper.getNumCpuCores() + "",
                        PhoneBaseInfoHelper.getMaxCpuFreq(),
                        PhoneBaseInfoHelper.getTotalInternalMemorySize()
                                + "",
                        PhoneBaseInfoHelper
                                .getAvailableInternalMemorySize() + "",
                        CommonFunctionUtils.getDywGameVersion(ctx),
                        "int", DywControlCenter.this);
            }
        });
    }

    /**
     * 退出账号
     *
     * @param ctx
     * @param listener 退出监听
     */
    public void logout(Context ctx,
                       DywCallBackListener.OnCallbackListener listener) {
        // A null listener keeps the previously registered logout listener.
        if (listener != null) {
            DywCallBackListener.mLogoutListener = listener;
        }
        DywLoginControl.getInstance().startLogoutThread(ctx);
    }

    /**
     * 获取sessionid，如果为空，就是未登录
     *
     * @return 已登录且会话存在时返回 sessionid，否则返回 null
     */
    public String getSessionId(Context ctx) {
        // Null when not logged in, and also when no session object exists even though the token is
        // valid.
        return (isLogin(ctx) && DywBaseInfo.gSessionObj != null ? DywBaseInfo.gSessionObj
                .getSessionid() : null);
    }
    public void setRegisterListener(DywCallBackListener.OnCallbackListener registerListener) {
        // A null listener keeps the previously registered one.
        if(registerListener != null){
            DywCallBackListener.mRegisterListener  = registerListener;
        }

    }

    /**
     * Notifies the register listener with code 0 and a RegInfo holding account and password, then
     * logs in with them.
     */
    public void registerSuccess(Context context,final String account,final String pwd,boolean input){
        if(DywCallBackListener.mRegisterListener != null) {
            RegInfo info  = new RegInfo();
            info.setU(account);
            info.setP(pwd);
            DywCallBackListener.mRegisterListener.callback(0,info);
        }
        // Uses the stored mContext, not the context parameter.
        autoLogin(mContext,account,pwd,input);
    }

    @Override
    public void onDywRequestFinished(String flag, Object object) {
        // Dispatches on the flag given with each request: DYW_REGISTER_FLAG, DYW_REGISTER_LISTENER
        // or "int"; any other flag is ignored.
        if (flag.equals("DYW_REGISTER_FLAG")){
            FastRegResult result = (FastRegResult) object;
            // A null result counts as a network failure and is retried.
            if(result == null){
                mRegisterCount++;
                // Cleared before the retry so the guarded getRandomAccount runs again.
                isRegistering = false;
                // Worked count: the first and second failures retry, and the third shows the
                // network error toast and stops.
                if(mRegisterCount > 2){
                    ToastUtils.toastShow(mContext,
                            DywRUtil.getString(mContext, "dyw_app_network_error"));
                }else{
                    getRandomAccount((Activity) mContext);
                }
            }else{
                // Ret 1 means success; any other value reports DYW_REGISTER_FAIL and shows the
                // server message.
                if(result.getRet() == 1) {
                    if (!TextUtils.isEmpty(result.getUname())) {
                        Log.i("uname = " + result.getUname());
                        String account = result.getUname();
                        String pwd = result.getPwd();
                        String uid = result.getUid();

                        if (result.getUname() == null) {
                            ToastUtils.toastShow(mContext, DywRUtil.getString(mContext,
                                    "dyw_no_account_obtained"));
                            if(DywCallBackListener.mRegisterListener != null) {
                                DywCallBackListener.mRegisterListener.callback(DywReturnCode.DYW_REGISTER_FAIL,null);
                            }
                        } else if(account != null && pwd != null){
                            // Saves the uid and credentials so the next login finds them locally.
                            CommonFunctionUtils.setAccountID(uid);
                            CommonFunctionUtils.setAccount(account,pwd);
                            registerSuccess(mContext,account,pwd,true);

                        }

                    }
                }else{
                    if(DywCallBackListener.mRegisterListener != null) {
                        DywCallBackListener.mRegisterListener.callback(DywReturnCode.DYW_REGISTER_FAIL,null);
                    }
                    ToastUtils.toastShow(mContext, result.getMsg());
                }
                // Reached for every non-null result, so a new register request can start.
                isRegistering=false;
            }
        } else if(flag.equals("DYW_REGISTER_LISTENER")){
            // Handled like the branch above, except that results go to listener, no login follows
            // and the uid is not saved.
            FastRegResult result = (FastRegResult) object;
            if(result == null){
                // Shares mRegisterCount with the other branch; there is no isRegistering flag to
                // clear on this path.
                mRegisterCount++;
                if(mRegisterCount > 2){
                    ToastUtils.toastShow(mContext,
                            DywRUtil.getString(mContext, "dyw_app_network_error"));
                }else{
                    // The retry reuses the stored listener.
                    getRandomAccount((Activity) mContext, listener);
                }
            }else{
                if(result.getRet() == 1) {
                    if (!TextUtils.isEmpty(result.getUname())) {
                        Log.i("uname = " + result.getUname());
                        String account = result.getUname();
                        String pwd = result.getPwd();
                        String uid = result.getUid();

                        if (result.getUname() == null) {
                            ToastUtils.toastShow(mContext, DywRUtil.getString(mContext,
                                    "dyw_no_account_obtained"));
                            if(DywCallBackListener.mRegisterListener != null) {
                                DywCallBackListener.mRegisterListener.callback(DywReturnCode.DYW_REGISTER_FAIL,null);
                            }
                        } else if(account != null && pwd != null){
                            CommonFunctionUtils.setAccount(account,pwd);
                            // Hands the new credentials to the caller rather than logging in.
                            listener.result(account,pwd,uid);

                        }

                    }
                }else{
                    if(DywCallBackListener.mRegisterListener != null) {
                        DywCallBackListener.mRegisterListener.callback(DywReturnCode.DYW_REGISTER_FAIL,null);
                    }
                    ToastUtils.toastShow(mContext, result.getMsg());
                }
            }
        } else if (flag.equals("int")){
            // Login results arrive as Integer codes.
            int result = (Integer) object;
            // A failed login retries through login, which starts again from saved credentials or
            // registration.
            if(result == DywReturnCode.DYW_COM_PLATFORM_ERROR_LOGIN_FAIL){
                mLoginCount++;
                if(mLoginCount > 2){
                    ToastUtils.toastShow(mContext,
                            DywRUtil.getString(mContext, "dyw_app_network_error"));
                } else {
                    // login resets mLoginCount to 0, so the value is saved and restored to keep
                    // the limit counting; the third failure stops retrying.
                    int loginCount = mLoginCount;
                    login((Activity) mContext);
                    mLoginCount = loginCount;
                }
            }else {
                // Any other code needs a session object; without one a login-failure toast is
                // shown and the login listener is not notified.
                if (DywBaseInfo.gSessionObj == null) {
                    ToastUtils.toastShow(mContext,
                            DywRUtil.getString(mContext, "dyw_loginfail"));
                    return;
                }
                int sessionRet = DywBaseInfo.gSessionObj.getRet();
                // A session whose ret is not 1 shows its message, but the code is still forwarded
                // below.
                if (sessionRet != 1) {
                    ToastUtils.toastShow(mContext, DywBaseInfo.gSessionObj.getMsg());
                }
            }
            // Login-failure codes also reach this point, whether retried or not, so the listener
            // receives the code of each attempt.
            if (DywCallBackListener.mOnLoginProcessListener != null) {
                DywCallBackListener.mOnLoginProcessListener.sendEmptyMessage(result);
            } else {
                Log.d(TAG,
                        "DywCallBackListener.mOnLoginProcessListener = null");
            }
        }
    }
}
