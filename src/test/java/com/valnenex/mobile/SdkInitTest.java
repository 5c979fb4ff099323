/*
 * Checks SDK start-up under Robolectric against the server that Sdk.server() starts once per
 * class, with Sdk.freshProcess() resetting process state before each test. The tests drive either
 * the game's MainActivity or DywAPI directly. They read the outcome from the server's recorded
 * requests, from activities started for a result, from toasts, and from the "init success" line
 * that initDone looks for in the valnenex log. The callback field gathers permission and init
 * results, so a test can assert that neither arrived.
 */
package com.valnenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lee.mobile.ywwzl.MainActivity;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.plugin.ValneNexWithDraw;
import com.valnenex.mobile.activity.DywCheckPermissionsActivity;
import com.valnenex.test.Sdk;
import com.welvotia.sdk.QQPluginSDK;
import com.welvotia.sdk.SDKUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private final List<Integer> permissions = new ArrayList<>();
    private final List<Integer> inits = new ArrayList<>();
    /**
     * Appends every result to its list, one entry per call, so an empty list shows that the SDK
     * never called back.
     */
    private final DywSDKCallBack callback = new DywSDKCallBack() {
        @Override
        public void onPermissionsResult(int result) {
            permissions.add(result);
        }

        @Override
        public void onInitResult(int resultCode) {
            inits.add(resultCode);
        }
    };

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    @Before
    public void newProcess() {
        Sdk.freshProcess();
    }

    /**
     * True once any line logged under the valnenex tag reads exactly "init success". Sdk.await
     * polls it; a direct call checks that init has not finished yet.
     */
    private static boolean initDone() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("valnenex")) {
            if ("init success".equals(item.msg)) return true;
        }
        return false;
    }

    @Test
    public void appStartLoadsTheConfigAndTheGameInitsWithoutAsking() {
        assertEquals("http://localhost:18080", DywSDK.getInstance().getDomain());
        Sdk.grantPermissions();
        // Counted before the game starts, so the assert below can demand exactly one more state
        // query from this start, whatever earlier tests sent.
        int queries = Sdk.server().requests("/user/state.php").size();

        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();

        Sdk.await(SdkInitTest::initDone);
        assertEquals(queries + 1, Sdk.server().requests("/user/state.php").size());
        // Null means the game started no activity for a result, so the permission screen was
        // skipped because permissions were already granted.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertTrue(ValneNexWithDraw.getInstance().isSupport("cash"));
    }

    @Test
    public void missingPermissionsOpenThePermissionScreenAndItsGrantResumesInit() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        while (started.requestCode != 10027) started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(DywCheckPermissionsActivity.class.getName(), started.intent.getComponent().getClassName());
        // Drains pending work first, so the next assert shows that init is really waiting on the
        // permission screen.
        Sdk.idle();
        assertFalse(initDone());

        Sdk.grantPermissions();
        Activity screen = Robolectric.buildActivity(DywCheckPermissionsActivity.class, started.intent).setup().get();
        // 0 is PackageManager.PERMISSION_GRANTED, so every answered permission reports granted.
        // The screen must then set result 10029 and finish.
        screen.onRequestPermissionsResult(10027, DywAPI.getInstance().getDywPermissions(), new int[]{0, 0});
        assertEquals(10029, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // Hands the screen's result to the game as onActivityResult would, which shows the success
        // toast and resumes init.
        shadowOf(game).receiveResult(started.intent, 10029, null);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        Sdk.await(SdkInitTest::initDone);
    }

    @Test
    public void quitOnThePermissionScreenEndsTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DywAPI.getInstance().dywInitSDK(activity, callback);

        // Result 10028 on the permission request quits: the host activity finishes and neither
        // callback list gets an entry.
        DywAPI.getInstance().dywOnActivityResult(10027, 10028, new Intent(), activity);

        assertTrue(activity.isFinishing());
        assertTrue(permissions.isEmpty());
        assertTrue(inits.isEmpty());
    }

    @Test
    public void pluginsAreMadeByTypeWithTheirOwnConstructorOrNotAtAll() {
        // The factory needs a main context first, because initPlugin builds plugins that take an
        // activity.
        DywSDK.getInstance().setMainContext(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(DywPluginFactory.getInstance().initPlugin(1) instanceof SDKUser);
        assertTrue(DywPluginFactory.getInstance().initPluginWithoutActivity(13) instanceof QQPluginSDK);
        // Null when the type is not built by that method: type 2 through initPlugin, type 1
        // through initPluginWithoutActivity.
        assertNull(DywPluginFactory.getInstance().initPlugin(2));
        assertNull(DywPluginFactory.getInstance().initPluginWithoutActivity(1));
        assertFalse(DywSDK.getInstance().getSDKParams().contains("DYW_APPID"));
    }
}
