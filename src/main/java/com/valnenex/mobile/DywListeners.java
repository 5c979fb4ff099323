/*
 * Groups the SDK's single-method callback interfaces as nested types. UI components and requests
 * use them to report popup dismissal, product kind choice, logout and payment result codes, dialog
 * button presses, timer ticks, view attachment, background state, and loaded notice, gift or
 * message data.
 */
package com.valnenex.mobile;

import android.content.DialogInterface;

import com.valnenex.sdk.net.model.GiftFragmentJBean;
import com.valnenex.sdk.net.model.MsgFragmentJBean;

import java.util.Timer;

public class DywListeners {
    // 侦听弹窗消失
    public interface OnPopupMissListener {
        void onPopupMissListener();
    }

    // 侦听选择产品种类的回调
    public interface OnClickKindChooseListener {
        void onClickKindChooseListener();
    }

    // 侦听退出回调的回调
    public interface OnLogoutFinishListener {
        /**
         * The int is the logout result code.
         */
        void onLogoutFinishListener(int resultCode);
    }

    // 侦听修改密码回调
    public interface OnChangePwdUsePhoneListener {
        void onChangePwdUsePhoneListener();
    }

    // 侦听支付回调
    public interface OnPayFinishListener {
        void onPayFinishListener(int resultCode);
    }

    // 侦听登陆回调
    public interface OnLoginSendListener {
        void onLoginSendListenr();
    }

    // 侦听绑定手机成功回调
    public interface OnBindPhoneSucListener {
        void onBindPhoneSucListener();
    }

    // 侦听每过一秒的时间
    public interface OnOneSecondPassListener {
        void onOneSecondPassListener(Timer timer);
    }

    // 侦听对话框确认的回调
    public interface OnDialogSureListener {
        /**
         * which is the button or item value that DialogInterface click callbacks pass.
         */
        void onDialogSureListener(DialogInterface dialog, int which);
    }

    // 侦听对话框取消的回调
    public interface OnDialogCencalListener {
        void onDialogCencalListener(DialogInterface dialog, int which);
    }

    // 确认下载
    public interface OnSureDownLoadListener {
        void onSureDownLoadListener();
    }

    // 侦听view的attachedToWindow
    public interface OnViewAttachedToWindowListener {
        void onviewattachedtowindowlistener(boolean isAttached);
    }

    // 侦听是否在后台运行
    public interface OnRunOnBackGroundListener {
        void onRunOnBackGroundListener(boolean isRunOnBackGround);
    }

    // 获取公告
    public interface OnGetNoticeListener {
        /**
         * Delivers the loaded notice data as a MsgFragmentJBean.
         */
        void onGetNoticeListener(MsgFragmentJBean result);
    }

    public interface OnGiftDatasRefreshListener {
        void onGiftDatasRefreshListener(GiftFragmentJBean giftsJBean);
    }

    public interface OnMsgDatasRefreshListener {
        /**
         * Takes a plain Object, unlike the typed gift callback above.
         */
        void onMsgDatasRefreshListener(Object msgsJBean);
    }
}
