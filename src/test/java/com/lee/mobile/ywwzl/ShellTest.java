/*
 * Robolectric tests of the game shell around the WebView. They cover the login panel and the game
 * URL it opens, the requests for game files that the app serves from its own files, reloads after
 * page errors, focus events sent to the page, showing the game once it reports ready, and leaving
 * with two back presses. Checks read the views, the WebView's last loaded URL and the test
 * server's request log.
 */
package com.lee.mobile.ywwzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnenex.test.Sdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    private static MainActivity start() {
        return Game.launch().get();
    }

    @Test
    public void startShowsTheLoginPanelAndTheStartButtonLogsInAndOpensTheGame() throws Exception {
        MainActivity activity = start();
        View panel = activity.findViewById(R.id.layout_login);
        Sdk.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
        // The config request is made during launch, before login.
        assertFalse(Sdk.server().requests("/api/config").isEmpty());

        WebView web = Game.logIn(activity);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        String url = shadowOf(web).getLastLoadedUrl();
        String uid = AccountManager.instance().account;
        // The game URL carries the account's openid and username, so the account must be set by
        // the time the page loads.
        assertTrue(url, url.startsWith(CConstant.url + "?v="));
        assertTrue(url.contains("&openid=" + uid + "&appid=" + CConstant.wxAppid + "&nickname="
                + AccountManager.instance().username + "&channel=ywwzl&combine_channel=10"));
        List<Map<String, String>> asked = Sdk.server().requests("/api/user_info");
        // Only the latest user_info request is checked, since earlier tests add to the same log.
        assertEquals(uid, asked.get(asked.size() - 1).get("openid"));
    }

    @Test
    public void listedGameFilesComeFromTheAppAndPageErrorsReloadTheGame() throws Exception {
        MainActivity activity = start();
        WebView web = Game.logIn(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A listed game file on the HTTPS port is answered from the app's own files. The
        // byte-by-byte read compares the full body, including its trailing newline.
        WebResourceResponse local = client.shouldInterceptRequest(web, "https://localhost:" + StandInServer.HTTPS_PORT + "/game/res/config.json");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = local.getData()) {
            for (int b; (b = in.read()) >= 0; ) body.write(b);
        }
        assertEquals("{\"game\":\"ywwzl\",\"version\":\"1.0.0\"}\n", body.toString("UTF-8"));
        // A file that is not listed gets null, which lets the WebView fetch it itself.
        assertEquals(null, client.shouldInterceptRequest(web, "https://localhost/game/img/logo.png"));

        // An HTTP error for a page other than the game's does not reload, so about:blank stays
        // loaded. The same error for the game's URL reloads the game.
        web.loadUrl("about:blank");
        client.onReceivedHttpError(web, new FakeRequest(shadowOf(web).getLastLoadedUrl()),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        client.onReceivedHttpError(web, new FakeRequest(CConstant.url + "?v=1"),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(CConstant.url));
    }

    @Test
    public void thePageHearsFocusChangesAndItsBridgeShowsTheGame() throws Exception {
        ActivityController<MainActivity> controller = Game.launch();
        MainActivity activity = controller.get();
        WebView web = Game.logIn(activity);
        AppExt bridge = new AppExt(activity);

        // Pausing sends FOCUS_CHANGE with suc false to the page, and resuming sends it with suc
        // true.
        controller.pause();
        Sdk.idle();
        assertEquals("javascript:nativeCallJS('" + AppExt.genJsonStr(EventDefine.FOCUS_CHANGE, -1, false, "") + "')",
                shadowOf(web).getLastLoadedUrl());
        controller.resume();
        Sdk.idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"suc\":true"));

        assertTrue(bridge.checkLocalResourceExist("res/config.json"));
        // The game container stays INVISIBLE until onGameReady. It becomes visible after 300 ms of
        // looper time.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.game_container).getVisibility());
        bridge.onGameReady();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_container).getVisibility());
    }

    @Test
    public void backTwiceWithinASecondLeaves() {
        MainActivity activity = start();
        // A DOWN and an UP make one press. The clock is not advanced between the two presses, so
        // the second falls within the one-second window and finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
