/*
 * One shared Handler on the main looper, used to run posted callbacks on the UI thread.
 */
package com.app.utils;

import android.os.Handler;
import android.os.Looper;

public class HandleUtils {

    private static final Handler sMainThreadHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainThreadHandler() {
        return sMainThreadHandler;
    }
}
