/*
 * Starts the mediation ad SDK with an app id and app name read from the application's meta-data.
 * The static sInit flag makes later init calls do nothing. Unity banner setup is a separate call
 * that does not check that flag.
 */
package com.welvotia.sdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.statistics.util.Util;

/**
 * 保存广告sdk的初始化状态，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

  /**
   * Set only after initialize returns, so if initialize throws, a later init tries again.
   */
  private static boolean sInit;

  public static void init(Context context) {
    doInit(context);
  }

  /**
   * 初始化unityBanner
   *
   * @param activity
   */
  public static void initUnitySdkBanner(Activity activity) {
    TTMediationAdSdk.initUnityForBanner(activity);
  }

  //step1:接入网盟广告sdk的初始化操作
  private static void doInit(Context context) {
    if (!sInit) {
      TTMediationAdSdk.initialize(context, buildConfig());
      sInit = true;
    }
  }

  private static TTAdConfig buildConfig() {
    // The id is stored as integer meta-data and turned into a string; for example 5001 becomes
    // "5001".
    String appId = "" + Util.getIntFromMetaData(DywSDK.getInstance().getApplication(),"DYW_AD_APPID");
    String appName = Util.getStringFromMetaData(DywSDK.getInstance().getApplication(),"DYW_AD_APPNAME");
    // Builds the config with paid mode and debug logging turned off.
    return new TTAdConfig.Builder()
        .appId(appId)
        .appName(appName)
        .isPanglePaid(false)
        .openDebugLog(false)
        .usePangleTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
        .setPangleTitleBarTheme(1)//落地页主题
        .allowPangleShowNotify(true) //是否允许sdk展示通知栏提示
        .allowPangleShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
        .setPangleDirectDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
        .needPangleClearTaskReset()
        .build();
  }
}
