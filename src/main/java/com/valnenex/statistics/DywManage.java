/*
 * Lazily created singleton that reports game activation: activateGame skips the report when there
 * is no network, and otherwise runs Util.activate on the shared thread pool, off the caller's
 * thread.
 */
package com.valnenex.statistics;

import android.app.Activity;

import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.statistics.util.Util;

/**
 * 打点
 */

public class DywManage {
    private DywManage() {}

    private static DywManage mInstance;

    public static DywManage getInstance() {
        if (mInstance == null) {
            mInstance = new DywManage();
        }
        return mInstance;
    }


    /**
     * 激活游戏
     */
    public void activateGame(final Activity activity) {
        // Without a network the call simply returns, with no report and no later retry.
        if (!Util.isNetworkConnected(activity)) {
            return;
        }
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Log.i("dev1", "valnenex...activate");
                Util.activate(activity);
            }
        });
    }
}
