/*
 * Provides one do-nothing implementation of the SDK result, ad and bind listener interfaces
 * together, so a single object can be handed to any API that expects one of the three. A subclass
 * then overrides only the callbacks it needs.
 */
package com.valnenex.game.sdk;

import android.view.View;

import com.valnenex.game.sdk.verify.DywToken;

import java.util.List;

/**
 * Every method body here is empty, so an event the subclass does not override is silently dropped.
 */
public class DywSDKCallBack implements DywSDKCallBackListener,DywSDKADCallBackListener,DywBindListener {

    @Override
    public void onInitResult(int resultCode) {

    }

    @Override
    public void onInitUserPluginResult(int resultCode) {

    }

    @Override
    public void onLogoutResult(int resultCode) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onLoginResult(DywToken authResult) {

    }

    @Override
    public void onPayResult(int result) {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onPermissionsResult(int result) {

    }

    @Override
    public void onSplashADResult(int resultCode) {

    }

    @Override
    public void onBannerADResult(int resultCode) {

    }

    @Override
    public void onRewardVideoADResult(int resultCode) {

    }

    /**
     * The reward verification flag, amount and name are discarded unless a subclass overrides
     * this.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

    }

    @Override
    public void onFullVideoADResult(int resultCode) {

    }

    @Override
    public void onInteractionADResult(int resultCode) {

    }

    @Override
    public void onNativeExpressADResult(int resultCode) {

    }

    @Override
    public void onExpressDrawFeedADResult(int resultCode) {

    }

    @Override
    public void onExpressRenderSuccess(View view, float width, float height) {

    }

    @Override
    public void onExpressonSelected(View removeView, String type) {

    }

    @Override
    public void onNativeExpressAdLoad(List<View> result) {

    }

    /**
     * Like the rest, this is empty; a caller that needs the bind result code, nickname and head
     * URL must override it.
     */
    @Override
    public void onBandingResult(int code,String nickName,String headUrl) {

    }
}
