/*
 * First registration step: the user types a phone number into a VerifyEditText, and the button
 * turns green with white text when a complete valid number is entered and gray otherwise. The
 * colour is only a hint, because the button stays clickable: onClick checks the number again
 * before opening RegistCodeActivity with it as "phone".
 */
package com.app.smyy;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.utils.ActivityManager;
import com.app.utils.IntentUtils;
import com.app.utils.RegularUtils;
import com.app.utils.ToastUtil;
import com.app.utils.WordUtil;
import com.app.view.VerifyEditText;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

/**
 * 输入手机号
 */

public class RegistPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    VerifyEditText etPhone;
    @BindView(R.id.btn_getCode)
    RoundTextView btnGetCode;

    @Override
    public int initLayoutView() {
        return R.layout.activity_regist_phone;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");
        final RoundViewDelegate delegate = btnGetCode.getDelegate();
        etPhone.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyCodeEditText, String code) {
                // A complete but invalid number shows a toast and leaves the button's colours as
                // they were.
                if (!RegularUtils.isMobileNO(code)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_no));
                } else {
                    delegate.setBackgroundColor(getResources().getColor(R.color.green));
                    btnGetCode.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void inputNoComplete() {
                // Any incomplete entry turns the button back to gray.
                delegate.setBackgroundColor(getResources().getColor(R.color.gray4));
                btnGetCode.setTextColor(getResources().getColor(R.color.gray1));
            }
        });
    }

    @Override
    @OnClick(R.id.btn_getCode)
    public void onClick(View v) {
        String phone = "";
        switch (v.getId()) {
            case R.id.btn_getCode:
                // Checked again here because a tap is possible in any input state.
                phone = etPhone.getContent();
                if (phone.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_empty));
                    return;
                }
                if (!RegularUtils.isMobileNO(phone)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_no));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                // RegistCodeActivity reads this "phone" extra in its initData.
                IntentUtils.startActivity(this, RegistCodeActivity.class, bundle);
                break;
        }
    }
}
