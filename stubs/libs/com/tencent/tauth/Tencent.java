/*
 * Stand-in for QQ Connect (com.tencent.tauth), which no registry serves. login records the
 * listener and starts the QQ app; the QQ app's answer comes back through onActivityResultData,
 * which reads it from the result Intent: extras "openid" and "access_token" on success,
 * "error_code"/"error_msg" on an error, a canceled result on a cancel. It makes no login itself.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private IUiListener listener;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** No token is kept on this instance (the project never sets one), so no session is valid. */
    public boolean isSessionValid() {
        return false;
    }

    /** Ends the session; there is none kept here. */
    public void logout(Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        this.listener = listener;
        Intent intent = new Intent("com.tencent.qq.login").setPackage(QQ_PACKAGE)
                .putExtra("appid", appId).putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("error_code")) {
            listener.onError(new UiError(data.getIntExtra("error_code", -1), data.getStringExtra("error_msg"), null));
        } else {
            try {
                JSONObject response = new JSONObject();
                response.put("openid", data.getStringExtra("openid"));
                response.put("access_token", data.getStringExtra("access_token"));
                listener.onComplete(response);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        }
        return true;
    }
}
