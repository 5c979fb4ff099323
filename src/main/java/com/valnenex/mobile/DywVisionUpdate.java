/*
 * Checks a server for a newer app version on a worker thread and turns the answer into prompts and
 * result codes. checkUpdte queries SystemService with the game version, the game id and the device
 * parameters. It posts the outcome through sendMsg to mHandler, which runs on the looper of the
 * thread that built the object. A new version goes to showUpdate, whose dialogs either open the
 * download URL in a browser or start a download service through startUpdate, and their buttons
 * post further codes back to the same handler. The handler maps each code to a DywReturnCode value
 * for the listener and exits the app on a forced update.
 */
package com.valnenex.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywReturnCode;
import com.valnenex.mobile.base.NetReturnCode;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.service.DywVersionUpdateService;
import com.valnenex.sdk.net.model.DywNewAppVersionInfo;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

import java.io.File;
import java.io.IOException;

public class DywVisionUpdate {
    /**
     * Activity used for the dialogs and for exitApp in the handler; the activity passed to
     * checkUpdte is used only to build the server query.
     */
    private Activity mContext = null;
    private static final String TAG = "DywVisionUpdate";
    /**
     * Static, so it is shared by every instance: while one check's thread is running, further
     * calls on any instance only log and post nothing. The worker thread clears it after it has
     * posted its result.
     */
    private static boolean isDoing = false;
    private DywCallBackListener.OnCallbackListener mListener=null;
    public DywVisionUpdate(Activity context, DywCallBackListener.OnCallbackListener l){
        mContext = context;
        mListener=l;
    }

/**
 * 判断是否需要更新
 */

