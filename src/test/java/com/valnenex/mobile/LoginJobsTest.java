/*
 * Robolectric tests drive the SDK's login, registration, notice, update, logout, exit and account
 * calls against the server from Sdk.server(), then check the callbacks and the requests that
 * server recorded. Each test starts from game.initSdk(), and results arrive in the lists
 * GameCallback fills, which the tokens and logouts fields alias. The server's request log keeps
 * growing from test to test, so counts are read before an action and compared as a delta. The
 * after hook undoes the two server settings some tests change, and tests that log in twice call
 * Sdk.waitOutLoginGuard() between the attempts.
 */
package com.valnenex.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.activity.DywGameNotifyActivity;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.dialog.common.DywExitDialog;
import com.valnenex.mobile.service.DywVersionUpdateService;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.CommenHttpResult;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.sdk.net.model.RegisterModel;
import com.valnenex.sdk.net.utilss.MD5;
import com.valnenex.test.GameCallback;
import com.valnenex.test.Sdk;
import com.valnenex.test.StandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own GameCallback;
     * tokens and logouts point at its lists, so assertions read exactly what its callbacks stored.
     */
    private final GameCallback game = new GameCallback();
    private final List<DywToken> tokens = game.tokens;
    private final List<Integer> logouts = game.logouts;

    /**
     * Sdk.server() is called once before any test in the class runs; its return value is not kept,
     * and each use below asks for it again.
     */
    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    /**
     * Puts updateState back to 0 and resets noticeImage, which updateStatesShowTheirDialogs and
     * theNoticeShowsBeforeLoginAndClosingItLogsIn change, so a later test's login doesn't meet
     * their dialogs or notice.
     */
    @After
    public void upToDate() {
        Sdk.server().set("updateState", 0);
        Sdk.server().set("noticeImage", "");
    }

    /**
     * Keeps, in recorded order, the requests to the passport endpoint whose do parameter equals
     * action; a request with no do entry never matches, because action.equals(null) is false.
     */
    private static List<Map<String, String>> passports(String action) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : Sdk.server().requests("/user/sdk_passport.php")) {
            if (action.equals(r.get("do"))) found.add(r);
        }
        return found;
    }

    /**
     * Used as a before-and-after count: read it before an action, then expect the old value plus
     * the number of calls the action should add.
     */
    private static int passportCalls(String action) {
        return passports(action).size();
    }

    @Test
    public void firstLoginRegistersAnAccountAndTheNextUsesIt() throws Exception {
        Activity activity = game.initSdk();
        List<Integer> registered = new ArrayList<>();
        // Records every state the register listener reports; the first one must be 0 once the
        // first login has registered an account.
        DywAPI.getInstance().dywSetRegisterListener(new DywCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int state, RegInfo info) {
                registered.add(state);
            }
        });
        // Taken before the login so the check below proves exactly one new fastreg, whatever
        // earlier tests sent.
        int fastregs = passportCalls("fastreg");

        DywAPI.getInstance().dywLogin(activity);
        Sdk.await(() -> !tokens.isEmpty());

        DywToken token = tokens.get(0);
        assertTrue(token.isSuc());
        // The SDK's saved account id must match the user id in the returned token.
        assertEquals(CommonFunctionUtils.getAccountID(), "" + token.getUserID());
        assertEquals(fastregs + 1, passportCalls("fastreg"));
        assertEquals(0, (int) registered.get(0));
        assertTrue(DywAPI.getInstance().dywIsLogined(activity));
        assertEquals(token.getUsername(), DywAPI.getInstance().dywGetAccount(activity));
        assertEquals(DywBaseInfo.gSessionObj.getSessionid(), DywAPI.getInstance().dywGetSessionId(activity));
        assertEquals("" + token.getUserID(), DywAPI.getInstance().dywGetUid());
        assertEquals("67", DywAPI.getInstance().dywGetPlatformType(activity));
        assertEquals("10", DywAPI.getInstance().dywGetAgentId(activity));
        // The platform type returned above must also be the channelID sent with the most recent
        // login request.
        List<Map<String, String>> logins = passports("login");
        assertEquals("67", logins.get(logins.size() - 1).get("channelID"));
        // The saved password is compared with the MD5 of the password the server holds for this
        // account, so the test fails if the plain text is stored.
        String saved = ImageUtils.getStringKeyForValue(activity, Constants.DYW_PASSWORD);
        assertEquals(MD5.getMD5String(Sdk.server().accountPassword(token.getUsername())), saved);

        // Before the second login the guard is waited out and tokens is cleared, so the await
        // below can only be met by the second login's token.
        Sdk.waitOutLoginGuard();
        tokens.clear();
        DywAPI.getInstance().dywLogin(activity);
        Sdk.await(() -> !tokens.isEmpty());
        // An unchanged user id and an unchanged fastreg count show the second login reused the
        // saved account instead of registering again.
        assertEquals(token.getUserID(), tokens.get(0).getUserID());
        assertEquals(fastregs + 1, passportCalls("fastreg"));
    }

    @Test
    public void aFastRegistrationWithNoAnswerIsSentAgain() throws Exception {
        Activity activity = game.initSdk();
        int fastregs = passportCalls("fastreg");
        // The server is set to let one fastreg go unanswered; expecting fastregs + 2 shows the SDK
        // sent it again once and then succeeded.
        Sdk.server().set("fastregFailures", 1);

        DywAPI.getInstance().dywLogin(activity);

        Sdk.await(() -> !tokens.isEmpty());
        assertTrue(tokens.get(0).isSuc());
        assertEquals(fastregs + 2, passportCalls("fastreg"));
    }

    @Test
    public void aRefusedSavedLoginIsTriedThreeTimesThenReported() throws Exception {
        Activity activity = game.initSdk();
        int logins = passportCalls("login");
        // An account the server doesn't know is saved first, so the SDK's login with the saved
        // account is refused.
        CommonFunctionUtils.setAccount("nobody", "secret");

        DywAPI.getInstance().dywLogin(activity);

        // The test waits until this exact toast text is the latest toast, which is the point the
        // SDK reports after retrying.
        Sdk.await(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The pause and idle give the SDK time to send any further login attempt before counting,
        // so the assert proves exactly three attempts and no fourth.
        Thread.sleep(300);
        Sdk.idle();
        assertEquals(logins + 3, passportCalls("login"));
        assertTrue(tokens.isEmpty());
    }

    @Test
    public void theNoticeShowsBeforeLoginAndClosingItLogsIn() throws Exception {
        Activity activity = game.initSdk();
        // The notice image is served by the same local server on StandInServer.PORT, so the notice
        // activity can load it during the test.
        String noticeUrl = "http://localhost:" + StandInServer.PORT + "/notice.png";
        Sdk.server().set("noticeImage", noticeUrl);

        DywAPI.getInstance().dywLogin(activity);
        // With a notice configured, dywLogin first starts DywGameNotifyActivity, carrying the
        // image address in the address extra, instead of delivering a token.
        Sdk.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DywGameNotifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(noticeUrl, intent.getStringExtra("address"));

        // Robolectric records started activities without running them, so the notice activity is
        // built by hand from the captured intent.
        DywGameNotifyActivity notice = Robolectric.buildActivity(DywGameNotifyActivity.class, intent).setup().get();
        // The image view is the first child of the first child of the dyw_img_gamenotife layout; a
        // layout change there breaks this lookup.
        RelativeLayout frame = (RelativeLayout) ((RelativeLayout) notice.findViewById(DywR.id.dyw_img_gamenotife)).getChildAt(0);
        ImageView image = (ImageView) frame.getChildAt(0);
        Sdk.await(() -> image.getDrawable() instanceof BitmapDrawable);
        // The image has loaded and still no token exists, which shows the login waits for the
        // notice to close.
        assertTrue(tokens.isEmpty());

        // Pressing back both finishes the notice and lets the login finish with a token.
        notice.onBackPressed();
        Sdk.await(() -> !tokens.isEmpty());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void updateStatesShowTheirDialogs() throws Exception {
        Activity activity = game.initSdk();
        StandIn server = Sdk.server();

        // updateState 1: a dialog titled with the new-version text, whose positive button starts
        // an ACTION_VIEW intent.
        server.set("updateState", 1);
        DywAPI.getInstance().dywLogin(activity);
        // null accepts any dialog here; the later calls pass the previous dialog so it isn't
        // mistaken for the new one.
        AlertDialog browser = awaitDialog(null);
        assertEquals("发现新版本", shadowOf(browser).getTitle().toString());
        browser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        Sdk.waitOutLoginGuard();
        // updateState 2: the positive button starts DywVersionUpdateService with the package URL
        // in the url extra, and the login still ends with a token.
        server.set("updateState", 2);
        DywAPI.getInstance().dywLogin(activity);
        AlertDialog download = awaitDialog(browser);
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.idle();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DywVersionUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://localhost:" + StandInServer.PORT + "/download/game.apk", service.getStringExtra("url"));
        Sdk.await(() -> !tokens.isEmpty());

        Sdk.waitOutLoginGuard();
        tokens.clear();
        // updateState 3: the positive button of the forced-update dialog finishes the game
        // activity, and no token arrives.
        server.set("updateState", 3);
        DywAPI.getInstance().dywLogin(activity);
        AlertDialog forced = awaitDialog(download);
        assertEquals("重要更新", shadowOf(forced).getTitle().toString());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.await(activity::isFinishing);
        assertTrue(tokens.isEmpty());
    }

    /**
     * Returns once the latest alert dialog exists and is a different instance from previous;
     * showing the same instance again does not count as a new dialog.
     */
    private static AlertDialog awaitDialog(AlertDialog previous) {
        Sdk.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theUpdateServiceDownloadsThePackageAndShowsProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download folder sits under the app's files dir; sdCardPath is passed with a trailing
        // slash added.
        File target = new File(app.getFilesDir(), "downapp/");
        Intent intent = new Intent(app, DywVersionUpdateService.class)
                .putExtra("url", "http://localhost:" + StandInServer.PORT + "/download/game.apk")
                .putExtra("name", "ywwzl").putExtra("notifyId", 7).putExtra("sdCardPath", target.getPath() + "/");
        // initSdk is not called in this test, so DywR is initialised directly before the service
        // runs.
        DywR.init(app);

        // create() and then startCommand(flags 0, startId 1) run the service's start path with the
        // intent above.
        Robolectric.buildService(DywVersionUpdateService.class, intent).create().startCommand(0, 1);

        File apk = new File(target, "game.apk");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id 7 is the notifyId extra; the wait ends when its content text starts
        // with the download-finished text.
        Sdk.await(() -> {
            Notification n = shadowOf(manager).getNotification(7);
            return n != null && shadowOf(n).getContentText().toString().startsWith("下载完成");
        });
        // The saved game.apk must match the bytes the server serves for that URL, byte for byte.
        assertArrayEquals(StandInServer.GAME_PACKAGE, Files.readAllBytes(apk.toPath()));
        // The title is the name extra followed by the downloading text, here built from ywwzl.
        assertEquals("ywwzl 下载中", shadowOf(shadowOf(manager).getNotification(7)).getContentTitle().toString());
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        Activity activity = game.initSdk();
        DywAPI.getInstance().dywLogin(activity);
        Sdk.await(() -> !tokens.isEmpty());

        DywAPI.getInstance().dywLogout(activity);

        // -81 is the code the logout callback must report; after it the SDK no longer reports a
        // login and at least one unlogin request was sent.
        Sdk.await(() -> logouts.contains(-81));
        assertFalse(DywAPI.getInstance().dywIsLogined(activity));
        assertTrue(passportCalls("unlogin") > 0);
    }

    @Test
    public void exitAndTheExitDialogReportTheirSteps() throws Exception {
        Activity activity = game.initSdk();
        List<Integer> exits = new ArrayList<>();
        // exits::add records each code the dialog reports, in order.
        DywExitDialog dialog = new DywExitDialog(activity, exits::add);

        dialog.show();
        dialog.findViewById(DywR.id.dyw_exit_sure).performClick();
        DywAPI.getInstance().dywExit(activity);

        // The first reported code must be 100001, the dialog must be closed, and the game activity
        // must be finishing after dywExit.
        assertEquals(100001, (int) exits.get(0));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Event 44 is awaited first; 45 and 47 are then checked without waiting, as the test
        // expects them to have arrived by then.
        Sdk.await(() -> behaviours().contains("44"));
        assertTrue(behaviours().contains("45") && behaviours().contains("47"));
    }

    /**
     * Collects the sdk_action_id of every request the server recorded on /event.php, in order.
     */
    private static List<String> behaviours() {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> r : Sdk.server().requests("/event.php")) ids.add(r.get("sdk_action_id"));
        return ids;
    }

    @Test
    public void accountCallsReachTheServerAndAnswerThroughTheirCallbacks() throws Exception {
        Activity activity = game.initSdk();
        DywLoginControl control = DywLoginControl.getInstance();
        Map<String, Object> answers = new HashMap<>();
        // Each account call is given a tag as its first callback argument; answers maps that tag
        // to its result, so answers.size() counts distinct finished calls.
        DywRequestCallback into = answers::put;

        control.startRegister(activity, "player01", "pass01", "reg", into);
        String phone = "13800138000";
        CommenHttpResult code = control.getregistervericationcode(activity, phone);
        // The phone registration returns its result directly, using the SMS code the server last
        // sent to the phone and the session id from the code request.
        RegisterModel byPhone = control.startphoneregister(activity, phone, "pass02",
                Sdk.server().lastSmsCode(phone), code.getSessionid(), "67");

        control.startFindPasswordCode(activity, phone, phone, "code", into);
        // The code answer is awaited before the check, because the check sends the SMS code the
        // server produced for that request.
        Sdk.await(() -> answers.containsKey("code"));
        control.startPasswordCodeCheck(activity, phone, phone, Sdk.server().lastSmsCode(phone), "check", into);
        control.startFindPassword(activity, phone, "pass03", "reset", into);
        // Four answers by now: reg, code, check and reset.
        Sdk.await(() -> answers.size() == 4);

        List<Integer> logins = new ArrayList<>();
        // Replaces the static login process listener, so finishLoginProcess codes from the login
        // thread land in logins.
        DywCallBackListener.mOnLoginProcessListener = new DywCallBackListener.OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code) {
                logins.add(code);
            }

            @Override
            public void finishLogoutProcess(int code) {
            }
        };
        control.startLoginThread(activity, phone, "pass03", true, "wifi", "480x800", "15", "50", "cpu", "", "",
                "m", "b", "1", "1", "8", "", "1", "1", "1.0.0");
        Sdk.await(() -> logins.contains(0));
        // The password change runs after the login with pass03 has reported 0.
        control.startChangePassword(activity, phone, "pass03", "pass04", "change", into);

        Sdk.await(() -> answers.size() == 5);
        assertEquals(1, ((RegisterModel) answers.get("reg")).getRet());
        assertEquals(1, byPhone.getRet());
        assertEquals(1, ((CommenHttpResult) answers.get("check")).getRet());
        assertEquals(1, ((CommenHttpResult) answers.get("reset")).getRet());
        assertEquals(1, ((CommenHttpResult) answers.get("change")).getRet());
        // The server's stored password shows the change reached it; the player01 account
        // registered at the start must also exist there.
        assertEquals("pass04", Sdk.server().accountPassword(phone));
        assertNotNull(Sdk.server().accountPassword("player01"));

        // A fresh login with the new password is then saved, so the SDK's own dywLogin must return
        // the phone account as the username.
        logins.clear();
        control.startLoginThread(activity, phone, "pass04", true, "wifi", "480x800", "15", "50", "cpu", "", "",
                "m", "b", "1", "1", "8", "", "1", "1", "1.0.0");
        Sdk.await(() -> logins.contains(0));
        DywAPI.getInstance().dywLogin(activity);
        Sdk.await(() -> !tokens.isEmpty());
        assertEquals(phone, tokens.get(0).getUsername());
    }
}
