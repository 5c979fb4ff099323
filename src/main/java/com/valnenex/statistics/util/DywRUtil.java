package com.valnenex.statistics.util;

import android.content.Context;

/**
 * Resource ids by name, in the app's package (as DywR.init finds them); 0 when there is none.
 */
public class DywRUtil {

    /**
     * getIdentifier looks names up at run time, so no generated R class is needed. It gives 0 for
     * an unknown name or type.
     */
    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getString(Context context, String name) {
        return id(context, name, "string");
    }

    public static int getDrawable(Context context, String name) {
        return id(context, name, "drawable");
    }

    public static int getColor(Context context, String name) {
        return id(context, name, "color");
    }
}
