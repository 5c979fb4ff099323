/*
 * Exposes bridge methods to the page's JavaScript. Each method turns its string arguments into SDK
 * objects and posts them as a message to mHandler. The handler is created without a looper, so
 * handleMessage runs on the thread that built this object; WebView calls JavaScript interface
 * methods on a background thread. The handler keeps extraData: it is replaced on each role submit
 * and passed to every later pay dialog.
 */
package com.valnenex.mobile.webui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.dialog.DywPayDialog;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.webui.wk.view.WebViewJsInterface;
import com.valnenex.statistics.util.DywRUtil;
import com.valnenex.statistics.util.ToastUtils;

public class WebViewJsInterfaceImp implements WebViewJsInterface {

    private Activity activity = null;


    /**
     * Message codes for mHandler. Each bridge method posts one code and handleMessage switches on
     * it, so the values must stay distinct.
     */
    private final int GRPAY = 0;    //支付
    private final int GRSUBMITEXTENDDATA = 1;     //人员信息
    private final int GRLOGIN = 2;    //登陆
    private final int GRLOGOUT = 3;   //登出
    private final int GRGAMEPLAYERINFO = 4;
    private final int GRAUTOLOGINFAIL = 5; //自动登陆失败
    private final int GRQQONLINE = 6; //QQ在线客服
    private final int GR53ONLINE = 7; //53KF在线客服

    /**
     * The role the page last submitted; the pay dialog shows it.
     */
    private DywUserExtraData extraData;

