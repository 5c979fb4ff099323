/*
 * Checks runtime permissions against the application context and requests them only on Android 6.0
 * (API 23, M) and later. lacksPermissions walks the given names in order and returns the first one
 * still denied, or null when none is. Below M no permission counts as lacking and
 * requestPermissions does nothing.
 */
package com.valnenex.mobile.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.Log;

public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        // Keeps the application context rather than the one passed in, so the checker holds no
        // Activity reference.
        this.context = context.getApplicationContext();
    }

    // 判断权限集合
    public String lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            Log.e("valnenex", "permission = " + permission);
            if (lacksPermission(permission)) {
                Log.e("valnenex", "lacksPermissions permission = " + permission);
                return permission;
            }
        }
        // Null means nothing is missing, including when no names were passed.
        return null;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // Below M permissions are granted at install, so this is false there whatever the manifest
        // holds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 请求权限兼容低版本
     *
     * @param activity    请求权限的Activity
     * @param permissions 请求的权限
     * @param requestCode 请求权限的请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Older versions have no runtime request, so the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
