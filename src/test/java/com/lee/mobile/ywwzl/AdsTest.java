/*
 * Robolectric tests of the game's ads. Each starts the game through Game, drives ads through the
 * AppExt page bridge, AdHelper or DywAPI, and advances the main looper's clock. They check views
 * in the activity, the javascript: URLs loaded into the game's WebView, and the requests the test
 * server recorded. The server is started once per class, and its request log keeps growing across
 * tests, so checks look for any matching request or compare counts against a baseline taken first.
 */
package com.lee.mobile.ywwzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lee.mobile.ywwzl.ad.AdCodes;
import com.lee.mobile.ywwzl.ad.AdHelper;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.valnenex.test.Sdk;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    /**
     * Moves the main looper's clock forward and runs the delayed tasks that fall due, such as ad
     * timers.
     */
    private static void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    /**
     * True when any request recorded so far on this path has key equal to value, including
     * requests from earlier tests.
     */
    private static boolean logged(String path, String key, String value) {
        for (Map<String, String> r : Sdk.server().requests(path)) {
            if (value.equals(r.get(key))) return true;
        }
        return false;
    }

    @Test
    public void theSplashCoversTheGameStartAndGoesAway() {
        MainActivity activity = Game.launch().get();
        // The "init" slot log is sent during launch, before any login.
        assertTrue(logged("/api/ad/slot", "ad_format", "init"));
        Game.logIn(activity);
        FrameLayout splash = activity.findViewById(R.id.expressLayoutSplashAd);

        // The splash holds one child while shown. After 3 seconds of looper time it is removed and
        // the splash and slot logs are sent.
        Sdk.await(() -> splash.getChildCount() == 1);
        seconds(3);
        Sdk.await(() -> splash.getChildCount() == 0);
        Sdk.await(() -> logged("/api/stat", "type", "splash") && logged("/api/ad/slot", "ad_format", "Splash"));
    }

    @Test
    public void thePageShowsAndClosesTheBannerAndTheStreamAd() {
        MainActivity activity = Game.launch().get();
        Game.logIn(activity);
        AppExt page = new AppExt(activity);
        FrameLayout banner = activity.findViewById(R.id.express_container_150);
        FrameLayout stream = activity.findViewById(R.id.express_container_500);
        Sdk.await(() -> banner.getChildCount() == 1 && stream.getChildCount() == 1);

        page.showBanner(8, 2, "bn001", 3, 600, 150);
        page.showStream(9, 3, "is001", 3, 600, 500);
        Sdk.idle();
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, stream.getChildAt(0).getVisibility());

        // Closing the banner hides the stream ad too. Both children stay attached and become
        // INVISIBLE, not GONE.
        page.closeBannerAd();
        Sdk.idle();
        assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, stream.getChildAt(0).getVisibility());
        Sdk.await(() -> logged("/api/stat", "type", "banner") && logged("/api/stat", "type", "stream")
                && logged("/api/ad/slot", "ad_format", "Banner"));
    }

    private static List<String> rewardedCounts() {
        List<String> counts = new ArrayList<>();
        for (Map<String, String> r : Sdk.server().requests("/api/ad/slot")) {
            if ("RewardedVideo".equals(r.get("ad_format"))) counts.add(r.get("action_count"));
        }
        return counts;
    }

    @Test
    public void videosAnswerThePageWhenTheyClose() {
        // Baseline, because rewarded logs from earlier tests are still in the server's log.
        int rewarded = rewardedCounts().size();
        MainActivity activity = Game.launch().get();
        WebView web = Game.logIn(activity);
        AppExt page = new AppExt(activity);
        List<String> calls = new ArrayList<>();
        seconds(3);

        // Two requests on the same slot. The page gets the second one's answer first (id 2,
        // false), and only after 3 more seconds the first one's answer (id 1, true).
        page.showRewardAd(7, 1, "rv001", 3);
        page.showRewardAd(7, 2, "rv001", 3);
        Sdk.idle();
        calls.add(shadowOf(web).getLastLoadedUrl());
        seconds(3);
        calls.add(shadowOf(web).getLastLoadedUrl());
        page.showFullAd(10, 4, "fv001", 5);
        Sdk.idle();
        seconds(3);
        calls.add(shadowOf(web).getLastLoadedUrl());

        assertEquals("javascript:nativeCallJS('" + AppExt.genJsonStr(7, 2, false, "") + "')", calls.get(0));
        assertEquals("javascript:nativeCallJS('" + AppExt.genJsonStr(7, 1, true, "") + "')", calls.get(1));
        assertEquals("javascript:nativeCallJS('" + AppExt.genJsonStr(10, 4, true, "") + "')", calls.get(2));
        Sdk.await(() -> logged("/api/stat", "value", "103") && logged("/api/ad/slot", "ad_format", "FullVideo"));

        // The day's first rewarded log starts the count; the login's action_count (3) is sent when reached.
        DywADSlot slot = new DywADSlot();
        slot.setAdFormat("RewardedVideo");
        // Each upload waits until the previous log has arrived, so the logs reach the server in
        // order. sent = 1 waits for baseline + 1 and uploads, and so on up to baseline + 4. The
        // fourth log is the first to carry action_count 3.
        for (int sent = 1; sent < 4; sent++) {
            // Copied to an effectively final local so the lambda can read it.
            int logs = rewarded + sent;
            Sdk.await(() -> rewardedCounts().size() == logs);
            DywAPI.getInstance().dywUploadADLog(activity, slot);
        }
        Sdk.await(() -> rewardedCounts().size() == rewarded + 4);
        assertEquals(Arrays.asList("-1", "-1", "-1", "3"), rewardedCounts().subList(rewarded, rewarded + 4));
    }

    @Test
    public void failedLoadsAreLoggedAndSlotStatesAnswerTheGame() throws Exception {
        MainActivity activity = Game.launch().get();
        // This test does not log in. It waits only for the login panel.
        Sdk.await(() -> activity.findViewById(R.id.layout_login).isShown());
        List<String> states = new ArrayList<>();
        AdHelper.getInstance().initAd();
        // An empty JSON object gives the ad codes nothing, so the banner below, with a null code,
        // fails to load and logs onAdFailedToLoad.
        AdCodes.getInstance().init(new JSONObject());

        AdHelper.getInstance().showBanner(1, 1, null, 0, 600, 150);
        // A known slot id answers SLOT_NORMAL, and an unknown one answers SLOT_CLOSE.
        DywAPI.getInstance().dywCheckADState(activity, "rv001", states::add);
        Sdk.await(() -> states.contains("SLOT_NORMAL"));
        DywAPI.getInstance().dywCheckADState(activity, "zz-unknown-999", states::add);
        Sdk.await(() -> states.contains("SLOT_CLOSE"));
        Sdk.await(() -> logged("/api/ad/error", "event", "onAdFailedToLoad"));
    }
}
