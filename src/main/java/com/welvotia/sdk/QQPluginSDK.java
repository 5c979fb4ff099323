/*
 * Runs QQ sign-in either to log in or to bind QQ to the current account, and the type field picks
 * the mode (1 login, 0 bind). register must run first to create the Tencent client; without it
 * login and bind only log. QQ's answer comes back through onActivityResult into onComplete,
 * onError or onCancel. onComplete sends the openid and access token to the server on a pool
 * thread, and onDywRequestFinished handles the reply by tag. The singleton's type, activity and
 * listener are shared by all these steps, so starting a second flow before the first answers
 * changes what the pending callbacks use.
 */
package com.welvotia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.valnenex.game.sdk.DywBindListener;
import com.valnenex.game.sdk.DywQQ;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.StringHelper;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.util.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ登录实现
 */
public class QQPluginSDK implements DywQQ, IUiListener, DywRequestCallback {

  /**
   * 0 means bind and 1 means login; it decides which server request onComplete sends and where
   * failures are reported.
   */
  private int type = 0;
  /**
   * Set only by bind; it gets the bind result, and code 10045 when QQ reports an error or a
   * cancel.
   */
  private DywBindListener listener;
  /**
   * Holds the activity from the latest login or bind; later server requests and profile updates
   * use it.
   */
  private Activity activity;
  private Tencent mTencent;
  private static QQPluginSDK instance;

  /**
   * Created on first call, so every caller shares the same client and flow state.
   */
  public static QQPluginSDK getInstance() {
    if (instance == null) {
      instance = new QQPluginSDK();
    }
    return instance;
  }


  @Override
  public boolean register(Activity activity) {
    // The authority is the package name plus ".fileprovider"; for example "a.b" gives
    // "a.b.fileprovider". The app id is read as integer meta-data and turned into a string.
    String authorities = activity.getPackageName() + ".fileprovider";
    mTencent = Tencent.createInstance(Util.getIntFromMetaData(activity, "DYW_QQ_APP_ID") + "",
        activity, authorities);
    Log.i("valnenex", "qq register mTencent : " + mTencent);
    return true;
  }

  @Override
  public void login(Activity activity, DywCallBackListener.OnLoginProcessListener mOnLoginProcessListener) {
    type = 1;
    this.activity = activity;
    if (mOnLoginProcessListener != null) {
      // A null argument keeps the listener stored earlier in the shared static field.
      DywCallBackListener.mOnLoginProcessListener = mOnLoginProcessListener;
    }
    if (mTencent == null) {
      Log.i("valnenex", "qq login error : register not success");
    } else {
      // A session that is still valid is ended first, so each login asks QQ and gets an answer.
      if (mTencent.isSessionValid()) {
        mTencent.logout(activity);
      }
      mTencent.login(activity, "all", this);
    }
  }

  /**
   * Works like login but records the bind listener and type 0, and leaves the login process
   * listener unchanged.
   */
  @Override
  public void bind(Activity activity, DywBindListener listener) {
    type = 0;
    this.listener = listener;
    this.activity = activity;
    if (mTencent == null) {
      Log.i("valnenex", "qq login error : register not success");
    } else {
      if (mTencent.isSessionValid()) {
        mTencent.logout(activity);
      }
      mTencent.login(activity, "all", this);
    }
  }

  @Override
  public boolean isSupportMethod(String functionName) {
    // Reports support for any function name.
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 11101: QQ login request code
    if (requestCode == 11101) {
      // Results with other request codes are ignored; this call sends QQ's answer to onComplete,
      // onError or onCancel on this object.
      Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }
  }

  @Override
  public void onComplete(Object object) {

    Log.i("valnenex", "qq login : object == ");
    // A null result returns without telling either listener.
    if (object == null) {
      Log.i("valnenex", "qq login error : null == object");
      return;
    }
    try {
      JSONObject jsonResponse = JSONObject.class.cast(object);
      // getString throws JSONException if openid or access_token is missing, which the catch below
      // reports.
      String openID = jsonResponse.getString("openid");
      String accessToken = jsonResponse.getString("access_token");
      Log.i("valnenex", "qq login success openid : ");
      Log.i("valnenex", "qq login success : ");
      String account = CommonFunctionUtils.getAccount();
      Log.i("valnenex", "type : " + type);
      Log.i("valnenex", "qq login local : " );
      // With no stored account, a login request goes out even in bind mode, with null username and
      // uid.
      if (StringHelper.isBlank(account)) {
        loginQQ(activity, null,null, accessToken, openID);
      } else {
        Log.i("valnenex", "qq login isBlank local : ");
        // The username is the text before the first "-"; for example "alice-7" gives "alice".
        String username = account.split("-")[0];
        String uid = CommonFunctionUtils.getAccountID();
        if (type == 0) {
          bindQQ(activity, username,uid, accessToken, openID);
          Log.i("valnenex", "qq login loginQQ not isBlank");
        } else {
          loginQQ(activity, username, uid, accessToken, openID);
          Log.i("valnenex", "qq login loginQQ not isBlank");
        }
      }
    } catch (JSONException e) {
      // A bind failure reports 10045, and a login failure reports the JSON error code through the
      // connect callback.
      if (type == 0) {
        listener.onBandingResult(10045, null, null);
      } else {
        DywConnectSDK.getInstance().getCallBackListener()
            .onLoginResult(new DywToken("json error", Constants.DYW_REQUEST_JSONERROR_CODE));
      }
      e.printStackTrace();
    }
  }

