/*
 * Drives DywAPI's WeChat and QQ login and bind flows end to end under Robolectric. Every test
 * starts from game(), which resets the process, grants permissions and waits for init; bind tests
 * go through loggedInGame() so that an own-platform login exists first. wechatAnswers plays the
 * WeChat app by sending an auth response through the WeChat SDK's message channel to the entry
 * activity. qqAnswers plays QQ by passing a result into dywOnActivityResult. Outcomes are read
 * from the tokens, cancels and inits lists the callback fills, from bind listeners, and from
 * requests the server recorded.
 */
package com.valnenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valnenex.game.sdk.DywBindListener;
import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.activity.DywWXEntryActivity;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.test.Sdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    /**
     * Login results and cancels are appended in arrival order, so tests index them as first,
     * second and so on, and clear tokens to ignore earlier logins.
     */
    private final List<DywToken> tokens = new ArrayList<>();
    private final List<String> cancels = new ArrayList<>();
    private final List<Integer> inits = new ArrayList<>();
    private final DywSDKCallBack callback = new DywSDKCallBack() {
        @Override
        public void onInitResult(int result) {
            inits.add(result);
        }

        @Override
        public void onLoginResult(DywToken token) {
            tokens.add(token);
        }

        @Override
        public void onLoginCancel() {
            cancels.add("cancel");
        }
    };

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    private Activity game() {
        Sdk.freshProcess();
        Sdk.grantPermissions();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        DywAPI.getInstance().dywInitSDK(game, callback);
        // Returns only when the layout id has resolved to non-zero and two init results have
        // arrived, so no test starts while init is still running.
        Sdk.await(() -> DywR.layout.dyw_black != 0 && inits.size() == 2);
        return game;
    }

    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Registers the package with Robolectric's package manager, so the SDK sees that app as
        // installed.
        shadowOf(Sdk.app().getPackageManager()).installPackage(app);
    }

    /** WeChat's part: answers the auth request at the app's WXEntryActivity. */
    private static void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The same state value is set on every response, for login and bind flows alike.
        resp.state = "dyw_wx_login_to_binding";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = Sdk.app().getPackageName();
        args.targetClassName = Sdk.app().getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // The wrapper reports WeChat's package name, so the message appears to come from the
        // WeChat app rather than from the test app.
        MMessageActV2.send(new ContextWrapper(Sdk.app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // MMessageActV2.send starts an activity. The intent it started is taken back and run
        // through DywWXEntryActivity, which hands the response to the SDK.
        Intent answer = shadowOf(Sdk.app()).getNextStartedActivity();
        Robolectric.buildActivity(DywWXEntryActivity.class, answer).setup();
    }

    /** A game whose player has logged in on the own platform, as bind needs. */
    private Activity loggedInGame() {
        Activity game = game();
        DywAPI.getInstance().dywLogin(game);
        Sdk.await(() -> !tokens.isEmpty());
        // Drops the own-platform login's token, so bind tests see only tokens produced afterwards.
        tokens.clear();
        return game;
    }

    /** The QQ app's part: answers the login it was started for. */
    private static void qqAnswers(Activity game, int resultCode, Intent data) {
        // The QQ login must have been started for a result with request code 11101, and the same
        // code is passed back as QQ's answer.
        assertEquals(11101, shadowOf(game).getNextStartedActivityForResult().requestCode);
        DywAPI.getInstance().dywOnActivityResult(11101, resultCode, data, game);
        // Lets the SDK finish handling the answer on the main looper before the caller asserts.
        Sdk.idle();
    }

    @Test
    public void wechatLoginLogsInTheAccountTheServerMapsToTheWechatUser() {
        Activity game = game();
        install("com.tencent.mm");
        List<Integer> registered = new ArrayList<>();
        // Collects each register callback state; state 0 must be among them after the WeChat
        // login.
        DywAPI.getInstance().dywSetRegisterListener(new DywCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int state, com.valnenex.sdk.net.model.RegInfo info) {
                registered.add(state);
            }
        });

        DywAPI.getInstance().dywLoginWechat(game, false);
        Sdk.idle();
        // The asserted names show the mapping: code "alice" gives nickname "玩家lice", a fixed
        // prefix plus the last four characters, and a head URL ending /head/wx_alice.png.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "alice");

        Sdk.await(() -> !tokens.isEmpty());
        assertTrue(tokens.get(0).isSuc());
        assertEquals("玩家lice", tokens.get(0).getNickName());
        assertTrue(tokens.get(0).getHeadUrl().endsWith("/head/wx_alice.png"));
        assertTrue(registered.contains(0));
    }

    @Test
    public void wechatLoginWithoutWechatOrRefusedEndsInCancel() {
        Activity game = game();
        // No WeChat package is installed yet, so the call only shows the not-installed toast.
        DywAPI.getInstance().dywLoginWechat(game, false);
        Sdk.idle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        // Each of these four error codes, including send and communication failures, must end in
        // onLoginCancel and never in a token: four codes, four cancels.
        for (int refusal : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
                BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            DywAPI.getInstance().dywLoginWechat(game, false);
            Sdk.idle();
            wechatAnswers(refusal, null);
        }

        assertEquals(4, cancels.size());
        assertTrue(tokens.isEmpty());
    }

    @Test
    public void wechatBindAnswersWithTheProfileOrTheRefusal() {
        Activity game = loggedInGame();
        install("com.tencent.mm");
        List<String> results = new ArrayList<>();
        DywBindListener listener = (code, nick, head) -> results.add(code + " " + nick);

        DywAPI.getInstance().dywBindWechat(game, listener, false);
        Sdk.idle();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "bob1");
        Sdk.await(() -> results.size() == 1);
        DywAPI.getInstance().dywBindWechat(game, listener, false);
        Sdk.idle();
        // Refusals reach the bind listener with a null nick: 100332 for a user cancel, 100331 for
        // an auth denial. Success gives 10000 and the nick.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        DywAPI.getInstance().dywBindWechat(game, listener, false);
        Sdk.idle();
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);

        assertEquals("10000 玩家bob1", results.get(0));
        assertEquals("100332 null", results.get(1));
        assertEquals("100331 null", results.get(2));
        List<String> state = new ArrayList<>();
        // Checking the binding afterwards reports the account bound by the first, successful
        // attempt.
        DywAPI.getInstance().dywCheckWechatBind(game, (code, nick, head) -> state.add(code + " " + nick));
        Sdk.await(() -> !state.isEmpty());
        assertEquals("10000 玩家bob1", state.get(0));
    }

    @Test
    public void wechatBindWithNoSavedAccountBindsAFreshAccountAndLogsNothingIn() {
        Activity game = loggedInGame();
        // An empty saved account makes the bind run with no account to attach to.
        ImageUtils.setSharePreferences(game, Constants.DYW_ACCOUNT, "");
        install("com.tencent.mm");
        // Counted first, to show that the bind never calls the WeChat login endpoint.
        int logins = Sdk.server().requests("/api/user/loginweixin").size();
        List<String> results = new ArrayList<>();
        // Makes the server fail one fast registration; the bind must still end in 10000 with the
        // new nickname.
        Sdk.server().set("fastregFailures", 1);

        DywAPI.getInstance().dywBindWechat(game, (code, nick, head) -> results.add(code + " " + nick), false);
        Sdk.idle();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "erin");

        Sdk.await(() -> !results.isEmpty());
        assertEquals("10000 玩家erin", results.get(0));
        assertEquals(logins, Sdk.server().requests("/api/user/loginweixin").size());
        assertTrue(tokens.isEmpty());
    }

    @Test
    public void qqLoginFollowsTheQqAppsAnswer() {
        Activity game = game();

        DywAPI.getInstance().dywLoginQQ(game);
        Sdk.idle();
        // "OPENID-CAROL" gives nickname "玩家AROL", the prefix plus the last four characters.
        qqAnswers(game, Activity.RESULT_OK, new Intent().putExtra("openid", "OPENID-CAROL").putExtra("access_token", "t1"));
        Sdk.await(() -> !tokens.isEmpty());
        assertTrue(tokens.get(0).isSuc());
        assertEquals("玩家AROL", tokens.get(0).getNickName());

        DywAPI.getInstance().dywLoginQQ(game);
        Sdk.idle();
        // An OK result that carries error_code yields a failed token whose message is error_msg.
        // It does not count as a cancel.
        qqAnswers(game, Activity.RESULT_OK, new Intent().putExtra("error_code", -6).putExtra("error_msg", "授权失败"));
        assertEquals("授权失败", tokens.get(1).getMsg());
        assertFalse(tokens.get(1).isSuc());

        DywAPI.getInstance().dywLoginQQ(game);
        Sdk.idle();
        // Only RESULT_CANCELED counts as a cancel, so the three attempts yield exactly one cancel.
        qqAnswers(game, Activity.RESULT_CANCELED, null);
        assertEquals(1, cancels.size());
    }

    @Test
    public void qqBindAnswersWithTheProfile() {
        Activity game = loggedInGame();
        List<String> results = new ArrayList<>();

        DywAPI.getInstance().dywBindQQ(game, (code, nick, head) -> results.add(code + " " + nick));
        Sdk.idle();
        qqAnswers(game, Activity.RESULT_OK, new Intent().putExtra("openid", "OPENID-DAVE").putExtra("access_token", "t2"));

        Sdk.await(() -> !results.isEmpty());
        assertEquals("10000 玩家DAVE", results.get(0));
    }
}
