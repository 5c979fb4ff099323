package com.lee.mobile.ywwzl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnenex.test.Sdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Umeng keeps one app context for the process, so this runs in a sandbox of its own (Umeng's
 * classes loaded afresh), where the app under test is the one Umeng records for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class UmengTest {

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    /** How often Umeng has stored the event to send, read from its own database. */
    private static int stored(String event) {
        // Gives 0 when Umeng has not made its database yet. The file, table and column names are
        // Umeng's own.
        File store = Sdk.app().getDatabasePath("ua.db");
        if (!store.exists()) return 0;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("select count(*) from __et where __e = ?", new String[]{event})) {
            return rows.moveToNext() ? rows.getInt(0) : 0;
        }
    }

    @Test
    public void umengStoresTheStartAndTheStartButton() {
        ActivityController<MainActivity> controller = Game.launch();
        Game.logIn(controller.get());

        // Counted after the pause. Each event must be stored exactly once, so a second start or
        // click would fail the test.
        controller.pause();

        Sdk.await(() -> stored("run_game") == 1 && stored("click_start_btn") == 1);
    }
}
