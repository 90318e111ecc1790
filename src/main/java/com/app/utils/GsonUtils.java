/*
 * Shares one Gson instance; getBeanList builds the List<cls> type at runtime so each array element
 * parses as cls.
 */
package com.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {

    private static final Gson sGson = new Gson();

    public static String toJson(Object o) {
        return sGson.toJson(o);
    }

    public static <T> List<T> getBeanList(String json, Class<T> cls) {
        return sGson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
