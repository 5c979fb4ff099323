package com.valnenex.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.dialog.DywKeFuDialog;
import com.valnenex.mobile.floatView.DywFloatView;
import com.valnenex.mobile.floatView.onlistener.DywFloatViewOntouch;
import com.valnenex.mobile.widget.view.DywBindingPhoneDialog;
import com.valnenex.mobile.widget.view.DywCashDialog;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import java.util.concurrent.Callable;


/**
 * Test support: the stand-in server, the permissions a user grants, and waiting for answers that
 * come back from the SDK's threads through the main looper.
 */
public final class Sdk {

    public static StandIn server() {
        try {
            return StandIn.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Forgets what earlier tests left in the SDK's singletons (the listeners each init adds, the
     * login, the dialogs and the float button made for their activities), as a new process would,
     * and, as a new process comes later, waits out the login double-click guard.
     */
    public static void freshProcess() {
        // The sleep comes first, so the reset happens 600 ms after the last login, which is past
        // the guard's half second.
        waitOutLoginGuard();
        try {
            // The lists are emptied in place, not replaced, so the SDK's own list objects stay.
            for (String name : new String[]{"listeners", "activityCallbacks"}) {
                Field field = DywSDK.class.getDeclaredField(name);
                field.setAccessible(true);
                ((List<?>) field.get(DywSDK.getInstance())).clear();
            }
            Field token = DywSDK.class.getDeclaredField("tokenData");
            token.setAccessible(true);
            // With no token kept, a new login cannot reuse one from an earlier test.
            token.set(DywSDK.getInstance(), null);
            // Nulling these statics makes the next use build a new dialog or float view for the
            // new activity.
            reset(DywBindingPhoneDialog.class, "instance");
            reset(DywCashDialog.class, "instance");
            reset(DywKeFuDialog.class, "instance");
            reset(DywFloatView.class, "mInstance");
            reset(DywFloatViewOntouch.class, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> type, String field) throws ReflectiveOperationException {
        Field singleton = type.getDeclaredField(field);
        singleton.setAccessible(true);
        // A null receiver works only for a static field; an instance field named here would throw
        // NullPointerException.
        singleton.set(null, null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the SDK's double-click guard, which refuses a login within half a second of the last, pass. */
    public static void waitOutLoginGuard() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        // This is a wall-clock deadline checked on every pass, so a condition that never holds
        // fails after about 10 s.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                // The pause lets the SDK's own threads post their answers before the next idle.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Only exceptions from the condition or the sleep are wrapped here; fail's
            // AssertionError is an Error and passes straight through.
            throw new AssertionError(e);
        }
    }
}
