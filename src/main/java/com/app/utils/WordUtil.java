/*
 * Resolves a string resource id using the static MyApplaction.mContext.
 */
package com.app.utils;

import com.app.MyApplaction;

public class WordUtil {

    public static String getString(int res) {
        return MyApplaction.mContext.getString(res);
    }
}
