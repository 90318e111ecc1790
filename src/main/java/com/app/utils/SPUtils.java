/*
 * Stores values in one private preferences file, writing in the background with apply(). put keeps
 * Booleans as booleans and turns every other value into its string, so get must be given a String
 * or Boolean default matching how the key was written.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences holding String and boolean values; get() returns the type of its default.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // An Integer 5 is stored as "5", and null as "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultObject);
        }
        return sp(context).getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
