/*
 * Converts between dp and pixels with the application context's screen density, rounding to the
 * nearest whole value.
 */
package com.app.utils;

import com.app.MyApplaction;

public class DpUtil {

    private static float density() {
        return MyApplaction.mContext.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }
}
