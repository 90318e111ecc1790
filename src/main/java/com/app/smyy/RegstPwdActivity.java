/*
 * Resets a password for a phone number in two requests. The get-code button checks the number,
 * asks the server for a verification code and then starts a 59-second countdown on the button.
 * Submit checks the number, the code and both password fields, then sends them. On success the
 * returned login record is saved under the "user" preference key. A user-info request then adds
 * profile data to that record, saves it again and logs into the TUIKit IM service.
 */
package com.app.smyy;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.bean.LoginBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.im.TUIKitUtils;
import com.app.utils.ActivityManager;
import com.app.utils.GsonUtils;
import com.app.utils.RegularUtils;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.app.utils.WordUtil;
import com.flyco.roundview.RoundTextView;

public class RegstPwdActivity extends BaseActivity {
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_getCode)
    RoundTextView mGetCode;
    @BindView(R.id.et_yz)
    EditText etYz;
    @BindView(R.id.et_pws)
    EditText etPws;
    @BindView(R.id.et_pws_agin)
    EditText etPwsAgin;
    @BindView(R.id.btn_submit)
    RoundTextView btnSubmit;
    private String phone;

    @Override
    public int initLayoutView() {
        return R.layout.activity_regst_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");

    }

    @Override
    @OnClick({R.id.m_getCode, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_getCode:
                // Each branch reads the phone text itself, so the number sent on submit is
                // whatever is typed at that moment, not the number the code was requested for.
                phone = mPhoneEt.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_empty));
                    return;
                }
                if (!RegularUtils.isMobileNO(phone)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_no));
                    return;
                }
                HttpManager.getInstance().getCode(phone, 2, new HttpEngine.OnResponseCallback<HttpResponse.getCodeData>() {
                    @Override
                    public void onResponse(int error, @Nullable String msg, @Nullable HttpResponse.getCodeData bean) {
                        // On an error the button is left enabled, so the user can try again at
                        // once.
                        if (error != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // Disabling the button before the timer starts stops repeated taps from
                        // requesting more codes during the countdown; onFinish enables it again.
                        mGetCode.setEnabled(false);
                        startCountDownTimer(mGetCode);
                    }

                });


                break;
            case R.id.btn_submit:
                phone = mPhoneEt.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_empty));
                    return;
                }

                if (!RegularUtils.isMobileNO(phone)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_no));
                    return;
                }

                // Checks run in field order and stop at the first failure, showing one toast. For
                // example, an empty code is reported before any password problem.
                String yzCode = etYz.getText().toString().trim();
                if (yzCode.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_code_empty));
                    return;
                }
                String pws = etPws.getText().toString().trim();

                if (pws.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_empty));
                    return;
                }
                if (!RegularUtils.isPws(pws)) {

                    ToastUtil.show(WordUtil.getString(R.string.login_pws_no));
                    return;
                }
                // The confirmation gets the same empty and format checks as the first entry before
                // the equality check. A badly formed confirmation is therefore reported as a
                // format error, not as a mismatch.
                String pwsAgin = etPwsAgin.getText().toString().trim();
                if (pwsAgin.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_empty));
                    return;
                }
                if (!RegularUtils.isPws(pwsAgin)) {

                    ToastUtil.show(WordUtil.getString(R.string.login_pws_no));
                    return;
                }
                if (!pws.equals(pwsAgin)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_isequals));
                    return;
                }

                HttpManager.getInstance().relodPssWord(phone, pws, pwsAgin, yzCode, new HttpEngine.OnResponseCallback<HttpResponse.getLoginData>() {
                    @Override
                    public void onResponse(int error, @Nullable String msg, @Nullable HttpResponse.getLoginData bean) {
                        if (error != 0) {
                            ToastUtil.show(msg);
                            return;
                        }

                        // The record is saved before the user-info call, so the "user" entry holds
                        // the login record even if that second request fails.
                        LoginBean loginBean = bean.getData();
                        SPUtils.put(RegstPwdActivity.this, "user", GsonUtils.toJson(loginBean));
                        loadInfoData(loginBean);
                    }
                });
                break;
        }


    }

    /**
     * Fetches the profile, attaches it to the given login record and overwrites the "user" entry
     * with the combined record. On any error it returns without a message, keeping the record
     * saved earlier and skipping the IM login.
     */
    public void loadInfoData(LoginBean user){
        HttpManager.getInstance().getUserInfo("", new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
            @Override
            public void onResponse(int error, @Nullable String msg, @Nullable HttpResponse.getUserInfoData bean) {
                if (error != 0) {
                    return;
                }
                user.setUserInfoBean(bean.getData());
                SPUtils.put(RegstPwdActivity.this, "user", GsonUtils.toJson(user));
                // The IM login takes the uId from the profile response and the signature from the
                // login record, so it needs both requests to have succeeded.
                TUIKitUtils.login(bean.getData().getuId(), user.getUserSig());
            }
        });
    }

    /**
     * Holds the running timer; each successful code request replaces it with a new one.
     */
    public CountDownTimer countDownTimer;
    /*
       验证码计时
   */
    public void startCountDownTimer(final RoundTextView tvAuthCode) {
        // Runs for 59,050 ms with 1,000 ms ticks. The label uses integer division, so the first
        // tick shows 59 (59050 / 1000) and the number then drops by one each second.
        countDownTimer = new CountDownTimer(59 * 1000 + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label reads "sent (N seconds)" during the countdown; onFinish changes it to
                // "get again".
                tvAuthCode.setText("已发送(" + millisUntilFinished / 1000 + "秒)");
            }

            @Override
            public void onFinish() {
                tvAuthCode.setEnabled(true);
                tvAuthCode.setText("重新获取");
            }
        };
        countDownTimer.start();
    }
}
