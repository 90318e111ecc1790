/*
 * Second registration step: it requests an SMS code for the phone passed in, on opening and on
 * each tap of the button, and shows the masked number. Once every digit is entered it verifies the
 * code, then opens SettingPwsActivity with the phone and code. A countdown locks the resend button
 * for about 59 seconds after each successful request. initView reads phone, which initData sets,
 * so it depends on that call order.
 */
package com.app.smyy;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;
import com.app.view.VerifyEditText;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

/**
 * 验证码界面
 */

public class RegistCodeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    VerifyEditText etCode;
    @BindView(R.id.btn_getCode)
    RoundTextView btnGetCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private String phone;
    /**
     * Replaced on each successful request and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int initLayoutView() {
        return R.layout.activity_regist_code;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");
        // With no phone extra, nothing is shown or requested.
        if (phone != null && !phone.isEmpty()) {
            tvPhone.setText("已发送验证码至"+changPhoneNumber(phone));
            getCode(phone);
        }
        etCode.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {

            @Override
            public void inputComplete(VerifyEditText verifyCodeEditText, String code) {
                // Sends the field's full content, not the code argument.
                HttpManager.getInstance().setYZCode(etCode.getContent(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int errorCode, @Nullable String error, @Nullable HttpResponse.Strings userInfoBean) {
                        if (errorCode != 0) {
                            ToastUtil.show(error);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("code",etCode.getContent());
                        IntentUtils.startActivity(RegistCodeActivity.this, SettingPwsActivity.class, bundle);
                    }
                });
            }

            @Override
            public void inputNoComplete() {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
    }

    public void getCode(String phone) {
        HttpManager.getInstance().getCode(phone, 1, new HttpEngine.OnResponseCallback<HttpResponse.getCodeData>() {
            @Override
            public void onResponse(int errorCode, @Nullable String error, @Nullable HttpResponse.getCodeData getCodeData) {
                if (errorCode != 0) {
                    ToastUtil.show(error);
                    return;
                }
                // The button is disabled only after the server accepts the request; onFinish
                // enables it again.
                btnGetCode.setEnabled(false);
                startCountDownTimer(btnGetCode);
            }
        });
    }

    @Override
    @OnClick(R.id.btn_getCode)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                if (phone!=null&&!phone.isEmpty())
                getCode(phone);
                break;
        }
    }


    public void startCountDownTimer(final RoundTextView textView) {
        final RoundViewDelegate delegate = textView.getDelegate();
        // 59050 ms total with 1000 ms ticks; the integer division in onTick shows 59 first (59050
        // / 1000 = 59) and counts down from there.
        countDownTimer = new CountDownTimer(59050, 1000) {
            //第一个参数：倒计时总时间count down的单位是毫秒(ms)
            //第二个参数：得到第一个回调方法的时间间隔，这里是1秒，回调一次onTick
            @Override
            public void onTick(long millisUntilFinished) {
                delegate.setBackgroundColor(getResources().getColor(R.color.gray4));
                textView.setTextColor(getResources().getColor(R.color.gray1));
                textView.setText("已发送(" + millisUntilFinished / 1000 + "秒)");
            }

            @Override
            public void onFinish() {
                //cd结束后回调
                textView.setEnabled(true);
                delegate.setBackgroundColor(getResources().getColor(R.color.green));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * 手机号中间四位数以加密格式展示
     */

    public String changPhoneNumber(String Mobile) {
        StringBuffer stringBuffer = new StringBuffer();
        if (Mobile.length() > 10) {
            String centreFourNum = Mobile.substring(3, 7);
            String newString = centreFourNum.replace(centreFourNum, "****");
            stringBuffer.append(Mobile.substring(0, 3)).append(newString).append(Mobile.substring(7, 11));
            return stringBuffer.toString();
        } else {
            return "";
        }
    }
}
