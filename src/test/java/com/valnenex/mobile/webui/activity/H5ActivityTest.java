/*
 * Drives H5Activity through Robolectric: it shows a bundled local page, asks for permissions, logs
 * in through the SDK, then loads the game page with the session in its URL. open() builds a fresh
 * activity before each test and takes its web view as the frame's last child. awaitLoad steps the
 * main looper by hand until the web view's last requested URL has the wanted prefix; logIn uses it
 * after answering the permission request. Other tests call the page's JavaScript bridge, named
 * dyw, or the web view client directly, then check started intents, toasts, dialogs, preferences
 * and server requests.
 */
package com.valnenex.mobile.webui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.dialog.DywPayDialog;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.test.Sdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5ActivityTest {
    private static final String LOCAL_PAGE = "file:///android_asset/background.html";
    private H5Activity activity;
    private WebView web;

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    @Before
    public void open() {
        Sdk.freshProcess();
        activity = Robolectric.buildActivity(H5Activity.class).setup().get();
        ViewGroup frame = activity.getFrame();
        // Casts the frame's last child, so the web view must be the last view added to it.
        web = (WebView) frame.getChildAt(frame.getChildCount() - 1);
    }

    /** Grants what the permission screen asks for, then waits for the game page. */
    private String logIn() throws InterruptedException {
        Sdk.grantPermissions();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10027, asked.requestCode);
        // Answers with 10029, the result the permission screen sets after a grant, so the activity
        // goes on to log in.
        shadowOf(activity).receiveResult(asked.intent, 10029, null);
        return awaitGamePage();
    }

    /** Runs the main looper a task at a time until the web view was last told to load such a URL. */
    private String awaitLoad(String start) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // String.valueOf turns a still-null URL into "null", so startsWith can be tested before
        // anything loads. The loop fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(start); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // When the looper is idle, waits briefly so background work can post more tasks.
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask();
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    private String awaitGamePage() throws InterruptedException {
        return awaitLoad("http://localhost:18080/h5/login_skip.php?uid=");
    }

    private WebViewJsInterfaceImp page() {
        return (WebViewJsInterfaceImp) shadowOf(web).getJavascriptInterface("dyw");
    }

    @Test
    public void openingShowsTheLocalPageInitsLogsInAndLoadsTheGameWithTheToken() throws Exception {
        assertEquals(LOCAL_PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.getBackground().getVisibility());
        // Saves an image of the window, still showing the local page, to target/screen-h5.png.
        AppLauncher.screenshot(activity.getWindow().getDecorView(), "target/screen-h5.png");

        String url = logIn();

        assertTrue(url.startsWith("http://localhost:18080/h5/login_skip.php?uid="));
        // uname is the saved account up to its first hyphen; for example, "abc-123" gives "abc".
        assertTrue(url, url.contains("&uname=" + CommonFunctionUtils.getAccount().split("-")[0] + "&appid=1001&sessionid="));
        assertTrue(url, url.endsWith("&logotype=1001"));
        // onPageFinished is called by hand because no page really loads; after it, the background
        // must be hidden.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, activity.getBackground().getVisibility());
    }

    @Test
    public void thePagesLogoutReloadsTheLocalPageAndLogsInAgain() throws Exception {
        String first = logIn();
        // Called before the logout, so the login that follows can go through.
        Sdk.waitOutLoginGuard();

        page().grLogout();

        awaitLoad(LOCAL_PAGE);
        // The new login yields a different game URL, and the valnenex_login preference stays
        // false.
        assertFalse(first.equals(awaitGamePage()));
        assertFalse(ImageUtils.getStringKeyForBoolValue(activity, "valnenex_login"));
    }

    @Test
    public void aFailedLoginWithoutExtensionIsOnlyLogged() throws InterruptedException {
        logIn();
        // Feeds a failed token straight into the SDK's callback listener; the only effect checked
        // is a "get Token fail" log line.
        DywConnectSDK.getInstance().getCallBackListener().onLoginResult(new DywToken("json error", -10000));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("valnenex")) logged |= "get Token fail".equals(item.msg);
        assertTrue(logged);
    }

    @Test
    public void bridgeCallsReachTheSdk() throws Exception {
        logIn();
        WebViewJsInterfaceImp page = page();

        page.playerInfo("r1", "role", "1", "S1");
        // playerInfo leads to the support page address being saved, polled here until it contains
        // /kf/online.html.
        Sdk.await(() -> ImageUtils.getStringKeyForValue(activity, "valnenex_kfaddress_url").contains("/kf/online.html"));

        page.grSubmitExtendData("2", "1", "S1", "role", "5", "r1", "0", "1700000000", "g1", "guild", "3", "lead",
                "100", "1", "mage", "f", "1", "title", "2", "1", "member");
        // The extended role data must reach /getUserInfo.php, and the latest such request must
        // carry roleID r1.
        Sdk.await(() -> !Sdk.server().requests("/getUserInfo.php").isEmpty() && "r1".equals(last("/getUserInfo.php").get("roleID")));

        page.grQQOnline("http://wpa.qq.com/msgrd?uin=800800");
        Sdk.idle();
        // Without com.tencent.mobileqq installed, the QQ chat link only shows a toast.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        page.grQQOnline("http://wpa.qq.com/msgrd?uin=800800");
        Sdk.idle();
        // Once QQ is installed, an activity starts with the link in its qqUrl extra.
        assertEquals("http://wpa.qq.com/msgrd?uin=800800", shadowOf(activity).getNextStartedActivity().getStringExtra("qqUrl"));
        page.gr53Online("http://localhost:18080/kf/online.html");
        Sdk.idle();
        Intent online = shadowOf(activity).getNextStartedActivity();
        assertEquals(DywOnlineActivity.class.getName(), online.getComponent().getClassName());
        // getActivityInfo throws if the component is not declared in the manifest, so this also
        // checks the declaration.
        assertNotNull(activity.getPackageManager().getActivityInfo(online.getComponent(), 0));
        assertEquals("http://localhost:18080/kf/online.html", online.getStringExtra("53Url"));

        page.pay("1", "60", "x", "6", "p1", "60 gems", "gems", "r1", "1", "role", "1", "S1", "0");
        Sdk.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DywPayDialog);

        int logins = Sdk.server().requests("/user/getToken/").size();
        page.grLogin();
        page.grReLogin();
        // grLogin and grReLogin both reach /user/getToken/. The test waits for a request beyond
        // the earlier count, then expects the toast shown.
        Sdk.await(() -> Sdk.server().requests("/user/getToken/").size() > logins);
        assertEquals("登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the last request recorded on that path as a name-to-value map; there must be at
     * least one.
     */
    private static Map<String, String> last(String path) {
        List<Map<String, String>> requests = Sdk.server().requests(path);
        return requests.get(requests.size() - 1);
    }

    @Test
    public void payAndChatLinksLeaveTheWebViewAndOthersStay() {
        WebViewClient client = shadowOf(web).getWebViewClient();

        // true means the client handled the link itself by starting an activity; false means the
        // web view loads it. Alipay links open with ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?order=1"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?order=1"));
        assertEquals("weixin://wap/pay?order=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:400-800-8000"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // A QQ chat link is rewritten to an mqqwpa chat URL that keeps its uin, 800800 here.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://wpa.qq.com/msgrd?uin=800800"));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost:18080/game/index.html"));
    }
}