    public WebViewJsInterfaceImp(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GRPAY:
                    // extraData is null if the page has not submitted a role yet.
                    new DywPayDialog(activity, DywCallBackListener.mOnPayProcessListener, (DywPayParams) msg.obj, extraData).show();
                    break;
                case GRSUBMITEXTENDDATA:
                    // Stored before submitting, so every later pay dialog shows this role.
                    extraData = (DywUserExtraData) msg.obj;
                    DywAPI.getInstance().dywSubmitExtendData(activity, extraData);
                    break;
                case GRLOGIN:
                    // Login starts only while the stored DYW_COM_PLATFORM_SUCCESS flag is false.
                    if (!ImageUtils.getStringKeyForBoolValue(activity, "DYW_COM_PLATFORM_SUCCESS")) {
                        DywAPI.getInstance().dywLogin(activity);
                    }
                    break;
                case GRLOGOUT:
                    DywAPI.getInstance().dywLogout(activity);
                    break;
                case GRAUTOLOGINFAIL:       //自动登录失败走这里
                    // Shows the login-failure toast and then opens login again.
                    ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_loginfail"));
                    DywAPI.getInstance().dywLogin(activity);
                    break;
                case GRGAMEPLAYERINFO:
                    GamePlayerInfo gamePlayerInfo = (GamePlayerInfo) msg.obj;
                    // Concatenating with "" turns a null field into the text "null".
                    DywAPI.getInstance().dywSetGamePlayerInfo(activity, "" + gamePlayerInfo.getRoleId(), "" + gamePlayerInfo.getRoleName(), "" + gamePlayerInfo.getServerName());
                    break;
                case GRQQONLINE:
                    // The QQ link opens only when a QQ client is installed; otherwise a toast asks
                    // the user to install it.
                    if (ImageUtils.isQQClientAvailable(activity)) {
                        Intent intent = new Intent(activity, DywOnlineActivity.class);
                        intent.putExtra("qqUrl", (String) msg.obj);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.toastShow(activity, DywRUtil.getString(activity, "dyw_install_qq"));
                    }
                    break;
                case GR53ONLINE:
                    // The 53 link opens with no client check.
                    Intent intent = new Intent(activity, DywOnlineActivity.class);
                    intent.putExtra("53Url", (String) msg.obj);
                    activity.startActivity(intent);
                    break;
            }
        }
    };


    @JavascriptInterface
    @Override
    public void pay(String buyNum, String coin, String extension, String price, String productId, String productName, String productDesc, String roleId, String roleLevel, String roleName, String serverId, String serverName, String vip) {
        try {
            DywPayParams params = new DywPayParams();
            // buyNum, coin, price and roleLevel must be int text. A value such as "9.9", or a
            // null, throws NumberFormatException, and then no dialog opens.
            params.setBuyNum(Integer.valueOf(buyNum));
            params.setCoinNum(Integer.valueOf(coin));
            // Concatenating with "" makes a null argument the text "null" rather than null.
            params.setExtension("" + extension);
            params.setPrice(Integer.valueOf(price));
            params.setProductId("" + productId);
            params.setProductName("" + productName);
            params.setProductDesc("" + productDesc);
            params.setRoleId("" + roleId);
            params.setRoleLevel(Integer.valueOf(roleLevel));
            params.setRoleName("" + roleName);
            params.setServerId("" + serverId);
            params.setServerName("" + serverName);
            params.setVip("" + vip);

            Message m = new Message();
            m.what = GRPAY;
            m.obj = params;
            mHandler.sendMessage(m);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void playerInfo(String roleId, String roleName, String serverId, String serverName) {
        // serverId is stored here, but the handler passes on only roleId, roleName and serverName.
        GamePlayerInfo gamePlayerInfo = new GamePlayerInfo();
        gamePlayerInfo.setRoleId(roleId);
        gamePlayerInfo.setRoleName(roleName);
        gamePlayerInfo.setServerId(serverId);
        gamePlayerInfo.setServerName(serverName);
        Message m = new Message();
        m.what = GRGAMEPLAYERINFO;
        m.obj = gamePlayerInfo;
        mHandler.sendMessage(m);
    }


    @JavascriptInterface
    public void grSubmitExtendData(String dataType, String serverID, String serverName, String roleName, String roleLevel, String roleId, String moneyNum, String roleCreateTime, String guildId, String guildName, String guildLevel, String guildLeader, String power, String professionid, String profession, String gender, String professionroleid, String professionrolename, String vip, String guildroleid, String guildrolename) {
        DywUserExtraData data = new DywUserExtraData();
        // If any parse fails, the whole submit is dropped and extraData keeps its old value.
        try {
            data.setDataType(Integer.valueOf(dataType));
            data.setServerID("" + serverID);
            data.setServerName("" + serverName);
            data.setRoleName("" + roleName);
            data.setRoleLevel("" + roleLevel);
            data.setRoleID("" + roleId);
            data.setMoneyNum("" + moneyNum);
            // roleCreateTime is parsed as a long.
            data.setRoleCreateTime(Long.valueOf(roleCreateTime));
            data.setGuildId("" + guildId);
            data.setGuildName("" + guildName);
            data.setGuildLevel("" + guildLevel);
            data.setGuildLeader("" + guildLeader);
            // power is parsed as an int, so a value above 2147483647 throws and drops the submit.
            data.setPower(Integer.valueOf(power));
            data.setProfessionid(Integer.valueOf(professionid));
            data.setProfession("" + profession);
            data.setGender("" + gender);
            data.setProfessionroleid(Integer.valueOf(professionroleid));
            data.setProfessionrolename("" + professionrolename);
            data.setVip(Integer.valueOf(vip));
            data.setGuildroleid(Integer.valueOf(guildroleid));
            data.setGuildrolename("" + guildrolename);

            Message m = new Message();
            m.what = GRSUBMITEXTENDDATA;
            m.obj = data;
            mHandler.sendMessage(m);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @JavascriptInterface
    public void grQQOnline(String QQUrl) {
        Message m = new Message();
        m.what = GRQQONLINE;
        // The URL is passed through unchecked.
        m.obj = QQUrl;
        mHandler.sendMessage(m);
    }

    @JavascriptInterface
    public void gr53Online(String h5url) {
        Message m = new Message();
        m.what = GR53ONLINE;
        m.obj = h5url;
        mHandler.sendMessage(m);
    }

    @JavascriptInterface
    public void grLogin() {
        // Carries no payload; the handler decides whether login is needed.
        Message m = new Message();
        m.what = GRLOGIN;
        mHandler.sendMessage(m);
    }

    @Override
    @JavascriptInterface
    public void grReLogin() {       //自动登录失败走这里
        // Posts the code whose handling shows the login-failure toast and starts login again.
        Message m = new Message();
        m.what = GRAUTOLOGINFAIL;
        mHandler.sendMessage(m);
    }

    @JavascriptInterface
    public void grLogout() {
        // The SDK reports the logout result through its callback.
        Message m = new Message();
        m.what = GRLOGOUT;
        mHandler.sendMessage(m);
    }


}
