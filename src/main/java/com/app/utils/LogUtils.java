/*
 * Writes any value at error level under one fixed tag, and only while Constants.isShowLog is true.
 */
package com.app.utils;

import android.util.Log;

import com.app.url.Constants;

public class LogUtils {

    private static final String TAG = "smyy";

    public static void e(Object msg) {
        if (Constants.isShowLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
