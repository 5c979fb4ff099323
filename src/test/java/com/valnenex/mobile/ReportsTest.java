/*
 * Robolectric tests of what the SDK reports beyond login: role data and customer service lookups,
 * activation, attribution and retention events, crash handling and the hot fix loader. Evidence
 * comes from two places: the requests recorded by the server from Sdk.server(), and log lines
 * captured by ShadowLog under the tag each part writes to. Most tests log in first through
 * GameCallback.logIn(); the MSA test and the first check of the attribution test read log lines
 * written before any login in that test.
 */
package com.valnenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.bytedance.applog.AppLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.DywManage;
import com.valnenex.test.GameCallback;
import com.valnenex.test.Sdk;
import com.welvotia.sdk.Constant;
import com.welvotia.sdk.control.SDKControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final GameCallback game = new GameCallback();
    private final List<DywToken> tokens = game.tokens;

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    /**
     * Polls the requests recorded on path until one has field equal to value, then returns the
     * first match; a request without field never matches, since value.equals(null) is false.
     */
    private static Map<String, String> awaitRequest(String path, String field, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        Sdk.await(() -> {
            for (Map<String, String> r : Sdk.server().requests(path)) {
                if (value.equals(r.get(field))) found.add(r);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Returns the messages logged under tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void roleDataReachesTheServerAndEnteringTheGameRefreshesCustomerService() throws Exception {
        Activity activity = game.logIn();
        DywUserExtraData role = new DywUserExtraData();
        role.setDataType(3);
        role.setServerID("7");
        role.setServerName("S7");
        role.setRoleID("r7");
        role.setRoleName("hero");
        role.setRoleLevel("12");
        role.setMoneyNum("5");
        // The gender set here must arrive as role_sex 1 in the request checked below.
        role.setGender("男");
        role.setProfession("mage");
        role.setRoleCreateTime(1700000000L);

        DywAPI.getInstance().dywSubmitExtendData(activity, role);

        // The role request is found by its roleID, and must carry the data type, name, level, the
        // logged-in user's id and a device id.
        Map<String, String> sent = awaitRequest("/getUserInfo.php", "roleID", "r7");
        assertEquals("3", sent.get("dataType"));
        assertEquals("hero", sent.get("roleName"));
        assertEquals("12", sent.get("roleLevel"));
        assertEquals("1", sent.get("role_sex"));
        assertEquals("" + tokens.get(0).getUserID(), sent.get("userid"));
        assertFalse(sent.get("device_id").isEmpty());
        // Submitting the role also sends a customer service request for it; the address the SDK
        // stores afterwards must end with the online page path.
        Map<String, String> kf = awaitRequest("/api/kf.php", "roleId", "r7");
        assertEquals("hero", kf.get("roleName"));
        assertEquals("S7", kf.get("serverName"));
        Sdk.await(() -> ImageUtils.getStringKeyForValue(activity, "valnenex_kfaddress_url").endsWith("/kf/online.html"));
    }

    @Test
    public void activationCarriesTheChannelSiteGameDeviceAndUser() throws Exception {
        Activity activity = game.logIn();
        String user = "" + tokens.get(0).getUserID();

        DywManage.getInstance().activateGame(activity);

        Map<String, String> sent = awaitRequest("/activate.php", "u_id", user);
        // The channel, site and game ids must be these exact values, with the user id and a device
        // id.
        assertEquals("10", sent.get("c_id"));
        assertEquals("20", sent.get("s_id"));
        assertEquals("1001", sent.get("game_id"));
        assertFalse(sent.get("device_id").isEmpty());
    }

    @Test
    public void theConfiguredAttributionSdkStartsAndHearsResumeAndRegister() throws Exception {
        // This line is checked before logging in: the first AppLog message must end with the did
        // AppLog itself reports.
        assertTrue(logs("AppLog").get(0).endsWith("did=" + AppLog.getDid()));

        game.logIn();
        DywAPI.getInstance().dywOnResume();

        // After login the register event names the username with a fixed prefix and true, and
        // dywOnResume must log onResume.
        assertTrue(logs("AppLog").contains("register 得意玩游戏-" + tokens.get(0).getUsername() + " true"));
        assertTrue(logs("AppLog").contains("onResume"));
    }

    @Test
    public void retentionIsReportedOnceOnTheNextDayAndAfterAWeek() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        // With the last visit one day back, two init(2) calls must produce exactly one
        // length_of_stay 1 event, so the second call adds none.
        SDKControl.setSharePreferences(Sdk.app(), Constant.DYW_LAST_TIME, System.currentTimeMillis() - day);
        SDKControl.getInstance().init(2);
        SDKControl.getInstance().init(2);
        assertEquals(1, logs("GDTAction").stream().filter(m -> m.contains("\"length_of_stay\":1")).count());

        // With the last visit eight days back, init(3) must log onWeekStay and must not log
        // onNextDayStay.
        SDKControl.setSharePreferences(Sdk.app(), Constant.DYW_LAST_TIME, System.currentTimeMillis() - 8 * day);
        SDKControl.getInstance().init(3);
        assertTrue(logs("TurboAgent").contains("onWeekStay"));
        assertFalse(logs("TurboAgent").contains("onNextDayStay"));
    }

    @Test
    public void crashReportsCarryTheUserOfTheLogin() throws Exception {
        game.logIn();
        // The crash reporter's user id must be the username of the login.
        assertEquals(tokens.get(0).getUsername(), CrashReport.getUserId());
    }

    @Test
    public void theMsaSdkAnswersNotSupportedAndThePluginHearsIt() {
        // The log line shows that the MSA SDK answered not supported and that this answer reached
        // the plugin's log.
        assertTrue(logs("valnenex").contains("msa id isSupport ： false"));
    }

    @Test
    public void aCrashIsWrittenAndHandedOnOrSentWhenNothingTakesIt() throws Exception {
        // The default handler is process-wide, so it is saved here and put back in finally even
        // when an assert fails.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        File root = new File(Environment.getExternalStorageDirectory(), "com.valnenex.mobile");
        try {
            List<Throwable> handed = new ArrayList<>();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
            RuntimeException crash = new RuntimeException("boom");
            // With a default handler set, the same exception must be handed to it, and exactly one
            // crash_ file containing its message must be written.
            new DywPlatformApplication().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handed.get(0));
            File[] written = root.listFiles((dir, name) -> name.startsWith("crash_"));
            assertEquals(1, written.length);
            assertTrue(new String(Files.readAllBytes(written[0].toPath()), StandardCharsets.UTF_8).contains("boom"));

            // With no default handler, the crash must be sent to /crash_log.php, and no crash_
            // file must remain, including the one from the first call.
            Thread.setDefaultUncaughtExceptionHandler(null);
            new DywPlatformApplication().uncaughtException(Thread.currentThread(), new IllegalStateException("bang"));
            boolean sent = false;
            for (Map<String, String> r : Sdk.server().requests("/crash_log.php")) sent |= r.get("log").contains("bang");
            assertTrue(sent);
            assertEquals(0, root.listFiles((dir, name) -> name.startsWith("crash_")).length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void theHotFixLoaderCopiesTheDexAssetsAndTurnsTheFixOn() {
        // The loader's result is awaited through the hot fix flag it stores; the copied dex assets
        // must then be a directory under the files dir.
        DywInjectInit.init(Sdk.app());

        Sdk.await(() -> ImageUtils.getStringKeyForBoolValue(Sdk.app(), "valnenex_hotfix_open"));
        assertTrue(new File(Sdk.app().getFilesDir(), "assets_classes").isDirectory());
    }

    @Test
    public void theHotFixDownloadFetchesTheUrlIntoTheFile() throws Exception {
        File dir = new File(Sdk.app().getFilesDir(), "fix");

        // A served URL must return true and write the served bytes into the named file; a URL the
        // server doesn't serve must return false.
        assertTrue(DywInjectInit.downlaodFile("http://localhost:18080/download/game.apk", dir.getPath(), "fix.apk"));

        assertEquals(new String(StandInServer.GAME_PACKAGE, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(new File(dir, "fix.apk").toPath()), StandardCharsets.UTF_8));
        assertFalse(DywInjectInit.downlaodFile("http://localhost:18080/download/missing.apk", dir.getPath(), "gone.apk"));
    }
}
