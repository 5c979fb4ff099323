/*
 * Lets a listener of activity events override only the events it needs. Every method here is
 * empty, so an override does not need to call super.
 */
package com.valnenex.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * An activity callback that ignores every event; subclasses override the ones they need.
 */
public class DywActivityCallbackAdapter implements DywActivityCallback {

    @Override
    public void onCreate(Bundle p_savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration p_newConfig) {
    }

    @Override
    public void onSaveInstanceState(Bundle p_outBundle) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data) {
    }

    @Override
    public void onNewIntent(Intent p_intent) {
    }
}
