/*
 * Runs the verification-code step of a flow that carries a phone number and an openid. It requests
 * a code for the phone number, runs a countdown on the resend button, and checks the code once the
 * input box reports it is full. initData reads phone and openid from the launch extras. initView
 * only shows the masked number and sends the first request if phone is already set, so it depends
 * on initData having run. A successful check opens WXBindPwsActivity with phone, code and openid.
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
 * 微信验证码Activity
 */
public class WXBindCodeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    VerifyEditText etCode;
    @BindView(R.id.btn_getCode)
    RoundTextView btnGetCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private String phone;
    private String openid;
    /**
     * Holds the countdown most recently started by startCountDownTimer.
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

        // A null or empty phone skips both the masked text and the first request.
        if (phone != null && !phone.isEmpty()) {
            tvPhone.setText("已发送验证码至"+changPhoneNumber(phone));
            getCode(phone);
        }

        etCode.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEditText, String str) {
                //验证验证码
                HttpManager.getInstance().setYZCode(etCode.getContent(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings strings) {
                        // If the check fails, a toast is shown and the user stays here to retype.
                        if (code != 0) {
                            ToastUtil.show(message);
                            return;
                        }
                        // 跳转到输入密码界面
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("code", etCode.getContent());
                        bundle.putString("openid",openid);
                        IntentUtils.startActivity(WXBindCodeActivity.this, WXBindPwsActivity.class,bundle);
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
        // Both values come from the extras of the launching screen. openid is only passed on to
        // the next screen.
        phone = bundle.getString("phone");
        openid = bundle.getString("openid");
    }

    // 获取验证码
    public void getCode(String phone) {
        HttpManager.getInstance().getCode(phone, 1, new HttpEngine.OnResponseCallback<HttpResponse.getCodeData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getCodeData data) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }
                // The button is disabled only after the server accepts the request, so a failed
                // send leaves it clickable for another try. onFinish enables it again.
                btnGetCode.setEnabled(false);
                startCountDownTimer(btnGetCode);
            }
        });
    }

    @Override
    @OnClick({R.id.btn_getCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                if (phone != null && !phone.isEmpty()) {
                    getCode(phone);
                }
                break;
        }
    }

    public void startCountDownTimer(final RoundTextView textView) {
        RoundViewDelegate delegate = textView.getDelegate();
        // Counts down 59050 ms in 1000 ms ticks. The text shows millisUntilFinished / 1000, which
        // is 59 at the start; integer division truncates, so 58999 shows 58.
        countDownTimer = new CountDownTimer(59050, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Greys out the button's background and text on every tick. onFinish restores the
                // green background and white text.
                delegate.setBackgroundColor(getResources().getColor(R.color.gray4));
                textView.setTextColor(getResources().getColor(R.color.gray1));
                textView.setText("已发送(" + millisUntilFinished / 1000 + "秒)");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                delegate.setBackgroundColor(getResources().getColor(R.color.green));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    //修改手机号为中间四位以****显示
    public String changPhoneNumber(String phone) {
        StringBuffer stringBuffer = new StringBuffer();
        // Needs at least 11 characters; shorter input returns an empty string. For example,
        // 12345678901 becomes 123****8901. Any characters after the eleventh are dropped.
        if (phone.length()> 10){
            String firstThree = phone.substring(0, 3);
            String centreFourNum = phone.substring(3, 7);
            String lastFour = phone.substring(7, 11);
            // Replacing the whole four-character substring turns it into four asterisks whatever
            // the digits are.
            stringBuffer.append(firstThree).append(centreFourNum.replace(centreFourNum,"****")).append(lastFour);
            return stringBuffer.toString();
        }else{
            return "";
        }
    }
}
