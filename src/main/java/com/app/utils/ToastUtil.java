/*
 * Shows msg as a short toast using the static MyApplaction.mContext.
 */
package com.app.utils;

import android.widget.Toast;

import com.app.MyApplaction;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplaction.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