    public void checkUpdte(final Activity activity){
        if(isDoing){
            Log.i(TAG,"checkUpdte is doing");
        }
        else{
            isDoing = true;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    SystemService systemService = new SystemService();
                    String vesion = CommonFunctionUtils.getDywGameVersion(activity);
                    DywNewAppVersionInfo data = null;
                    try {
                        // Any exception from the request is handled like a null reply and is
                        // reported as UPDATE_CHECK_FAIL below.
                        data = systemService.checkAppUpdate(DywAPI.getInstance().dywGameID(activity), vesion, Util.getDeviceParams(activity));
                    } catch (Exception e) {
                        data = null;
                        e.printStackTrace();
                    }

                    if(data != null){
                        Log.i(TAG, "update info:" + data.toString());
                        // Any nonzero state means an update is offered; the whole object is posted
                        // so showUpdate can pick its dialog from the same state value.
                        if (data.getState() != 0 ) {
                            sendMsg(NetReturnCode.UPDATE_HAVE_NEW_VERSION,data);
                        }else{
                            sendMsg(NetReturnCode.UPDATE_NO_NEW_VERSION,"");
                        }
                    }else{
                        sendMsg(NetReturnCode.UPDATE_CHECK_FAIL,"");
                    }
                    isDoing = false;
                }
            }).start();
        }
    }

    /**
     * Built with the no-argument Handler constructor while the object is being constructed, so it
     * binds to that thread's Looper; build this class on the main thread so the dialogs in
     * showUpdate are shown there. It receives both the worker thread's result and the codes that
     * dialog buttons post.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
          // 1 means there is nothing to report to the listener
          int errorNo = 1;
            switch(msg.what){
                case NetReturnCode.UPDATE_NO_NEW_VERSION://已经是最新版
                    errorNo = DywReturnCode.DYW_UPDATESTATUS_CANCEL_UPDATE;
                    break;
                // Nothing is reported yet: errorNo stays 1, so the listener hears nothing until
                // the user presses a dialog button, which posts another message.
                case NetReturnCode.UPDATE_HAVE_NEW_VERSION://版本更新
                    DywNewAppVersionInfo newVersionInfo =  (DywNewAppVersionInfo) msg.obj;
                    showUpdate(mContext, newVersionInfo);
                    break;
                case NetReturnCode.UPDATE_CANCEL_UPDATE://取消更新
                    errorNo = DywReturnCode.DYW_UPDATESTATUS_CANCEL_UPDATE;
                    break;
                // Codes 2 and 3 are posted by the download button and the forced-update button in
                // showUpdate. For example, a state-3 reply shows the forced dialog, its button
                // posts 3, the listener gets DYW_UPDATESTATUS_FORCES_LOADING, and then the app
                // exits.
                case 1:
                    errorNo = DywReturnCode.DYW_UPDATESTATUS_RECOMMEND_LOADING;
                    break;
                case 2:
                    errorNo = DywReturnCode.DYW_UPDATESTATUS_RECOMMEND_LOADING;
                    break;
                case 3://强制更新
                    errorNo = DywReturnCode.DYW_UPDATESTATUS_FORCES_LOADING;
                    break;
            }

            if(mListener != null){
                if(errorNo != 1){
                    mListener.sendEmptyMessage(errorNo);
                }
            }
            // The listener has already been notified when exitApp runs.
            if (errorNo == DywReturnCode.DYW_UPDATESTATUS_FORCES_LOADING) {
                CommonFunctionUtils.exitApp(mContext);
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Wraps a code and a payload into a Message for mHandler, so worker results and dialog clicks
     * are handled in posting order on the handler's thread.
     */
    private void sendMsg( int type, Object obj)
    {
        Message msg = new Message();
        msg.what = type;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    /**
     * 发起更新，通过服务下载 apk 到 sdcard
     */

    @SuppressLint("SdCardPath")
    public static void startUpdate(String url, String name, String version , int size, Context context)
    {
        if (name == null || name.trim().equals(("".trim()))) {
        }
        // Builds the download folder under external storage and falls back to /sdcard when the
        // platform returns an empty path; e.g. a root of /storage/emulated/0 gives
        // /storage/emulated/0/dywcommplatform/downapp/.
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        if (sdcardPath == null || sdcardPath.equals("")) {
            sdcardPath = "/sdcard";
        }
        sdcardPath = sdcardPath + "/dywcommplatform/downapp/";

        // The service receives the URL, the name and the size, plus the current process id as its
        // notification id; the target path is passed as sdCardPath.
        Intent upIntent = new Intent(context, DywVersionUpdateService.class);
        upIntent.putExtra("url", url);
        upIntent.putExtra("name", name);
        upIntent.putExtra("size", size);
        upIntent.putExtra("notifyId", android.os.Process.myPid());

        // Without a usable name, only the folder is passed. Otherwise the file is
        // name_version.apk: name game and version 1.2 give .../downapp/game_1.2.apk. If the name
        // holds path parts such as ../ that lead outside the folder, the folder is passed instead.
        if (name == null || name.trim().equals(("".trim()))) {
            upIntent.putExtra("sdCardPath", sdcardPath);
        }else {
            String apkPath = sdcardPath + name + "_" + version + ".apk";
            if (isInsideFolder(sdcardPath, apkPath)) {
                upIntent.putExtra("sdCardPath", apkPath);
            } else {
                upIntent.putExtra("sdCardPath", sdcardPath);
            }
        }
        context.startService(upIntent);
    }

    /**
     * Resolves both paths canonically, so . and .. segments are followed, then requires the file
     * path to start with the folder plus a separator. So /x/downapp2/a.apk does not pass for the
     * folder /x/downapp, and neither does the folder itself. An IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Picks a dialog by state. State 1 offers a browser download and a cancel button. State 3
     * offers only the browser button. State 2 starts an in-app download through startUpdate.
     * Touching outside closes none of these dialogs.
     */
    private void showUpdate(Context context,final DywNewAppVersionInfo newVersionInfo) {

        if (newVersionInfo.getState() == 1) {//约定 1是可以使用浏览器升级
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(DywR.string.dyw_update_tip);
            builder.setMessage(newVersionInfo.getMessage());
            builder.setPositiveButton(DywR.string.dyw_update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(newVersionInfo.getUrl()));
                    context.startActivity(intent);
                }
            });
            builder.setNegativeButton(DywR.string.dyw_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendMsg(NetReturnCode.UPDATE_CANCEL_UPDATE, null);
                }
            });
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }else if(newVersionInfo.getState() == 3){//强制更新
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(DywR.string.dyw_important_update);
            builder.setMessage(newVersionInfo.getMessage());
            builder.setMessage(newVersionInfo.getMessage());
            builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(newVersionInfo.getUrl()));
                    context.startActivity(intent);
                    // Posting 3 makes the handler report a forced update and exit the app right
                    // after the browser is launched.
                    sendMsg(3, null);
                }
            });
            AlertDialog dialog=builder.show();
            dialog.setCanceledOnTouchOutside(false);
        } else if (newVersionInfo.getState() == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(DywR.string.dyw_update_tip);
            builder.setMessage(newVersionInfo.getMessage());
            builder.setPositiveButton(DywR.string.dyw_update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    ToastUtils.toastShow(context, "开始下载...");
                    // Posting 2 reports DYW_UPDATESTATUS_RECOMMEND_LOADING to the listener while
                    // the download is started.
                    sendMsg(2, null);
                    String gameName = newVersionInfo.getGame_name();
                    // Only the first matching marker is replaced, with 666 checked before 777, and
                    // the result becomes part of the APK file name; the size is passed as 0.
                    if(gameName.contains("666"))
                    {
                        gameName = gameName.replace("666", "西游");
                    }
                    else if(gameName.contains("777"))
                    {
                        gameName = gameName.replace("777", "封神");
                    }
                    startUpdate(newVersionInfo.getUrl(), gameName, newVersionInfo.getGame_version(), 0, context);
                }
            });
            builder.setNegativeButton(DywR.string.dyw_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendMsg(NetReturnCode.UPDATE_CANCEL_UPDATE, null);
                }
            });
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }
        else
        {
            // A nonzero state other than 1, 2 or 3 shows nothing and is reported as a cancelled
            // update.
            sendMsg(NetReturnCode.UPDATE_CANCEL_UPDATE, null);
        }

    }

}
