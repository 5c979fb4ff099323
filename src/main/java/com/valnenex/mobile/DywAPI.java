/*
 * Singleton entry point that games call into the SDK. Most methods forward to DywConnectSDK,
 * DywControlCenter or DywSDK, and the binding and cash features first check that a user is logged
 * in. dywInitSDK and dywCheckPermissions store the listener and whether SDK initialization should
 * follow. When a required permission is missing, they launch DywCheckPermissionsActivity, and the
 * host must pass its activity results to dywOnActivityResult, which closes the app on denial or
 * reports the grant and, for the init path, runs initSDK. Login runs a version update check first,
 * and the host forwards its lifecycle callbacks through the dywOn* methods.
 */
package com.valnenex.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.valnenex.game.sdk.DywBindListener;
import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.imp.DywBindPhoneListener;
import com.valnenex.game.sdk.plugin.ValneNexQQ;
import com.valnenex.game.sdk.plugin.ValneNexWechat;
import com.valnenex.game.sdk.plugin.ValneNexWithDraw;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.activity.DywCheckPermissionsActivity;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.base.DywReturnCode;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.utils.permissions.PermissionsChecker;
import com.valnenex.mobile.widget.view.DywBindingPhoneDialog;
import com.valnenex.sdk.net.model.DywADSlot;
import com.valnenex.sdk.net.model.KfAddress;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.util.DywRUtil;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

import java.util.Arrays;

public class DywAPI {

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static DywAPI commplatform = null;
    /**
     * Returned by getVersion and logged by dywPrintVersion.
     */
    private final String mVersion = "1.8.5.0";
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_AUTO = 2;
    /**
     * Stored by dywInitSDK or dywCheckPermissions so that dywOnActivityResult can report the
     * permission result after the permission activity returns; it stays null if neither has run.
     */
    private DywSDKCallBack listener;
    private PermissionsChecker mPermissionsChecker;
    /**
     * True after dywInitSDK and false after dywCheckPermissions; it decides whether a granted
     * permission result goes on to call initSDK.
     */
    private boolean isInit = true;

    public static DywAPI getInstance() {
        if (commplatform == null) {
            commplatform = new DywAPI();
        }
        return commplatform;
    }

    private DywAPI() {

    }


    /**
     * When lacksPermissions returns null, the listener is told at once with
     * DYW_REQUEST_PERMISSIONS_GRANTEDED and initSDK runs immediately. Otherwise initialization
     * waits until dywOnActivityResult receives the granted result, which reports
     * DYW_REQUEST_PERMISSIONS_GRANTED and then calls initSDK.
     */
    public void dywInitSDK(Activity context, DywSDKCallBack listener) {

        mPermissionsChecker = new PermissionsChecker(context);
        isInit = true;
        this.listener = listener;
        if (mPermissionsChecker.lacksPermissions(getDywPermissions()) == null) {
            Log.i("valnenex", "enter sdk init");

            listener.onPermissionsResult(DywReturnCode.DYW_REQUEST_PERMISSIONS_GRANTEDED);
            DywConnectSDK.getInstance().initSDK(context, this.listener);
        } else {
            Log.i("valnenex", "enter permissions activity");

            startPermissionsActivity(context);
        }
    }

    /**
     * Same permission check as dywInitSDK, but clearing isInit means a later grant only notifies
     * the listener and never starts initSDK.
     */
    public void dywCheckPermissions(Activity context, DywSDKCallBack listener) {

        mPermissionsChecker = new PermissionsChecker(context);
        this.listener = listener;
        isInit = false;
        if (mPermissionsChecker.lacksPermissions(getDywPermissions()) == null) {
            listener.onPermissionsResult(DywReturnCode.DYW_REQUEST_PERMISSIONS_GRANTEDED);
        } else {
            com.valnenex.mobile.log.Log.i("enter permissions activity");
            startPermissionsActivity(context);
        }
    }

