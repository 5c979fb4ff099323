/*
 * Test helper that starts MainActivity in a known state and logs in through the real UI. launch
 * must come before logIn, which waits for the login panel, taps the start button and waits until
 * the game's WebView has loaded a URL.
 */
package com.lee.mobile.ywwzl;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valnenex.test.Sdk;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as a player does: launch, then the start button once the login panel shows. */
public final class Game {

    public static ActivityController<MainActivity> launch() {
        // Resets process-wide SDK state and clears the stored account, so every launch starts
        // logged out. setup() takes the activity through create, start and resume.
        Sdk.freshProcess();
        AccountManager.instance().account = null;
        Sdk.grantPermissions();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static WebView logIn(MainActivity activity) {
        Sdk.await(() -> activity.findViewById(R.id.layout_login).isShown());
        activity.findViewById(R.id.btn_login).performClick();
        FrameLayout game = activity.findViewById(R.id.game_container);
        // Assumes the first child of the game container is the game's WebView. The wait ends only
        // once that view has loaded a URL.
        Sdk.await(() -> game.getChildCount() > 0 && shadowOf((WebView) game.getChildAt(0)).getLastLoadedUrl() != null);
        return (WebView) game.getChildAt(0);
    }
}
