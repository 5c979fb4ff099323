/*
 * Runs the runtime permission flow for the SDK's permission list and reports the outcome to the
 * launching activity as a result code. A caller starts it through startActivityForResult, which
 * also looks up the layout and dialog string ids by name. On API 23 and above, onCreate then
 * requests every permission that DywAPI returns. When one is still missing, a non-cancelable
 * dialog names it and offers to quit with REQUEST_PERMISSIONS_DENIED or to open the system
 * settings. onActivityResult rechecks on return and either shows the dialog again or finishes with
 * REQUEST_PERMISSIONS_GRANTED.
 */
package com.valnenex.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.utils.Constants;
import com.valnenex.mobile.utils.permissions.PermissionsChecker;

public class DywCheckPermissionsActivity extends Activity {
    private PermissionsChecker permissionsChecker;
    private static final String EXTRA_PERMISSIONS = "com.valnenex.mobile.permission.extra_permission";
    /**
     * Resource ids resolved by name in startActivityForResult; 0 means not found or not loaded
     * yet, and onCreate skips setContentView in that case.
     */
    private static int layoutID = 0;
    private static int stringID_help = 0;
    private static int stringID_help_text = 0;
    private static int stringID_help_quit = 0;
    private static int stringID_help_setting = 0;
    /**
     * True while a missing-permission dialog is showing, so repeated calls do not stack dialogs.
     * It is reset when the settings button is tapped or the activity is destroyed.
     */
    private static boolean isPermissionsToShowDialog = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(layoutID  != 0) {
            setContentView(layoutID);
        }
        permissionsChecker = new PermissionsChecker(this);
        Log.i("valnenex","permission oncreate");

