package com.app.imageWatchUtils;

import android.content.Context;
import android.view.View;

public class Utils {
    /**
     * Only when fits is true, and the target must already have layout params. The result of
     * calcStatusBarHeight is used as given.
     */
    public static void fitsSystemWindows(boolean fits, View target) {
        if (fits) target.getLayoutParams().height = calcStatusBarHeight(target.getContext());
    }

    /**
     * Reads the resource id from the field of the internal dimen class by reflection, then
     * converts it to pixels. It returns 0 if any step throws.
     */
    public static int calcStatusBarHeight(Context context){
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String height = clazz.getField("status_bar_height").get(object).toString();
            int id = Integer.parseInt(height);
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
