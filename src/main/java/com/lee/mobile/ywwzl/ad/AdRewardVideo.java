/*
 * Preloads one rewarded video and plays it for JS, reporting whether the reward was earned.
 * preloadVideo stores the placement and loads now or from the SDK config callback. loadAd replaces
 * videoAd with a new DywTTRewardAd whose callbacks set loadSuccess. When nothing is ready,
 * showVideo answers JS at once. Otherwise it shows the ad on the UI thread and answers from
 * onRewardedAdClosed, after which the next ad is loaded.
 */
package com.lee.mobile.ywwzl.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.welvotia.sdk.ad.DywTTRewardAd;
import com.lee.mobile.ywwzl.AppExt;
import com.lee.mobile.ywwzl.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class AdRewardVideo {

    private final static String TAG = "GAORE_REWARDAD";
    /**
     * Result of the current playback: set by reward verification or completion, cleared by a video
     * error, and read when the ad closes.
     */
    private boolean isVideoSuccess = false;

    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadAd();
        }
    };

    /**
     * Set true by a load or cache callback, and false when a load starts or fails. showVideo plays
     * only while it is true and the ad reports ready.
     */
    private boolean loadSuccess;
    private String mCodeId;
    private DywTTRewardAd videoAd;

    /**
     * Unregisters the config callback in case it is still pending, then destroys the current ad if
     * one was created.
     */
    public void onDestroy() {
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (videoAd != null) {
            videoAd.destroy();
        }
    }

    public void preloadVideo(String videoCodeId) {
        mCodeId = videoCodeId;
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd() {
        videoAd = new DywTTRewardAd(MainActivity.getInstance(), mCodeId);
        TTVideoOption videoOption = VideoOptionUtil.getTTVideoOption();
        Map<String, String> extraParams = new HashMap<String, String>();
        // Fixed per-network custom data, sent through setCustomData with every load.
        extraParams.put("pangle", "pangle media_extra");
        extraParams.put("gdt", "gdt custom data");

        // Reward name and amount are fixed values, and the slot is built anew for every load.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("123")//用户id
                .setCustomData(extraParams) //自定义的数据
                .setOrientation(1); //设置期望视频播放的方向

        // Cleared before the request so showVideo treats the ad as not ready until a callback
        // confirms it.
        loadSuccess = false;
        videoAd.loadRewardAd(builder.build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() { //视频广告加载成功
                loadSuccess = true;
                Log.e(TAG, "load RewardVideo ad success !");
            }

            @Override
            public void onRewardVideoCached() { //视频缓存成功
                Log.d(TAG, "onRewardVideoCached....缓存成功");
                loadSuccess = true;
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadSuccess = false;
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
            }
        });
    }

    public void showVideo(final int eventId, final int cbId, String codeId, final int type) {
        isVideoSuccess = false;
        // Not ready means no successful load yet, no ad object, or the SDK reporting it not ready.
        // In each case a reload starts and JS gets false right away.
        if (!loadSuccess || (videoAd == null || !videoAd.isReady())) { //广告未加载完毕
            preloadVideo(mCodeId);
            MainActivity.getInstance().callJsFunc(eventId, cbId, isVideoSuccess, "");
            Log.d(TAG, "loadSuccess=" + loadSuccess + ",mttRewardAd=" + videoAd + ", mttRewardAd.isReady():" + (videoAd != null && videoAd.isReady()));
            return;
        }

        MainActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //设置监听回调
                videoAd.showRewardAd(MainActivity.getInstance(), new TTRewardedAdListener() {
                    @Override
                    public void onRewardClick() {//广告点击
                        Log.d(TAG, "onRewardClick");
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {//奖励验证
                        Log.d(TAG, "onRewardVerify");
                        // Verification alone marks success, so a verified reward reports true even
                        // without onVideoComplete, unless onVideoError comes after it.
                        isVideoSuccess = true;
                    }

                    @Override
                    public void onRewardedAdClosed() {//广告关闭
                        Log.d(TAG, "onRewardedAdClosed");
                        // JS gets the result before the stat and the reload. A rewarded play is
                        // counted twice: type at show and type + 100 here, so type 2 reports 2 and
                        // then 102.
                        MainActivity.getInstance().callJsFunc(eventId, cbId, isVideoSuccess, "");
                        if (isVideoSuccess) {
                            AppExt.fyhdStatVideo(type + 100);
                        }
                        // Each close starts the next load, which replaces videoAd with a new ad.
                        preloadVideo(mCodeId);
                    }

                    @Override
                    public void onRewardedAdShow() {//广告显示
                        AppExt.fyhdStatVideo(type);
                        Log.d(TAG, "onRewardedAdShow");
                    }

                    @Override
                    public void onSkippedVideo() {//广告跳过
                        Log.d(TAG, "onSkippedVideo");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete");
                        isVideoSuccess = true;
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "onVideoError");
                        isVideoSuccess = false;
                    }
                });
            }
        });
    }
}
