/*
 * Changes the account password using three inputs: the current password, the new password and its
 * repeat. Submit checks in order that none is empty, that both new entries pass
 * RegularUtils.isPws, and that they match. It stops at the first failure with a toast, and only
 * then sends all three values through changePssWord. Code 0 closes the screen. Any other code
 * shows the server message and keeps the entries.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.RegularUtils;
import com.app.utils.ToastUtil;
import com.app.utils.WordUtil;
import com.flyco.roundview.RoundTextView;

public class ChangePwsActivity extends BaseActivity {


    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_passwords)
    EditText etNewPasswords;
    @BindView(R.id.btn_submit)
    RoundTextView btnSubmit;


    @Override
    public void initView() {
        super.initView();
        setToolBar("修改密码");
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                if (etPassword.getText().toString().isEmpty()) {
                    ToastUtil.show("请输入当前登录密码");
                    return;
                }
                if (etNewPassword.getText().toString().isEmpty()) {
                    ToastUtil.show("请输入新密码");
                    return;
                }
                if (etNewPasswords.getText().toString().isEmpty()) {
                    ToastUtil.show("请再次输入新密码");
                    return;
                }
                // The current password gets only the empty check. Only the two new entries must
                // match the format in RegularUtils.isPws.
                if (!RegularUtils.isPws(etNewPassword.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_no));
                    return;
                }
                if (!RegularUtils.isPws(etNewPasswords.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_no));
                    return;
                }
                // Equality is checked last, so a mismatch is reported only when both entries are
                // well formed.
                if (!etNewPassword.getText().toString().equals(etNewPasswords.getText().toString())) {
                    ToastUtil.show("两次密码不一致");
                    return;
                }
                // The repeated entry is sent along with the new password, even though the two are
                // already known to be equal here.
                HttpManager.getInstance()
                        .changePssWord(etPassword.getText().toString(), etNewPassword.getText().toString(), etNewPasswords.getText().toString(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                            @Override
                            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings response) {
                                if (code != 0) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                finish();
                            }
                        });
                break;

        }
    }


    @Override
    public int initLayoutView() {
        return R.layout.activity_change_pws;
    }
}
