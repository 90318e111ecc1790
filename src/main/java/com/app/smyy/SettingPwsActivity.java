/*
 * Sends a registration request: the phone and verification code arrive as intent extras, and the
 * user types one password. setRegister sends that password as both the password and the
 * confirmation. The submit button is green with white text while the field holds any text, and
 * gray otherwise; an eye icon switches between plain and masked display. On success the login
 * record is saved under the "user" preference key. loadInfoData then fetches the profile, adds it
 * to the record, saves it again and logs into the TUIKit IM service.
 */
package com.app.smyy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.flyco.roundview.RoundViewDelegate;

public class SettingPwsActivity extends BaseActivity {
    @BindView(R.id.et_pws)
    EditText etPws;
    @BindView(R.id.iv_look_pwd)
    ImageView ivLookPwd;
    @BindView(R.id.btn_set_pws)
    RoundTextView btnSetPws;
    private String phone;
    private String code;

    @Override
    public int initLayoutView() {
        return R.layout.activity_setting_pws;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");
        // The delegate is read once and reused by the watcher to recolor the button. The colors
        // only show state: the button stays clickable, and the checks run on click.
        RoundViewDelegate delegate = btnSetPws.getDelegate();
        etPws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This uses the untrimmed text, so a field of only spaces turns the button green
                // but still fails the empty check on click.
                if (!s.toString().isEmpty()){
                    delegate.setBackgroundColor(getResources().getColor(R.color.green));
                    btnSetPws.setTextColor(getResources().getColor(R.color.white));
                }else {
                    delegate.setBackgroundColor(getResources().getColor(R.color.gray4));
                    btnSetPws.setTextColor(getResources().getColor(R.color.gray1));
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras. phone and code are read once here and used by
        // every later setRegister call.
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        code = bundle.getString("code");
    }
    public Boolean isLook=false;
    @Override
    @OnClick({R.id.iv_look_pwd, R.id.btn_set_pws})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_look_pwd:
                // isLook starts false, matching a masked field. A null transformation shows plain
                // text, and a new PasswordTransformationMethod masks it again.
                if (!isLook) {
                    isLook = true;
                    ivLookPwd.setImageResource(R.mipmap.icon_look_pwd);
                    etPws.setTransformationMethod(null);
                } else {

                    isLook = false;
                    ivLookPwd.setImageResource(R.mipmap.icon_un_look_pwd);
                    etPws.setTransformationMethod(new PasswordTransformationMethod());

                }

                break;
            case R.id.btn_set_pws:
                // Stored in a field because setRegister reads pws instead of taking it as an
                // argument, so it must be set before the call.
                pws = etPws.getText().toString().trim();

                if (pws.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_empty));
                    return;
                }
                if (!RegularUtils.isPws(pws)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_no));
                    return;
                }
                setRegister();
                break;
        }
    }

    private String pws;

    public void setRegister() {
        HttpManager.getInstance().setRegister(phone, pws, pws, code, new HttpEngine.OnResponseCallback<HttpResponse.getLoginData>() {
            @Override
            public void onResponse(int error, @Nullable String msg, @Nullable HttpResponse.getLoginData bean) {
                if (error != 0) {
                    ToastUtil.show(msg);
                    return;
                }

                LoginBean loginBean = bean.getData();
                SPUtils.put(SettingPwsActivity.this, "user", GsonUtils.toJson(loginBean));
                loadInfoData(loginBean);
            }
        });
    }


    public void loadInfoData(LoginBean user){
        HttpManager.getInstance().getUserInfo("", new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
            @Override
            public void onResponse(int error, @Nullable String msg, @Nullable HttpResponse.getUserInfoData bean) {
                // The IM login runs only if the profile request succeeds. On an error the saved
                // login record is left without profile data.
                if (error != 0) {
                    return;
                }
                user.setUserInfoBean(bean.getData());
                SPUtils.put(SettingPwsActivity.this, "user", GsonUtils.toJson(user));
                TUIKitUtils.login(bean.getData().getuId(), user.getUserSig());
            }
        });
    }
}
