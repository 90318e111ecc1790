/*
 * Turns a payment result map, delivered as a Handler message, into a toast and a PayCallback call.
 * setPayCallback has to be called before a result message arrives, because the handler calls the
 * callback directly.
 */
package com.app.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.app.interfaces.PayCallback;
import com.app.utils.ToastUtil;

import java.util.Map;

public class AliPayBuilder {
    private static final int SDK_PAY_FLAG = 1;
    private Context mContext;
    private String mOrderParams;
    private PayCallback mPayCallback;

    public AliPayBuilder(Context context) {
        mContext = context;
    }

    public void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    public void pay(String orderParams) {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only messages whose what equals SDK_PAY_FLAG are treated as results, and their
                // obj must be a Map or the cast throws ClassCastException.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                        Log.e("", payResult.getResult());
                        mPayCallback.onSuccess();
                    } else {
                        ToastUtil.show("充值失败");
                        Log.e("", payResult.getResult());
                        mPayCallback.onFailed();
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };
}
