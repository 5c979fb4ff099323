/*
 * Shows toasts through one shared Toast: the first call creates it, and later calls only replace
 * its text and show it again, so new messages overwrite old ones instead of queueing.
 */
package com.valnenex.statistics.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 */

public class ToastUtils {

    private static Toast toast;

    /**
     * 吐司显示，短时间
     * @param context
     * @param content
     */
    public static void toastShow(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }

        toast.show();
    }

    /**
     * 吐司显示，长时间
     * @param context
     * @param resId
     */
    public static void toastShow(Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG);
        } else {
            // Reusing the toast keeps the first call's duration, so this shows as short if the
            // string overload created the toast.
            toast.setText(context.getString(resId));
        }

        toast.show();
    }

}
