/*
 * The start command's host (Android itself is not rebuilt): runs the app in Robolectric as a
 * device would. It starts the stand-in server, creates the Application from the manifest, grants
 * the permissions the app asks for as a user would, launches MainActivity as the launcher does,
 * runs the main loop until the app settles, prints the app's log and writes PNGs of the screen:
 * target/screen-start.png (just launched) and target/screen.png (settled).
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lee.mobile.ywwzl.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final long SETTLE_SECONDS = 8;

    /** Runs before Robolectric creates the Application, whose onCreate already calls the server. */
    @BeforeClass
    public static void server() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer.ensureRunning();
    }

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).create();
        Activity app = controller.get();
        screenshot(app.getWindow().getDecorView(), "target/screen-start.png");
        controller.start().postCreate(null).resume().visible();
        for (long end = System.currentTimeMillis() + SETTLE_SECONDS * 1000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        screenshot(app.getWindow().getDecorView(), "target/screen.png");
        System.out.println("screens written to target/screen-start.png and target/screen.png");
    }

    /** Draws a window's root view at 480x800 into a PNG. */
    public static void screenshot(View root, String file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
