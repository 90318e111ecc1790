// Stand-in for the chat UI kit's own ToastUtil: a long toast with the kit's app context, on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastLongMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_LONG).show());
    }
}