  @Override
  public void onError(UiError uiError) {
    Log.i("valnenex", "qq login error : " + uiError.errorMessage);
    if (type == 0) {
      listener.onBandingResult(10045, null, null);
    } else {
      DywConnectSDK.getInstance().getCallBackListener()
          .onLoginResult(new DywToken(uiError.errorMessage, 10045));
    }
  }

  @Override
  public void onCancel() {
    Log.i("valnenex", "qq login cancel");
    if (type == 0) {
      listener.onBandingResult(10045, null, null);
    } else {
      DywConnectSDK.getInstance().getCallBackListener().onLoginCancel();
    }
  }

  /**
   * Sends the request on the shared pool, off the calling thread. The game id comes from
   * DYW_GAME_ID meta-data. Appending "" turns a null account or uid into the string "null". The
   * tag routes the reply back to onDywRequestFinished.
   */
  private void loginQQ(final Activity activity, final String account, final String uid, final String accessToken, final String openID) {
    DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        SystemService.getInstance().loginQQ(activity,
            (Util.getIntFromMetaData(activity, "DYW_GAME_ID") + ""),
            account + "",
            uid + "",
            accessToken,
            openID,
            "DYW_LOGIN_QQ",
            QQPluginSDK.this);
      }
    });
  }

  /**
   * Same as loginQQ, but sends the bind request with tag "DYW_BIND_QQ".
   */
  private void bindQQ(final Activity activity, final String account, final String uid, final String accessToken, final String openID) {
    DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        SystemService.getInstance().bindQQ(activity,
            (Util.getIntFromMetaData(activity, "DYW_GAME_ID") + ""),
            account + "",
            uid + "",
            accessToken,
            openID,
            "DYW_BIND_QQ",
            QQPluginSDK.this);
      }
    });
  }

  @Override
  public void onDywRequestFinished(String requestTag, Object result) {
    // The request tag picks the branch, and replies with any other tag are ignored.
    if (requestTag.equals("DYW_BIND_QQ")) {
      String json = (String) result;
      try {
        JSONObject object = new JSONObject(json);
        int code = object.getInt("code");
        // The value is discarded, but a missing "msg" still throws and is reported as a JSON
        // error.
        object.getString("msg");
        if (code == Constants.DYW_REQUEST_OK_CODE) {
          JSONObject data = object.getJSONObject("data");
          // The lookup only checks that "enum" exists; without it the reply counts as a JSON
          // error.
          data.getString("enum");
          String nickName = data.getString("nickName");
          String headUrl = data.getString("headUrl");
          DywConnectSDK.getInstance().setNickName(activity, nickName);
          DywConnectSDK.getInstance().setHeadUrl(activity, headUrl);
          // The nickname and head URL are saved before the listener is told.
          listener.onBandingResult(code, nickName, headUrl);
        } else {
          listener.onBandingResult(code, null, null);
        }
      } catch (JSONException e) {
        listener.onBandingResult(Constants.DYW_REQUEST_JSONERROR_CODE, null, null);
        e.printStackTrace();
      }
    } else if (requestTag.equals("DYW_LOGIN_QQ")) {
      String json = (String) result;
      try {
        JSONObject object = new JSONObject(json);
        int code = object.getInt("code");
        String msg = object.getString("msg");
        if (code == Constants.DYW_REQUEST_OK_CODE) {
          JSONObject data = object.getJSONObject("data");
          data.getString("enum");
          String nickName = data.getString("nickName");
          String headUrl = data.getString("headUrl");
          // uid arrives as an integer and is stored as a string.
          String uid = data.getInt("uid") + "";
          String uname = data.getString("uname");
          String passwd = data.getString("passwd");
          int isReg = data.getInt("isReg");
          DywConnectSDK.getInstance().setNickName(activity, nickName);
          DywConnectSDK.getInstance().setHeadUrl(activity, headUrl);
          // Stores the returned uid and credentials locally.
          CommonFunctionUtils.setAccountID(uid);
          CommonFunctionUtils.setAccount(uname, passwd);
          Log.e("valnenex", "isReg : " + isReg);
          // When isReg is 1, any register listener gets code 0 with the returned username and
          // password.
          if (isReg == 1) {
            RegInfo regInfo = new RegInfo();
            regInfo.setU(uname);
            regInfo.setP(passwd);
            if (DywCallBackListener.mRegisterListener != null) {
              DywCallBackListener.mRegisterListener.callback(0, regInfo);
            }
            Log.e("valnenex", "register callback : ");
          }
          // A successful login finishes through autoLogin with the returned credentials; only a
          // failed code calls onLoginResult directly.
          DywControlCenter.getInstance().autoLogin(activity, uname, passwd, true);
          Log.i("valnenex", "qq login switch account successed");
        } else {
          DywConnectSDK.getInstance().getCallBackListener()
              .onLoginResult(new DywToken(msg, code));
        }
      } catch (JSONException e) {
        DywConnectSDK.getInstance().getCallBackListener()
            .onLoginResult(new DywToken("json error", Constants.DYW_REQUEST_JSONERROR_CODE));
        e.printStackTrace();
      }
    }
  }
}