        // Below API 23 no request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = DywAPI.getInstance().getDywPermissions();
            requestPermissions(permissions,Constants.REQUEST_PERMISSIONS_CODE);//固定值请求码
        }
    }

    /**
     * <p>Launch an {@code Activity} for permissions.</p>
     *
     * @param activity    The base {@link Activity}.
     */
    public static void startActivityForResult(final Activity activity, int requestCode) {
        // The ids below are filled in during this call, before the launched activity's onCreate
        // gets to run on the main thread and read layoutID. getIdentifier returns 0 for a name
        // that does not exist.
        Intent intent = new Intent(activity, DywCheckPermissionsActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);

        //load resID
        Resources resource = activity.getResources();
        String packName = activity.getPackageName();
        layoutID = resource.getIdentifier("dyw_black", "layout", packName);
        stringID_help = resource.getIdentifier("dyw_help", "string", packName);
        stringID_help_text = resource.getIdentifier("dyw_help_text", "string", packName);
        stringID_help_quit = resource.getIdentifier("dyw_help_quit", "string", packName);
        stringID_help_setting = resource.getIdentifier("dyw_help_setting", "string", packName);

    }

    /**
     * <p>Check that all given permissions have been granted by verifying that each entry in the
     * given array is of the value {@link PackageManager#PERMISSION_GRANTED}.</p>
     *
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false; an
        // interrupted request answers with no results.
        if (grantResults.length == 0) {
            return false;
        }
        // For example, results {PERMISSION_GRANTED, PERMISSION_DENIED} return false at the second
        // entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == Constants.REQUEST_PERMISSIONS_CODE) {
                // When the check fails, lacksPermissions is asked for a name to show. A null from
                // it is taken as nothing missing, so the activity still finishes as granted.
                if (!verifyPermissions(grantResults)) {
                    String lackPermission = permissionsChecker.lacksPermissions(DywAPI.getInstance().getDywPermissions());
                    Log.i("valnenex","permission requset lackPermission : " + lackPermission);
                    if (lackPermission != null ) {
                        showMissingPermissionDialog( this, lackPermission );
                    } else {
                        allPermissionsGranted();
                    }
                } else {
                    allPermissionsGranted();
                }
            }
        }
    }

    private void allPermissionsGranted() {
        // The caller sees REQUEST_PERMISSIONS_GRANTED as the result code, with no data intent
        // attached.
        setResult(Constants.REQUEST_PERMISSIONS_GRANTED);
        finish();
    }

    private static void showMissingPermissionDialog(final Activity activity, final String permission) {
        if(!isPermissionsToShowDialog) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle(stringID_help);
            String message = activity.getString(stringID_help_text);
            // The message gets a prefix by kind of permission: phone, storage (read or write), or
            // a generic prefix that contains the full permission string for anything else; the
            // help text follows.
            if(permission != null)
            {
                if(permission.equals("android.permission.READ_PHONE_STATE") ) {
                    message = "缺少电话权限," + message;
                }
                else if(permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") || permission.equals("android.permission.READ_EXTERNAL_STORAGE") ) {
                    message = "缺少存储权限," + message;
                }
                else {
                    message = "缺少权限"  + permission + "," + message;
                }
            }
            builder.setMessage(message);


            // 拒绝, 退出应用
            builder.setNegativeButton(stringID_help_quit, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Quitting reports REQUEST_PERMISSIONS_DENIED; finish leads to onDestroy,
                    // which clears the dialog flag.
                    activity.setResult(Constants.REQUEST_PERMISSIONS_DENIED);
                    activity.finish();
                }
            });

            //设置
            builder.setPositiveButton(stringID_help_setting, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPermissionIntent( activity,  permission);
                    Intent intent;
                    // On API 26 and above, the install-packages permission opens the
                    // unknown-sources screen; every other case opens this app's details page,
                    // addressed by the package: URI. The result comes back to onActivityResult
                    // under REQUEST_PERMISSIONS_ACTIVITY_CODE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if(permission.equals("android.permission.REQUEST_INSTALL_PACKAGES") ){
                            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        }
                    }
                    else {
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    }
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, Constants.REQUEST_PERMISSIONS_ACTIVITY_CODE);
                    // Cleared so the dialog can be shown again after the return from settings.
                    isPermissionsToShowDialog = false;
                }
            });

            // Back and outside touches cannot dismiss the dialog, so the user must choose quit or
            // settings.
            builder.setCancelable(false);

            builder.show();
            isPermissionsToShowDialog = true;
        }
    }

    /**
     * Chooses the same settings screen as the dialog's settings button, by the same API-level and
     * permission test.
     */
    private static Intent getPermissionIntent( Activity activity, String permission)
    {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(permission.equals("android.permission.REQUEST_INSTALL_PACKAGES") ){
                intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            }
        }
        else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_PERMISSIONS_ACTIVITY_CODE) {
            // After a return from settings, a denied permission that has no rationale to show is
            // looked for first, and lacksPermissions is asked only if there is none. Either name
            // reopens the dialog, so the loop repeats until everything is granted or the user
            // quits.
            String intentOut = checkPermissionsSelectNoMorePopUp(this, DywAPI.getInstance().getDywPermissions());
            Log.i("valnenex","permission onactivityresult checkPermission : " + intentOut);
            if(intentOut != null )
            {
                showMissingPermissionDialog( this, intentOut );
            }
            else {
                String lackPermission = permissionsChecker.lacksPermissions(DywAPI.getInstance().getDywPermissions());
                Log.i("valnenex","permission onactivityresult lackPermission : " +  lackPermission);
                if (lackPermission != null) {
                    showMissingPermissionDialog( this, lackPermission );
                } else {
                    allPermissionsGranted();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag so a later launch of this activity can show its dialog.
        isPermissionsToShowDialog = false;
    }

    /**
     * Returns the first permission, in array order, that is denied and for which
     * shouldShowRequestPermissionRationale is false. That is the case for a permission denied with
     * "don't ask again", and also for one never requested. Returns null when there is none.
     */
    private static String checkPermissionsSelectNoMorePopUp( Activity savedInstanceState, String[] permission) {
        //让程序来check权限
        Log.i("valnenex","select checkPermissionsSelectNoMorePopUp");
        String resultOut = null;
        for (String permiss : permission) {
            if (ContextCompat.checkSelfPermission(savedInstanceState,
                    permiss) == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(savedInstanceState,
                        permiss)) {
                    resultOut = permiss;
                    Log.i("valnenex","checkPermissionsSelectNoMorePopUp permission = " + resultOut );
                    break;
                }
            }
        }
        return resultOut;
    }
}
