/*
 * Takes WeChat's authorization reply and uses its one-time code either to bind WeChat to the game
 * account or to log in with WeChat. WechatPluginSDK.type chooses the mode: 0 binds, any other
 * value logs in. onCreate and onNewIntent pass the incoming intent to the IWXAPI, which calls
 * onResp. A success starts loginWechat or bindWechat on a thread pool, and SystemService answers
 * through onDywRequestFinished, which tells the two apart by the tag each one passes. Cancel,
 * denial and other errors go straight to the bind listener or the login callback. Each reported
 * result hides the progress dialog and is followed by finish().
 */
package com.valnenex.mobile.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.custom.DywProgressDialog;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.StringHelper;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.util.Util;
import com.welvotia.sdk.WechatPluginSDK;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信第三方登录和绑定需要继承一个WXEntryActivity
 */
public class DywWXEntryActivity extends Activity implements IWXAPIEventHandler, DywRequestCallback {
    /**
     * Built in onCreate from the DYW_WX_APP_ID manifest meta-data; onNewIntent uses it too, so it
     * must exist before a later intent arrives.
     */
    private IWXAPI api;
    /**
     * The one progress dialog, or null when none is showing; showProgressDialog returns early
     * while it is non-null, so two are never stacked.
     */
    private DywProgressDialog loadingActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DywR.layout.dyw_black);
        // The dialog appears only when isShowWXDialog is set; showProgressDialog and
        // hideProgressDialog check the same flag again.
        if(WechatPluginSDK.isShowWXDialog){
            showProgressDialog(this);
        }
        String appid = Util.getStringFromMetaData(this, "DYW_WX_APP_ID");
        api = WXAPIFactory.createWXAPI(this, appid, false);
        // The app is registered before handleIntent, which reads the WeChat extras from the intent
        // and calls back onReq or onResp on this handler.
        api.registerApp(appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when WeChat reuses this
        // activity instance instead of creating a new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat starts are ignored; this activity only acts on responses.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("valnenex", "onResp: " + resp.errStr);
        Log.d("valnenex", "onResp: 错误码" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes the reply answers a SendAuth request; any other response type
                // would throw ClassCastException here.
                String code = ((SendAuth.Resp) resp).code;
                final String account = CommonFunctionUtils.getAccount();
                // With no stored account, a login request is sent at once (not in bind mode) and a
                // random account is fetched in parallel.
                if (StringHelper.isBlank(account)) {
                    // 发起微信第三方登录请求
                    if (WechatPluginSDK.type != 0) {
                        // Account and id are passed as null; loginWechat appends "" to them, so
                        // the server receives the text "null" for both.
                        loginWechat(null, null, code);
                    }

                    DywControlCenter.getInstance().getRandomAccount(
                            DywWXEntryActivity.this, new DywControlCenter.RandomAccountListener() {
                                @Override
                                public void result(String account, String accountId, String uid) {
                                    // The random account's uid is stored as the account ID in both
                                    // modes, but only bind mode goes on to use it.
                                    CommonFunctionUtils.setAccountID(uid);
                                    if (WechatPluginSDK.type == 0){
                                        bindWechat(account, uid, code);
                                    }
                                }
                            });
                } else {
                    // Only the part before the first "-" is sent as the account name, e.g.
                    // "player01-x9" gives "player01"; a name without "-" is used whole.
                    String accountName = account.split("-")[0];
                    String accountID = CommonFunctionUtils.getAccountID();
                    if (WechatPluginSDK.type == 0){
                        bindWechat(accountName, accountID, code);
                    }else{
                        loginWechat(accountName,accountID,code);
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // The dialog is hidden before the result is reported.
                hideProgressDialog();
                if (WechatPluginSDK.type == 0){
                    WechatPluginSDK.listener.onBandingResult(Constants.DYW_REQUEST_USER_CANCEL_CODE,null,null);
                }else {
                    DywConnectSDK.getInstance().getCallBackListener().onLoginCancel();
                }
                Log.i("valnenex", "BaseResp.ErrCode.ERR_USER_CANCEL : -2");
                finish();
                break;
            // A general failure, or any other code (sent failed, unsupported, banned), is reported
            // as a denied auth.
            case BaseResp.ErrCode.ERR_COMM:
            default:
                Log.i("valnenex", "BaseResp.ErrCode : " + resp.errCode);
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                hideProgressDialog();
                if (WechatPluginSDK.type == 0){
                    WechatPluginSDK.listener.onBandingResult(Constants.DYW_REQUEST_USER_REFUSE_CODE,null,null);
                }else {
                    DywConnectSDK.getInstance().getCallBackListener().onLoginCancel();
                }
                Log.i("valnenex", "BaseResp.ErrCode.ERR_AUTH_DENIED : -4");
                finish();
                break;
        }
    }

    /**
     * 调用服务端接口，微信登录
     */
    private void loginWechat(final String account, final String accountID, final String code) {
        // The server call runs on the pool rather than the UI thread; the game id meta-data is
        // read as an int and sent as text, and the tag routes the reply in onDywRequestFinished.
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {
                SystemService.getInstance().loginWechat(DywWXEntryActivity.this,
                        Util.getIntFromMetaData(DywWXEntryActivity.this, "DYW_GAME_ID") + "",
                        account + "", accountID + "", code, "DYW_LOGIN_WECHAT", DywWXEntryActivity.this);
            }
        });
    }


    /**
     * 调用服务端接口，绑定微信号
     *
     * @param account     账号名
     * @param uid         账号ID
     * @param code        用户同意授权后的第一个票据
     */
    private void bindWechat(final String account, final String uid, final String code) {
        // Same pattern as loginWechat, with the bind endpoint and the tag "DYW_BIND_WECHAT".
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {

                SystemService.getInstance().bindWechat(DywWXEntryActivity.this,
                        Util.getIntFromMetaData(DywWXEntryActivity.this, "DYW_GAME_ID") + "",
                        account + "", uid + "", code, "DYW_BIND_WECHAT", DywWXEntryActivity.this);
            }
        });
    }

    private void showProgressDialog(Activity context) {
        if (!WechatPluginSDK.isShowWXDialog){
            return;
        }
        if (loadingActivity != null) {
            return;
        }
        loadingActivity = new DywProgressDialog(context, android.R.style.Theme_Dialog, "绑定微信中，请稍等...");
        loadingActivity.setCancelable(false);
        loadingActivity.setCanceledOnTouchOutside(false);
        // The listener does nothing, and setCancelable(false) means the user cannot dismiss the
        // dialog anyway.
        loadingActivity.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        loadingActivity.show();
    }

    private void hideProgressDialog() {
        // Both conditions must hold, so if isShowWXDialog is cleared while a dialog is showing,
        // that dialog stays up.
        if (loadingActivity != null && WechatPluginSDK.isShowWXDialog) {
            loadingActivity.dismiss();
            loadingActivity = null;
        }
    }

    @Override
    public void onDywRequestFinished(String tag, Object data) {
        // The tags match the strings that bindWechat and loginWechat pass, and other tags are
        // ignored. data is cast to String and must be a JSON object with an int "code".
        if (tag.equals("DYW_BIND_WECHAT")) {
            String res = (String) data;
            try {
                hideProgressDialog();
                JSONObject json = new JSONObject(res);
                int code = json.getInt("code");
                // On success, the nickname and head URL from "data" are saved in DywConnectSDK and
                // then passed to the bind listener. Any other code goes to the listener unchanged,
                // with nulls.
                if (code == Constants.DYW_REQUEST_OK_CODE) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    String nickName = jsonObject.getString("nickName");
                    String headUrl = jsonObject.getString("headUrl");
                    DywConnectSDK.getInstance().setNickName(this, nickName);
                    DywConnectSDK.getInstance().setHeadUrl(this, headUrl);
                    Log.i("valnenex", "wechat bind successed");
                    WechatPluginSDK.listener.onBandingResult(code,nickName,headUrl);
                } else {
                    WechatPluginSDK.listener.onBandingResult(code,null,null);
                }
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                WechatPluginSDK.listener.onBandingResult(Constants.DYW_REQUEST_JSONERROR_CODE,null,null);
                hideProgressDialog();
                finish();
            }
        }else if (tag.equals("DYW_LOGIN_WECHAT")){
            String res = (String) data;
            try {
                hideProgressDialog();
                JSONObject json = new JSONObject(res);
                int code = json.getInt("code");
                // "msg" is read with getString, so a reply without it throws and goes to the catch
                // even when code is OK.
                String msg = json.getString("msg");
                if (code == Constants.DYW_REQUEST_OK_CODE){
                    JSONObject jsonObject = json.getJSONObject("data");
                    String nickName = jsonObject.getString("nickName");
                    String headUrl = jsonObject.getString("headUrl");
                    String uname = jsonObject.getString("uname");
                    // The server sends uid as a number; it is turned into text for storage.
                    String uid = jsonObject.getInt("uid") + "";
                    String passwd = jsonObject.getString("passwd");
                    int isReg = jsonObject.getInt("isReg");

                    DywConnectSDK.getInstance().setNickName(this, nickName);
                    DywConnectSDK.getInstance().setHeadUrl(this, headUrl);

                    // The account ID and credentials are stored before autoLogin runs, so the
                    // login flow and later launches see the WeChat-issued account.
                    CommonFunctionUtils.setAccountID(uid);
                    CommonFunctionUtils.setAccount(uname, passwd);

                    // 回调是否注册
                    Log.e("valnenex","isReg : " + isReg);
                    // When isReg is 1, the register listener, if one is set, receives the new name
                    // and password with result 0 before the normal login runs.
                    if (isReg == 1) {
                        RegInfo registerInfo = new RegInfo();
                        registerInfo.setU(uname);
                        registerInfo.setP(passwd);
                        if (DywCallBackListener.mRegisterListener!=null) {
                            DywCallBackListener.mRegisterListener.callback(0, registerInfo);
                        }

                        Log.e("valnenex","register callback : ");
                    }
                    // 并调用登录流程
                    DywControlCenter.getInstance().autoLogin(DywWXEntryActivity.this, uname, passwd, true);
                    Log.i("valnenex", "wechat bind successed");
                }else{
                    // On failure, the server's msg and code are wrapped in a DywToken and sent as
                    // the login result.
                    DywConnectSDK.getInstance().getCallBackListener().onLoginResult(new DywToken(msg,code));
                }
                finish();

            }catch (JSONException e){
                e.printStackTrace();
                // A parse failure is reported as a login result with the JSON-error code rather
                // than as a cancel.
                DywConnectSDK.getInstance().getCallBackListener().onLoginResult(new DywToken("json error",Constants.DYW_REQUEST_JSONERROR_CODE));
                hideProgressDialog();
                finish();
            }
        }
    }
}
