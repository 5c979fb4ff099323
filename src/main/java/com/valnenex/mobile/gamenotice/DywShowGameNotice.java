/*
 * Starts the own platform's login. show stores the activity and the listener, then asks
 * SystemService on the shared pool for this game's notice popup, passing the game id from
 * meta-data, the device params and the channel. The reply arrives in onDywRequestFinished, which
 * switches to the UI thread and either opens DywGameNotifyActivity with the image's width, height
 * and address, or calls DywControlCenter's login at once. One shared instance holds the activity
 * from the latest show call.
 */
package com.valnenex.mobile.gamenotice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.activity.DywGameNotifyActivity;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.ShowPopImgData;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.util.Util;

/**
 * The own platform's way into login: shows the game's notice first when the server has one, then
 * logs in. The login's result goes to the listener given to show.
 */
public class DywShowGameNotice implements DywRequestCallback {
    /**
     * A single shared instance, so each call to show overwrites mActivity.
     */
    private static DywShowGameNotice instance;
    private Activity mActivity;

    public static DywShowGameNotice getInstance() {
        if (instance == null) {
            instance = new DywShowGameNotice();
        }
        return instance;
    }

    public void show(final Activity activity, DywCallBackListener.OnLoginProcessListener listener) {
        mActivity = activity;
        // The listener goes into a static field of DywCallBackListener, so a later show replaces
        // the one given before.
        DywCallBackListener.mOnLoginProcessListener = listener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemService.getInstance().getShowPopImgData("" + Util.getIntFromMetaData(activity, "DYW_GAME_ID"),
                            Util.getDeviceParams(activity), "获取公告信息", DywBaseInfo.gChannelId, DywShowGameNotice.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A request that throws still ends in onDywRequestFinished with null, which
                    // leads to the plain login, so a failed notice request does not stop login.
                    onDywRequestFinished("获取公告信息", null);
                }
            }
        });
    }

    @Override
    public void onDywRequestFinished(String flag, final Object object) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowPopImgData data = (ShowPopImgData) object;
                // Only ret 1 together with a non-empty address opens the notice; anything else,
                // including null, logs in directly.
                if (data != null && data.getRet() == 1 && !TextUtils.isEmpty(data.getAddress())) {
                    Intent intent = new Intent(mActivity, DywGameNotifyActivity.class);
                    intent.putExtra("width", data.getWidth());
                    intent.putExtra("height", data.getHeight());
                    intent.putExtra("address", data.getAddress());
                    mActivity.startActivity(intent);
                } else {
                    doLoginAfterShowNotice();
                }
            }
        });
    }

    /**
     * This class calls it only when no notice is shown. When the notice activity opens, login
     * waits for some other caller of this public method.
     */
    public void doLoginAfterShowNotice() {
        DywControlCenter.getInstance().login(mActivity);
    }
}
