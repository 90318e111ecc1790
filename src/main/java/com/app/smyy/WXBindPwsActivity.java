package com.app.smyy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.app.base.BaseActivity;
import com.app.bean.LoginBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.wxapi.WXEntryActivity;
import com.app.utils.ActivityManager;
import com.app.utils.GsonUtils;
import com.app.utils.RegularUtils;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.app.utils.WordUtil;

/**
 * Last step of binding a phone to a WeChat login: the password twice, then wxRegister and the
 * same stored user and IM login as after a login. Extras "phone", "openid", and "code" when the
 * number came through the SMS step (return_status 1, a new account); without a code the number
 * is already registered (return_status 2) and the password is that account's.
 */
public class WXBindPwsActivity extends BaseActivity {
    private EditText etPws, etPwsAgin;
    private String phone;
    private String openid;
    private String code;

    @Override
    public int initLayoutView() {
        return R.layout.activity_wx_bind_pws;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        openid = bundle.getString("openid");
        code = bundle.getString("code");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");
        etPws = findViewById(R.id.et_pws);
        etPwsAgin = findViewById(R.id.et_pws_agin);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_submit) {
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
        if (!pws.equals(etPwsAgin.getText().toString().trim())) {
            ToastUtil.show(WordUtil.getString(R.string.login_pws_isequals));
            return;
        }
        HttpManager.getInstance().setWXLoginPhoneRegist(phone, openid, code == null ? 2 : 1, pws, code, new HttpEngine.OnResponseCallback<HttpResponse.getLoginData>() {
            @Override
            public void onResponse(int error, @Nullable String msg, @Nullable HttpResponse.getLoginData bean) {
                if (error != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                LoginBean loginBean = bean.getData();
                SPUtils.put(WXBindPwsActivity.this, "user", GsonUtils.toJson(loginBean));
                WXEntryActivity.loadInfoData(WXBindPwsActivity.this, loginBean);
            }
        });
    }
}