    /**
     * Android Q (API 29) and above use DYW_PERMISSIONS_P and older releases use DYW_PERMISSIONS.
     * The current static arrays are returned, so entries added by addPermissions are included.
     */
    public String[] getDywPermissions() {
        com.valnenex.mobile.log.Log.e("sdk int " + android.os.Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Constants.DYW_PERMISSIONS_P;
        } else {
            return Constants.DYW_PERMISSIONS;
        }
    }

    /**
     * Appends only to the list for the running API level, by copying it into an array one slot
     * longer and replacing the static field. For example, a list of 3 becomes 4 with the new entry
     * at index 3. Duplicates are not checked, and only checks made after this call include the new
     * permission.
     */
    public static void addPermissions(String add) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] str = Arrays.copyOf(Constants.DYW_PERMISSIONS_P, Constants.DYW_PERMISSIONS_P.length + 1);
            str[Constants.DYW_PERMISSIONS_P.length] = add;
            Constants.DYW_PERMISSIONS_P = str;
        } else {
            String[] str = Arrays.copyOf(Constants.DYW_PERMISSIONS, Constants.DYW_PERMISSIONS.length + 1);
            str[Constants.DYW_PERMISSIONS.length] = add;
            Constants.DYW_PERMISSIONS = str;
        }
    }

    public void dywSetScreenOrientation(int screenOrientation) {
        DywControlCenter.getInstance().setScreenOrientation(screenOrientation);
    }

    public boolean dywIsLogined(Context context) {
        return DywControlCenter.getInstance().isLogin(context);
    }

    public void dywSetOnExitPlatform(DywCallBackListener.OnExitPlatformListener onExitPlatform) {
        DywControlCenter.getInstance().setOnExitPlatform(onExitPlatform);
    }

    public void dywLogout(Context context, DywCallBackListener.OnCallbackListener callbackListener) {
        DywControlCenter.getInstance().logout(context, callbackListener);
    }

    public void dywLogin(final Activity activity) {
        // Repeated taps within Util's double-click window are dropped before any network or update
        // work starts.
        if (Util.isFastDoubleClick(activity)) {
            Log.i("valnenex", "login too fast double click");
            return;
        }

        if (!CommonFunctionUtils.isNetWorkAvailable(activity)) {
            ToastUtils.toastShow(activity, activity.getString(DywR.string.dyw_network_error));
            return;
        }
        // The login proceeds for every update result code except DYW_UPDATESTATUS_FORCES_LOADING,
        // which leaves the login waiting on the forced update.
        DywVisionUpdate dywVisionUpdate = new DywVisionUpdate(activity, new DywCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code, RegInfo regInfo) {
                switch (code) {
                    case DywReturnCode.DYW_UPDATESTATUS_FORCES_LOADING:
                        break;
                    default:
                        com.valnenex.mobile.log.Log.i("sdkLogin");
                        DywConnectSDK.getInstance().sdkLogin(activity);
                        break;
                }

            }
        });
        dywVisionUpdate.checkUpdte(activity);
    }

    public void dywLogout(Activity activity) {
        DywConnectSDK.getInstance().sdkLogout(activity);
    }

    public void dywExit(Activity activity) {
        DywConnectSDK.getInstance().sdkExit(activity);
    }

    public String dywGetAgentId(Activity activity) {
        // getConfigIni is called twice, once for the log and once for the return value.
        com.valnenex.mobile.log.Log.i("valnenex", "configid : " + CommonFunctionUtils.getConfigIni(activity));
        return CommonFunctionUtils.getConfigIni(activity);
    }

    public String dywGetAccount(Context context) {
        return DywControlCenter.getInstance().getAccount(context);
    }

    public void dywSetRestartWhenSwitchAccount(boolean data) {
        DywControlCenter.getInstance().setRestartSwitchAccount(data);
    }

    public String dywGetSessionId(Context context) {
        return DywControlCenter.getInstance().getSessionId(context);
    }

    public String dywGetUid() {
        return DywSDK.getInstance().getUserID();
    }

    /*------------------------------------帐号中心相关接口-----------------------------*/
    public void dywBindPhone(final Activity activity, DywBindPhoneListener listener) {
        // The account-center and cash entry points start with this guard. When no user is logged
        // in, a dyw_no_login toast is shown and the method returns without ever calling the
        // listener.
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        DywBindingPhoneDialog bindingPhoneDialog = DywBindingPhoneDialog.getInstance(activity, listener);
        bindingPhoneDialog.show();
    }

    public void dywCheckBindPhone(final Activity activity, DywConnectSDK.CheckDywBindPhoneListener listener) {
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        DywConnectSDK.getInstance().checkDywBindPhoneState(activity, listener);
    }

    public void dywCheckWechatBind(final Activity activity, DywConnectSDK.CheckDywBindListener listener) {
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        DywConnectSDK.getInstance().checkDywWeChatBindState(activity, listener);
    }

    public void dywCheckQQBind(final Activity activity, DywConnectSDK.CheckDywBindListener listener) {
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        DywConnectSDK.getInstance().checkDywQQBindState(activity, listener);
    }

    /*-----提现------*/
    public void dywCash(final Activity activity, DywCashParams cashParams, DywConnectSDK.CheckDywCashListener listener) {
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        // A true return from ValneNexWithDraw.cash ends the request here; otherwise the
        // server-side cash-switch check below decides what happens.
        if (ValneNexWithDraw.getInstance().cash(cashParams, listener)) {
            return;
        }
        getCashOpen(activity, cashParams.getMoney(), cashParams.getExt(), listener);
    }

    /**
     * Reached only from getCashOpen, after the server reports that cashing is open.
     */
    private void getCash(Activity activity, String money, String ext, DywConnectSDK.CheckDywCashListener listener) {
        DywConnectSDK.getInstance().getCash(activity, money, ext, listener);
    }


    /**
     * The checkDywCash callback is moved to the UI thread before the listener is called. An OK
     * code with the switch open goes on to getCash, an OK code with the switch closed reports
     * 10032, and any other code is passed to the listener unchanged. The phone argument is
     * ignored.
     */
    private void getCashOpen(final Activity activity, final String money, final String ext, final DywConnectSDK.CheckDywCashListener listener) {
        DywConnectSDK.getInstance().checkDywCash(activity, new DywConnectSDK.CheckDywListener() {
            @Override
            public void state(final int code, String phone, final boolean open) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == Constants.DYW_REQUEST_OK_CODE) {
                            if (open) {
                                getCash(activity, money, ext, listener);
                            } else {
                                listener.result(10032);
                            }
                        } else {
                            listener.result(code);
                        }
                    }
                });
            }
        });
    }

    /*-----微信绑定-----*/
    @Deprecated
    public void dywBindWechat(final Activity activity, final DywBindListener listener) {
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        // The plugin is registered before each bind and both run on the UI thread. This older
        // overload behaves like the three-argument one with isShow false.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ValneNexWechat.getInstance().register(activity);
                ValneNexWechat.getInstance().bind(activity, listener, false);
            }
        });

    }

    /*-----微信绑定-----*/
    public void dywBindWechat(final Activity activity, final DywBindListener listener, boolean isShow) {
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        // Same sequence as the deprecated overload, with isShow passed through to bind.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ValneNexWechat.getInstance().register(activity);
                ValneNexWechat.getInstance().bind(activity, listener, isShow);
            }
        });

    }

    /*-----qq绑定-----*/
    public void dywBindQQ(final Activity activity, final DywBindListener listener) {
        if (!dywIsLogined(activity)) {
            ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_no_login"));
            return;
        }
        // The QQ plugin is registered and then asked to bind on the UI thread, after the same
        // login guard.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ValneNexQQ.getInstance().register(activity);
                ValneNexQQ.getInstance().bind(activity, listener);
            }
        });


    }

    /*-----微信登录-----*/
    @Deprecated
    public void dywLoginWechat(Activity activity) {
        // Equivalent to dywLoginWechat(activity, false).
        DywConnectSDK.getInstance().dywLoginWechat(activity,false);
    }

    /*-----微信登录-----*/
    public void dywLoginWechat(Activity activity, boolean isShow) {
        DywConnectSDK.getInstance().dywLoginWechat(activity,isShow);
    }

    /*-----qq登录-----*/
    public void dywLoginQQ(Activity activity) {
        DywConnectSDK.getInstance().dywLoginQQ(activity);
    }


    /*-----------------------------广告SDK相关接口-----------------------------*/
    /**
     * 检测广告状态
     */
    public void dywCheckADState(Activity activity, String codeId, DywConnectSDK.CheckDywADStateListener listener) {
        DywConnectSDK.getInstance().checkDywADState(activity, codeId, listener);
    }


    /**
     * 上传广告日志
     */
    public void dywUploadADLog(Context context, DywADSlot ad) {
        DywConnectSDK.getInstance().uploadADLog(context, ad);
    }

    public void dywUploadADErrorLog(Context context, DywADSlot ad) {
        DywConnectSDK.getInstance().uploadADErrorLog(context, ad);
    }


    public void dywSetRegisterListener(DywCallBackListener.OnCallbackListener registerListener) {
        DywControlCenter.getInstance().setRegisterListener(registerListener);
    }


    /**
     * Application-level callbacks go to DywSDK, while the activity lifecycle methods below go to
     * DywConnectSDK; each one mirrors the same-named callback of the host.
     */
    public void dywOnAppCreate(Application application) {
        DywSDK.getInstance().onAppCreate(application);
    }

    public void dywOnAppAttachBaseContext(Application base, Context applicationContext) {
        DywSDK.getInstance().onAppAttachBaseContext(base, applicationContext);
    }

    public void dywOnAppConfigurationChanged(Application application, Configuration newConfig) {
        DywSDK.getInstance().onAppConfigurationChanged(application, newConfig);
    }

    public void dywOnCreate(Bundle bundle) {
        DywConnectSDK.getInstance().onCreate(bundle);
    }

    public void dywOnStart() {
        DywConnectSDK.getInstance().onStart();
    }

    public void dywOnPause() {
        DywConnectSDK.getInstance().onPause();
    }

    public void dywOnResume() {
        DywConnectSDK.getInstance().onResume();
    }

    public void dywOnNewIntent(Intent intent) {
        DywConnectSDK.getInstance().onNewIntent(intent);
    }

    public void dywOnStop() {
        DywConnectSDK.getInstance().onStop();
    }

    public void dywOnDestroy() {
        DywConnectSDK.getInstance().onDestroy();
    }

    public void dywOnRestart() {
        DywConnectSDK.getInstance().onRestart();
    }

    public void dywOnConfigurationChanged(Configuration newConfig) {
        DywConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void dywOnSaveInstanceState(Bundle outState) {
        DywConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    public void dywOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // The QQ plugin sees every activity result first, whatever its request code.
        ValneNexQQ.getInstance().onActivityResult(requestCode, resultCode, data);
        // A denied result for the permission request code finishes the activity and kills the
        // process, so the DywConnectSDK forwarding at the end is not reached in that case.
        if ((Constants.REQUEST_PERMISSIONS_CODE == requestCode) && Constants.REQUEST_PERMISSIONS_DENIED == resultCode) {
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if ((Constants.REQUEST_PERMISSIONS_CODE == requestCode) && Constants.REQUEST_PERMISSIONS_GRANTED == resultCode) {
            // The listener is null if neither dywInitSDK nor dywCheckPermissions ran; in that case
            // the granted result is neither reported nor followed by initialization.
            if (null != listener) {
                listener.onPermissionsResult(DywReturnCode.DYW_REQUEST_PERMISSIONS_GRANTED);
                if (isInit) {
                    DywConnectSDK.getInstance().initSDK(activity, listener);
                }
            }
        }

        // Results that are not permission results, and granted ones, also reach DywConnectSDK.
        DywConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动全局权限申请页面
     *
     * @param context SDK 初始化调用的 Activity
     */
    private void startPermissionsActivity(Activity context) {
        // Uses REQUEST_PERMISSIONS_CODE, the request code that dywOnActivityResult matches to
        // recognise the permission outcome.
        DywCheckPermissionsActivity.startActivityForResult(context, Constants.REQUEST_PERMISSIONS_CODE);
    }


    /**
     * 上传玩家扩展数据
     */
    public void dywSubmitExtendData(Activity activity, DywUserExtraData extraData) {
        DywConnectSDK.getInstance().submitExtendData(activity, extraData);
    }

    /**
     * 上传用户sdk行为
     */
    public void dywUploadSDKBehavior(Activity activity, int sdk_action_id) {
        DywConnectSDK.getInstance().uploadSDKBehavior(activity, sdk_action_id);
    }

    /**
     * 设置游戏玩家信息
     */
    public void dywSetGamePlayerInfo(final Context context, final String uid, final String role_name, final String serverName) {
        // The support-contact lookup runs on the DywThreadManager pool, so the caller is not
        // blocked. The context must be an Activity; otherwise the cast throws and the catch stores
        // empty strings. A reply with ret other than 1 leaves the previously stored phone number
        // and URL unchanged, while any exception clears both.
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String gameid = "" + Util.getIntFromMetaData(context, "DYW_GAME_ID");
                    String game_name = ImageUtils.getApplicationName((Activity) context);
                    String account = DywAPI.getInstance().dywGetAccount(context);
                    KfAddress kfAddress = SystemService.getInstance().getKfAddress(gameid, game_name, account, uid, role_name, serverName);
                    if (kfAddress.getRet() == 1) {
                        ImageUtils.setSharePreferences(context, "valnenex_kfaddress_phonenum", kfAddress.getPhonenum());
                        ImageUtils.setSharePreferences(context, "valnenex_kfaddress_url", kfAddress.getContact_url());
                    }
                } catch (Exception e) {
                    ImageUtils.setSharePreferences(context, "valnenex_kfaddress_phonenum", "");
                    ImageUtils.setSharePreferences(context, "valnenex_kfaddress_url", "");
                }
            }
        });
    }


    /**
     * The stored value is what dywGetPlatformType returns and what DywVerify.auth reads for its
     * channelID, so it must be saved before those calls.
     */
    public void dywSavePlatformType(Activity activity) {
        // 67 is the default platform type when no channel id is configured
        ImageUtils.setSharePreferences(activity, "valnenex_login_platformType", DywHttpUtils.getIntFromMetaData(activity, "DYW_CHANNELID") == 0 ? 67 : DywHttpUtils.getIntFromMetaData(activity, "DYW_CHANNELID"));
    }

    /**
     * 获取平台类型
     */
    public String dywGetPlatformType(Activity activity) {
        // Reads back the integer saved by dywSavePlatformType and returns it as a decimal string.
        int platform = ImageUtils.getIntKeyForValue(activity, "valnenex_login_platformType");
        return "" + platform;
    }

    public void dywPrintVersion() {
        com.valnenex.mobile.log.Log.i("version", "v" + getVersion());
    }

    public String getVersion() {
        return mVersion;
    }

    public String dywGameID(Context context) {
        // DYW_GAME_ID is read from the manifest metadata and concatenated into a string.
        String gameid = "" + Util.getIntFromMetaData(context, "DYW_GAME_ID");
        return gameid;
    }

    public String dywChannelID(Context context) {
        // The channel ID is the agent ID from CommonFunctionUtils and the sub-channel ID below is
        // the site ID, each turned into a string.
        String channel = "" + CommonFunctionUtils.getAgentId(context);
        return channel;
    }

    public String dywSubChannelID(Context context) {
        String subChannel = "" + CommonFunctionUtils.getSiteId(context);
        return subChannel;
    }
}
