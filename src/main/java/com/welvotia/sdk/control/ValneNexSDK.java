/*
 * Connects the game SDK's BaseSDK hooks to the account, login, cash-check and attribution layers.
 * getParams reads the screen orientation, channel id and registration-report threshold. init reads
 * the attribution type, activates the game, forwards activity resume and pause to SDKControl, and
 * listens for registrations. login shows the notice and login flow, then hands back a JSON login
 * payload. The type, account and adReportCount fields are shared by these callbacks and by
 * reportRegister.
 */
package com.welvotia.sdk.control;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.valnenex.game.sdk.DywActivityCallbackAdapter;
import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywCode;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKParams;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.gamenotice.DywShowGameNotice;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.statistics.DywManage;
import com.valnenex.statistics.util.Util;
import com.welvotia.sdk.BaseSDK;
import com.welvotia.sdk.Constant;
import com.welvotia.sdk.TTAdConstants;

import org.json.JSONObject;

public class ValneNexSDK extends BaseSDK {


    private static ValneNexSDK mInstance;

    private String mAgentId ;//联运商渠道id
    private String mSiteId ;//联运商站位id
    private String mDeviceId;
    private int mChannelId;
    private int mScreen_orientation ;
    /**
     * isInit and isActivate record which kinds of trigger activate has seen, and together they
     * decide when it stops calling activateGame.
     */
    private boolean isInit = false;
    private boolean isActivate = false;
    private int type;
    private String account;
    /**
     * A threshold of 0 makes the register callback report at once. Any other value defers the
     * report to reportRegister with a matching count.
     */
    private int adReportCount = 0;

    private ValneNexSDK() {}

    public static ValneNexSDK getInstance() {
        if (mInstance == null) {
            mInstance = new ValneNexSDK();
        }
        return mInstance;
    }

    @Override
    protected void getParams(DywSDKParams params) {
        Log.i("valnenex","s get params");
        mScreen_orientation = params.getInt(TTAdConstants.SCREEN_ORIENTATION);
        mChannelId = params.getInt("DYW_CHANNELID");
        adReportCount = params.getInt(Constant.DYW_REPORT_ADCOUNT);
        Log.i("valnenex","mScreen_orientation : "+mScreen_orientation+"；adReportCount : "+adReportCount);

    }

