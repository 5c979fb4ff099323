/*
 * Starts WeChat authorization for either login or binding. register creates the IWXAPI client from
 * DYW_WX_APP_ID meta-data. login and bind then send a userinfo auth request after checking that
 * WeChat is installed. Nothing here handles the reply. The public static fields type (1 login, 0
 * bind), listener and isShowWXDialog hold the mode, bind listener and dialog flag for the code
 * that receives it.
 */
package com.welvotia.sdk;

import android.app.Activity;

import com.valnenex.game.sdk.DywBindListener;
import com.valnenex.game.sdk.DywWechat;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPluginSDK implements DywWechat {

  public static int type = 0;
  private String wxAppID;
  public static DywBindListener listener;
  private IWXAPI api;
  public static boolean isShowWXDialog;
  private static WechatPluginSDK instance;

  public static WechatPluginSDK getInstance() {
    if (instance == null) {
      instance = new WechatPluginSDK();
    }
    return instance;
  }

  @Override
  public boolean register(Activity activity) {
    wxAppID = Util.getStringFromMetaData(activity,"DYW_WX_APP_ID");
    // api stays null until register runs, and login and bind use it directly, so register must
    // come first.
    api = WXAPIFactory.createWXAPI(activity, wxAppID, false);
    api.registerApp(wxAppID);
    return true;
  }

  @Override
  public void login(Activity activity, DywCallBackListener.OnLoginProcessListener mOnLoginProcessListener, boolean isDialog) {
    // type and the process listener are set before the install check, so they change even when no
    // request is sent.
    type = 1;
    if (mOnLoginProcessListener != null) {
      DywCallBackListener.mOnLoginProcessListener = mOnLoginProcessListener;
    }
    // If WeChat is missing, a toast is shown and nothing is sent.
    if (!api.isWXAppInstalled()) {
      ToastUtils.toastShow(activity, "您还未安装微信客户端");
      return ;
    }
    isShowWXDialog = isDialog;
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    // Login and bind send the same state string, so only the type field tells them apart.
    req.state = "dyw_wx_login_to_binding";
    api.sendReq(req);
  }

  @Override
  public void bind(Activity activity, DywBindListener dywChangeListener, boolean isDialog) {
    type = 0;
    if (!api.isWXAppInstalled()) {
      ToastUtils.toastShow(activity, "您还未安装微信客户端");
      return ;
    }
    // The listener and dialog flag are set after the install check, so a failed check keeps the
    // old values.
    listener = dywChangeListener;
    isShowWXDialog = isDialog;
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "dyw_wx_login_to_binding";
    api.sendReq(req);
  }

  @Override
  public boolean isSupportMethod(String s) {
    // Reports support for any name.
    return true;
  }
}
