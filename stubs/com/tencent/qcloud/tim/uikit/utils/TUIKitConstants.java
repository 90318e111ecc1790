// Stand-in for the chat UI kit's TUIKitConstants: escapes text for use inside Html.fromHtml.
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

public class TUIKitConstants {
    public static String covert2HTMLString(String original) {
        return TextUtils.htmlEncode(original).replace("\n", "<br>");
    }
}
