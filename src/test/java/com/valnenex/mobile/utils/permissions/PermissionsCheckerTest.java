/*
 * Checks that PermissionsChecker.lacksPermissions returns the first permission in the list that is
 * not yet granted, and null once all are granted, using Robolectric's application shadow to grant
 * them.
 */
package com.valnenex.mobile.utils.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsCheckerTest {

    @Test
    public void reportsTheFirstMissingPermissionAndNothingOnceAllAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        String[] wanted = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With only READ granted, WRITE is the first one missing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionsChecker(app).lacksPermissions(wanted));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(new PermissionsChecker(app).lacksPermissions(wanted));
    }
}
