// Stand-in for the chat UI kit's IUIKitCallBack: result of a kit call, delivered on the main thread.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
