// Stand-in for the IM SDK's V2TIMValueCallback: result of a call with a value, delivered on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
