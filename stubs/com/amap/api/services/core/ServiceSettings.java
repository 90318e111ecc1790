// Stand-in for AMap's ServiceSettings: the privacy consent calls; the stand-in searches need no consent, so they do nothing.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
