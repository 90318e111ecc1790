/*
 * Asks the server for payment data, launches the payment with that data, and listens on the "pay"
 * event-bus channel for the result, which it passes on once to the PayCallback. The request
 * callback and the bus observer share mAnswered: a failed request sets it, so no later bus event
 * is reported, and the first handled bus event sets it, so repeats are dropped. The context given
 * to the constructor must be a LifecycleOwner, because pay casts it to one to observe the bus.
 */
package com.app.pay;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.interfaces.PayCallback;
import com.app.utils.ToastUtil;
import com.app.utils.WxShareAndLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeChatPayBuilder {
    private static final int SDK_PAY_FLAG = 1;
    private Context mContext;
    private String mOrderParams;
    private PayCallback mPayCallback;
    // Set once this payment has its answer, so the observer below ignores later payments' answers.
    private boolean mAnswered;

    public WeChatPayBuilder(Context context) {
        mContext = context;
    }

    public void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    /**
     * 微信支付
     */
    public void pay(int payMethod, String orderInfo) {
        HttpManager.getInstance().setWXPay(payMethod, orderInfo, new HttpEngine.OnResponseCallback<HttpResponse.getWeChatData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getWeChatData data) {
                // A non-zero code means the request failed, so the server message is shown in a
                // toast and no payment is launched.
                if (code != 0) {
                    mAnswered = true;
                    ToastUtil.show(msg);
                } else {
                    WxShareAndLoginUtils.WxPay(mContext, data.getData());
                }
            }
        });

        LiveEventBus.get("pay", BaseResp.class).observe((LifecycleOwner) mContext, new Observer<BaseResp>() {
            @Override
            public void onChanged(@Nullable BaseResp baseResp) {
                // Without a callback the event is ignored and mAnswered stays false, so a later
                // event can still be reported once a callback is present.
                if (mPayCallback != null && !mAnswered) {
                    mAnswered = true;
                    if (baseResp.errCode == 0) {
                        mPayCallback.onSuccess();
                    } else {
                        mPayCallback.onFailed();
                    }
                }
            }
        });
    }
}
