/*
 * Exchanges a login extension string for a DywToken from the server. auth builds the request
 * parameters and an MD5 signature, sends them with an HTTP GET to the user token endpoint, and
 * turns the JSON reply into a token through parseAuthResult. The token then goes to DywRequestSend
 * together with a handler bound to the main looper. If anything in that sequence throws, an empty
 * DywToken is delivered through the same path instead, so the callback path is reached whether the
 * request succeeds or fails. The main-looper handler is created on first use and shared by later
 * calls.
 */
package com.valnenex.game.sdk.verify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.utils.DywEncryptUtils;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.utilss.DywRequestSend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DywVerify {

    private static Handler mMainLoopHandler;

    /**
     * Creates the Handler on the first call and returns that same instance afterwards.
     */
    public static Handler getMainLoopHandler() {
        if (DywVerify.mMainLoopHandler == null) {
            DywVerify.mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return DywVerify.mMainLoopHandler;
    }

    public static void auth(Activity context, String extension, String flag, DywRequestCallback dywRequestCallback) {
        // Set only in the catch block, so the finally block sends a fallback empty token only when
        // an exception occurred and not after a normal delivery.
        boolean isCatch = false;
        try {
            Map<String, String> postDatas = new HashMap<String, String>();
            postDatas.put("appid", "" + DywHttpUtils.getIntFromMetaData(context, "DYW_GAME_ID"));
            postDatas.put("channelID", "" + ImageUtils.getIntKeyForValue(context, "valnenex_login_platformType"));
            postDatas.put("extension", extension);
            postDatas.put("sdkVersionCode", DywSDK.getInstance().getSDKVersionCode());
            // The signed text joins key=value pairs with no separators in the fixed order appid,
            // channelID, extension, then appends the app key. For example, appid 12, channel 67
            // and extension "abc" give "appid=12channelID=67extension=abc" followed by the key.
            // sdkVersionCode is sent but is not part of the signature.
            StringBuilder sb = new StringBuilder();
            sb.append("appid=").append(DywHttpUtils.getIntFromMetaData(context, "DYW_GAME_ID"));
            sb.append("channelID=").append(ImageUtils.getIntKeyForValue(context, "valnenex_login_platformType"));

            sb.append("extension=").append(extension);

            sb.append(DywHttpUtils.getStringFromMetaData(context, "DYW_APP_KEY"));
            // The lower-cased hex digest is sent as the "sign" parameter next to the plain fields.
            String md5 = DywEncryptUtils.md5(sb.toString()).toLowerCase();
            postDatas.put("sign", md5);
            String authResult = DywHttpUtils.httpGet(DywSDK.getInstance().getDomain9o() + "/user/getToken/", postDatas);

            DywToken token = parseAuthResult(authResult);
            DywRequestSend.doDywRequestFinished(flag,token, dywRequestCallback, getMainLoopHandler());

        } catch (Exception e) {
            isCatch = true;
            e.printStackTrace();

        } finally {
            if (isCatch) {
                DywRequestSend.doDywRequestFinished(flag,new DywToken(), dywRequestCallback,getMainLoopHandler());
            }
        }
    }




    /**
     * A null or empty reply, or JSON that fails to parse, gives an empty DywToken. ret 1 builds a
     * full token from eight fields of "data", and a missing field there throws JSONException,
     * which also ends in an empty token. Any other ret builds a failure token from "msg" with
     * DYW_REQUEST_FAILED_CODE.
     */
    private static DywToken parseAuthResult(String result) {
        DywToken token = null;
        if (result != null && !TextUtils.isEmpty(result)) {
            try {
                JSONObject jObject = new JSONObject(result);
                int state = jObject.getInt("ret");
                if (1 == state) {
                    JSONObject data = jObject.getJSONObject("data");
                    int userId = data.getInt("userID");
                    String userOpenId = data.getString("sdkUserID");
                    String userName = data.getString("username");
                    String sdkUserName = data.getString("sdkUserName");
                    String atoken = data.getString("token");
                    String extension = data.getString("extension");
                    String channelId = data.getString("channelID");
                    int action_count = data.getInt("action_count");
                    token = new DywToken(userId, userOpenId, userName, sdkUserName, atoken, extension, channelId, action_count);
                } else {
                    String msg = jObject.getString("msg");
                    Log.d("valnenex", "auth failed. the state is " + state);
                    token = new DywToken(msg, Constants.DYW_REQUEST_FAILED_CODE);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                token = new DywToken();
            }
        } else {
            token = new DywToken();
        }
        return token;
    }


}