    @Override
    protected void init() {
        Log.i("valnenex","s init sdk");
        // The type must be read before activate and the callbacks, which all use it. Only the KS
        // type is initialized by this method.
        type = DywSDK.getInstance().getSDKParams().getInt(Constant.DYW_INIT_SDK_TYPE);
        activate("init");
        if (type == Constant.DYW_INIT_SDK_KS){
            SDKControl.getInstance().init(type);
        }
        // 设置Activity 触发周期监听
        DywSDK.getInstance().setActivityCallback(new DywActivityCallbackAdapter() {
            @Override
            public void onCreate(Bundle savedInstanceState) {}
            @Override
            public void onNewIntent(Intent newIntent) {}
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {}
            @Override
            public void onBackPressed() {}
            @Override
            public void onConfigurationChanged(Configuration newConfig) {}
            @Override
            public void onDestroy() {}
            @Override
            public void onRestart() {}
            @Override
            public void onStop() {}

            @Override
            public void onStart() {

            }

            @Override
            public void onSaveInstanceState(Bundle outState) {}
            @Override
            public void onResume() {
                SDKControl.getInstance().onResume(type);
                // Every resume retries activation; activate itself decides whether activateGame
                // runs.
                activate("onResume");
            }
            @Override
            public void onPause() {
                SDKControl.getInstance().onPause(type);
            }

        });
        // The state is set before the register listener is attached and before CODE_INIT_SUCCESS
        // is reported.
        state = SDKState.StateInited;
        DywAPI.getInstance().dywSetRegisterListener(new DywCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code, RegInfo info) {
                Log.i("valnenex","third -- grSetRegisterListener callback code : "+code);
                switch(code) {
                    case 0:
                        // The account is saved even when reporting is deferred, so reportRegister
                        // can use it later.
                        account = info.getU();
                        if (adReportCount == 0 ){
                            SDKControl.getInstance().register(account,type);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        DywSDK.getInstance().onResult(DywCode.CODE_INIT_SUCCESS, "init success");
    }

    @Override
    protected void getTokenSuccess() {
        hideProgressDialog(DywSDK.getInstance().getContext());
    }

    @Override
    protected void login() {
        Log.i("valnenex","s login sdk");
        mAgentId = CommonFunctionUtils.getAgentId(DywSDK.getInstance().getContext());
        mSiteId = CommonFunctionUtils.getSiteId(DywSDK.getInstance().getContext());
        mDeviceId = Util.getDeviceParams(DywSDK.getInstance().getContext());
        activate("login");
        // runOnUiThread runs the code at once when already on the UI thread and posts it
        // otherwise. The notice may therefore show before or after dywLogin below.
        DywSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DywShowGameNotice.getInstance().show(DywSDK.getInstance().getContext(), new DywCallBackListener.OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code) {

                        // Code -1 reports CODE_UNLOGIN, and 0 sends the JSON login payload with
                        // platflag "1". Other codes are ignored.
                        switch (code) {
                            case -1:
                                // "取消";
                                DywSDK.getInstance().onResult(DywCode.CODE_UNLOGIN,"login cancel");
                                break;
                            case 0:
                                // "登录成功";
                                String result = getGaoreLoginParam(DywBaseInfo.gSessionObj.getUname(),
                                        DywBaseInfo.gSessionObj.getSessionid(), mDeviceId, mAgentId, mSiteId, "1");
                                //登录成功回调联运方接口
                                DywSDK.getInstance().onLoginResult(result,DywSDK.getInstance().getContext());
                                break;
                        }
                    }
                    @Override
                    public void finishLogoutProcess(int code) {
                        // Token fields are cleared only if a token exists, but onLogout is called
                        // in every case.
                        if (DywSDK.getInstance().getUToken() != null){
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
        DywAPI.getInstance().dywLogin(DywSDK.getInstance().getContext());
        // A purchase report is attempted on every login call, subject to the pay flag that
        // SDKControl checks.
        SDKControl.getInstance().pay(type);
    }

    /**
     * The parameter named type shadows the int field. activateGame runs whenever either flag is
     * false. A label of "init" sets isInit, and any other label sets isActivate, so calls stop
     * only once both are set. Example: init, then the first onResume, gives two calls, and a later
     * login gives none.
     */
    private void activate(String type) {
        if (!isActivate||!isInit) {

            DywManage.getInstance().activateGame(DywSDK.getInstance().getContext());
            if (type.equals("init")){
                isInit = true;
            }else {
                isActivate = true;
            }
            Log.i("valnenex",type + " activate game");
        }
    }

    /**
     * Null values leave their keys out of the JSON. toutiao_device_id is added only for the
     * Toutiao type. If an exception occurs, the keys added so far are still returned.
     */
    private String getGaoreLoginParam(String userName,String sessionId,String deviceid,String agentId,String siteId,String valnenexFlag){
        JSONObject json =new JSONObject();
        try {
            json.put("openid", userName);
            json.put("sessionid", sessionId);
            if (type == Constant.DYW_INIT_SDK_TOUTIAO){
                json.put("toutiao_device_id", AppLog.getDid());

            }
            json.put("uuid", deviceid);
            json.put("agent_id", agentId);
            json.put("site_id", siteId);
            json.put("platflag", valnenexFlag);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  json.toString();
    }

    @Override
    protected void logout() {
        Log.i("valnenex","s logout sdk");
        DywSDK.getInstance().onLogout();
    }

    @Override
    protected void cash(DywCashParams data, DywConnectSDK.CheckDywCashListener listener) {
        Log.i("valnenex","s cash");
        // The callback moves to the UI thread before using the listener. On OK with cash open, it
        // requests the cash. On OK with cash closed, it returns code 10032. Otherwise it passes
        // the flag through.
        DywConnectSDK.getInstance().checkDywCash(DywSDK.getInstance().getContext(), new DywConnectSDK.CheckDywListener() {
            @Override
            public void state(int flag, String error, boolean opencash) {
                DywSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(flag==Constants.DYW_REQUEST_OK_CODE){
                            if(opencash){

                                getCash(DywSDK.getInstance().getContext(),data.getMoney(),data.getExt(),listener);

                            }else{
                                listener.result(10032);
                            }
                        }else{
                            listener.result(flag);
                        }
                    }
                });
            }
        });
    }

    private void getCash(Activity context, String money, String ext,DywConnectSDK.CheckDywCashListener listener) {
        DywConnectSDK.getInstance().getCash(context,money,ext,listener);
    }

    @Override
    protected void exit() {
        // System.exit(0) ends the whole process after the activity finishes, so nothing after it
        // runs.
        DywSDK.getInstance().getContext().finish();
        System.exit(0);
    }

    @Override
    protected void submitExtraData(DywUserExtraData extraData) {

    }

    /**
     * Reports only on an exact match. With a threshold of 3, counts 1 and 2 do nothing and count 3
     * reports. The account is null if no successful register callback has arrived yet.
     */
    public void reportRegister(int count) {
        if (adReportCount == count){
            Log.i("valnenex","s reportRegister："+count);
            SDKControl.getInstance().register(account,type);
        }

    }
}
