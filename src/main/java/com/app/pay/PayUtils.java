/*
 * Builds a new payment builder for each call, gives it the PayCallback passed to the constructor,
 * and starts the payment. aliPay and wechatPay differ only in the builder they use and in
 * wechatPay's extra payMethod argument.
 */
package com.app.pay;

import android.content.Context;

import com.app.interfaces.PayCallback;

public class PayUtils {

    public PayCallback mPayCallback;
    private Context context;

    public PayUtils(Context context, PayCallback mPayCallback) {
        this.context = context;
        this.mPayCallback = mPayCallback;
    }

    public void aliPay(String payCode) {
        AliPayBuilder builder = new AliPayBuilder(context);
        builder.setPayCallback(mPayCallback);
        builder.pay(payCode);
    }

    public void wechatPay(int payMethod, String payCode) {
        WeChatPayBuilder builder = new WeChatPayBuilder(context);
        builder.setPayCallback(mPayCallback);
        builder.pay(payMethod, payCode);
    }
}
