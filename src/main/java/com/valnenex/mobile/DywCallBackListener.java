/*
 * Declares the callback types the SDK reports results through, plus static fields that hold the
 * currently registered instance of each. Each abstract listener extends DywCallBackBaseListener
 * and overrides handleMessage to turn a Message into a typed call. msg.what carries the result
 * code, and for OnCallbackListener msg.obj carries a RegInfo.
 */
package com.valnenex.mobile;

import android.os.Handler;
import android.os.Message;

import com.valnenex.sdk.net.model.RegInfo;

public class DywCallBackListener {

    /**
     * These static fields are shared across the whole process, so registering a listener replaces
     * any earlier one of the same kind.
     */
    public static OnCallbackListener mLogoutListener;
    public static OnCallbackListener mRegisterListener;
    public static OnCallbackListener mChangePasswordListener;
    public static OnLoginProcessListener mOnLoginProcessListener;
    public static OnPayProcessListener mOnPayProcessListener;
    public static OnExitPlatformListener mExitPlatformListener;
    public static Handler mHandler;

    public interface OnExitPlatformListener {

        /**
         * 退出游戏的时候回调
         */
        void onExitPlatform();
    }

    public static abstract class OnCallbackListener extends DywCallBackBaseListener {

        /**
         * 回调
         *
         * @param state   the result code of the operation
         * @param message the attached info
         */
        public abstract void callback(int state, RegInfo message);

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a RegInfo or null, otherwise the cast throws a ClassCastException.
            callback(msg.what, (RegInfo) msg.obj);
        }
    }

    public static abstract class OnLoginProcessListener extends DywCallBackBaseListener {


        public abstract void finishLoginProcess(int msgId);

        public abstract void finishLogoutProcess(int msgId);

        @Override
        public void handleMessage(Message msg) {
            // Codes -82 and -81 are sent to finishLogoutProcess; every other code, including
            // success codes, is sent to finishLoginProcess.
            switch (msg.what) {
                case -82:
                case -81:
                    finishLogoutProcess(msg.what);
                    break;
                default:
                    finishLoginProcess(msg.what);
                    break;
            }
        }
    }

    public static abstract class OnPayProcessListener extends DywCallBackBaseListener {

        /**
         * 支付完成后回调
         *
         * @param msgId the result code of the payment
         */
        public abstract void finishPayProcess(int msgId);

        @Override
        public void handleMessage(Message msg) {
            // The switch has only a default branch, so every message code reaches
            // finishPayProcess.
            switch (msg.what) {
                default:
                    finishPayProcess(msg.what);
                    break;
            }
        }
    }
}
