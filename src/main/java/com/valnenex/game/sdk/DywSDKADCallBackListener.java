package com.valnenex.game.sdk;

import android.view.View;

import java.util.List;

/**
 * Ad event callbacks, each reporting a result code from the ad plugins. DywSDKCallBack gives every
 * method an empty body, so a subclass overrides only the events it handles. A method added here
 * needs a matching override there.
 */
public interface DywSDKADCallBackListener {

    /**
     * 开屏广告回调
     * @param result
     */
    void onSplashADResult(int result);
    /**
     * 初始化banner回调
     * @param result
     */
    void onBannerADResult(int result);
    /**
     * 初始化激励视频回调
     * @param result
     */
    void onRewardVideoADResult(int result);
    /**
     * 激励视频验证回调
     * @param rewardVerify
     * @param rewardAmount
     * @param rewardName
     */
    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    /**
     * 初始化全屏回调
     * @param result
     */
    void onFullVideoADResult(int result);
    /**
     * 初始化插屏回调
     * @param result
     */
    void onInteractionADResult(int result);
    /**
     * 初始化信息流 大图模式回调
     * @param result
     */
    void onNativeExpressADResult(int result);
    /**
     * 初始化信息流 小图模式回调
     * @param result
     */
    void onExpressDrawFeedADResult(int result);
    /**
     * 渲染成功
     * @param view
     * @param width
     * @param height
     */
    void onExpressRenderSuccess(View view, float width, float height);
    /***
     * 选中某个原因 点击不喜欢，有type的时候不移除视图
     * @param removeView
     * @param type
     */
    void onExpressonSelected(View removeView, String type);
    /**
     * feeds 广告加载回调
     * @param result
     */
    void onNativeExpressAdLoad(List<View> result);

}
