/*
 * Signs a user in with phone and password. initView creates a random sign and requests an image
 * code for it; the code is decoded from Base64 into mYzImg, and tapping the image fetches a new
 * one. Login checks the inputs and the consent flag, then calls getLoginData and stores the
 * LoginBean under "user". loadInfoData then fetches the profile, stores the bean again with the
 * profile attached and calls TUIKitUtils.login. Other clicks toggle password visibility or
 * consent, or open the agreement pages, registration, password reset or WeChat login.
 */
package com.app.smyy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.app.utils.IntentUtils;
import com.app.utils.RegularUtils;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.app.utils.WordUtil;
import com.app.utils.WxShareAndLoginUtils;
import com.flyco.roundview.RoundTextView;

import java.util.UUID;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pws)
    EditText etPws;
    @BindView(R.id.iv_look_pwd)
    ImageView ivLookPwd;
    @BindView(R.id.iv_agreen)
    ImageView ivAgreen;
    @BindView(R.id.btn_wx_login)
    ImageView btnWxLogin;
    /**
     * Consent flag toggled by iv_agreen. Login refuses to go on while it is false, and it starts
     * false each time the screen is created.
     */
    private boolean isAgree = false;
    /**
     * True while the password is shown as plain text; iv_look_pwd flips it together with the eye
     * icon.
     */
    public Boolean isLook = false;

    @BindView(R.id.btn_login)
    RoundTextView btnLogin;
    @BindView(R.id.m_regist)
    TextView mRegist;
    @BindView(R.id.m_toolbar_layout)
    LinearLayout mToolbarLayout;
    @BindView(R.id.find_pws)
    TextView findPws;
    private Bundle bundle;
    @BindView(R.id.et_yz)
    EditText etYz;
    @BindView(R.id.m_yz_img)
    ImageView mYzImg;
    @BindView(R.id.m_right)
    LinearLayout mRight;
    /**
     * A random UUID created once per screen instance. The first code request and every refresh all
     * send this same sign.
     */
    private String sign;


    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");
        sign = String.valueOf(UUID.randomUUID());
        getLoginCode(sign);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    @OnClick({R.id.btn_fw, R.id.btn_ys, R.id.m_regist, R.id.find_pws, R.id.iv_agreen, R.id.iv_look_pwd, R.id.btn_login,
            R.id.m_yz_img, R.id.btn_wx_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fw:
                // A new Bundle is built on each click, so extras from an earlier page never carry
                // over.
                bundle = new Bundle();
                bundle.putString("url", "http://www.app.example/about/register.html");
                bundle.putString("title", "《服务协议》");
                IntentUtils.startActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.btn_ys:
                bundle = new Bundle();
                bundle.putString("url", "http://www.app.example/about/register.html");
                bundle.putString("title", "《隐私政策》");
                IntentUtils.startActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.m_regist:
                IntentUtils.startActivity(this, RegistPhoneActivity.class);
                break;
            case R.id.find_pws:
                IntentUtils.startActivity(this, RegstPwdActivity.class);
                break;
            case R.id.iv_look_pwd:
                if (!isLook) {
                    isLook = true;
                    ivLookPwd.setImageResource(R.mipmap.icon_look_pwd);
                    // A null transformation shows the text as typed; setting a
                    // PasswordTransformationMethod masks it again.
                    etPws.setTransformationMethod(null);
                } else {
                    isLook = false;
                    ivLookPwd.setImageResource(R.mipmap.icon_un_look_pwd);
                    etPws.setTransformationMethod(new PasswordTransformationMethod());
                }
                break;
            case R.id.iv_agreen:
                if (!isAgree) {
                    isAgree = true;
                    ivAgreen.setImageResource(R.mipmap.icon_agree);
                } else {
                    isAgree = false;
                    ivAgreen.setImageResource(R.mipmap.icon_ungreen);
                }
                break;
            case R.id.btn_wx_login:
                WxShareAndLoginUtils.WxLogin(this);
                break;
            case R.id.m_yz_img:
                // Reuses the sign created in initView instead of making a new one.
                getLoginCode(sign);
                break;

            case R.id.btn_login:
                // Checks run in a fixed order: empty phone, empty password, phone format via
                // RegularUtils.isMobileNO, then consent. The first failing check shows its string
                // resource and stops.
                String phone = etPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_empty));
                    return;
                }
                String pws = etPws.getText().toString().trim();
                if (pws.isEmpty()) {
                    ToastUtil.show(WordUtil.getString(R.string.login_pws_empty));
                    return;
                }

                if (!RegularUtils.isMobileNO(phone)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_no));
                    return;
                }

                if (!isAgree) {
                    ToastUtil.show(WordUtil.getString(R.string.login_agreen));
                    return;
                }
                HttpManager.getInstance().getLoginData(phone, pws, new HttpEngine.OnResponseCallback<HttpResponse.getLoginData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getLoginData data) {
                        // Any non-zero code is a failure; its message is shown and nothing is
                        // stored.
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        LoginBean loginData = data.getData();
                        // Saved before loadInfoData runs, so "user" holds the login data even if
                        // the profile request fails. loadInfoData then overwrites it with the
                        // fuller bean.
                        SPUtils.put(LoginActivity.this, "user", GsonUtils.toJson(loginData));
                        loadInfoData(loginData);
                    }
                });
                break;
        }
    }



    /**
     * Second step of login. The profile is attached to the given LoginBean, which is then stored
     * again and used for the IM login.
     */
    public void loadInfoData(LoginBean loginData) {
        HttpManager.getInstance().getUserInfo("", new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserInfoData data) {
                // A failed profile request shows its message, and the IM login is skipped.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                loginData.setUserInfoBean(data.getData());
                // Overwrites the copy saved in onClick, now with the profile included.
                SPUtils.put(LoginActivity.this, "user", GsonUtils.toJson(loginData));
                // Runs only after the profile has been stored. It takes uId from the profile and
                // userSig from the bean that getLoginData returned.
                TUIKitUtils.login(data.getData().getuId(), loginData.getUserSig());
            }
        });
    }

    /**
     * Requests an image code tied to sign and shows it in mYzImg; on a failed request the previous
     * image stays and no message is shown.
     */
    public void getLoginCode(String sign) {
        HttpManager.getInstance().getLoginCode(sign, new HttpEngine.OnResponseCallback<HttpResponse.getCodeData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getCodeData data) {
                if (code != 0) {
                    return;
                }
                // smsCodeImg arrives as a Base64 string and is decoded into bytes for
                // BitmapFactory. If those bytes are not a valid image, decodeByteArray returns
                // null and the view is cleared.
                byte[] imageBytes = Base64.decode(data.getData().getSmsCodeImg(), Base64.DEFAULT);
                mYzImg.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
            }
        });
    }
}
