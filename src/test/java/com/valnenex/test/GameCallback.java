package com.valnenex.test;

import android.app.Activity;

import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.base.DywR;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side of the SDK in a test: what its callback heard, and init and login started the
 * way a game starts them, from an activity of its own.
 */
public class GameCallback extends DywSDKCallBack {
    /**
     * Results are kept in the order the SDK delivered them; initSdk waits until a 0 appears in
     * inits.
     */
    public final List<Integer> inits = new ArrayList<>();
    public final List<DywToken> tokens = new ArrayList<>();
    public final List<Integer> logouts = new ArrayList<>();

    @Override
    public void onInitResult(int resultCode) {
        inits.add(resultCode);
    }

    @Override
    public void onLoginResult(DywToken authResult) {
        tokens.add(authResult);
    }

    @Override
    public void onLogoutResult(int resultCode) {
        logouts.add(resultCode);
    }

    /** A fresh process with the permissions granted, inited. */
    public Activity initSdk() {
        Sdk.freshProcess();
        Sdk.grantPermissions();
        // The activity is built only after the singletons are cleared and permissions granted, so
        // init starts from that state.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DywAPI.getInstance().dywInitSDK(activity, this);
        // Returns only once both hold: an init result of 0 has arrived and the DywR exit layout id
        // is nonzero.
        Sdk.await(() -> inits.contains(0) && DywR.layout.dyw_exit_fragment != 0);
        return activity;
    }

    public Activity logIn() {
        // Every login starts with initSdk, so it also waits out the login guard and drops any
        // earlier test's token.
        Activity activity = initSdk();
        DywAPI.getInstance().dywLogin(activity);
        // Any token ends the wait, a null one included, since null is added to the list too.
        Sdk.await(() -> !tokens.isEmpty());
        return activity;
    }
}
