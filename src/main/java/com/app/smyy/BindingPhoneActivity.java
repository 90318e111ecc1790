/*
 * Asks for a phone number to bind for the login identified by the "openid" extra, then sends the
 * user to the next step. When the VerifyEditText reports a complete entry, a valid number is
 * checked with setWXLoginCheckPhone. A successful reply turns the button green and is stored in
 * wxLoginCheckPhoneBean, whose return_status sets the button label. Clicking does nothing until
 * that reply is stored. It then passes the phone and openid to WXBindCodeActivity when
 * return_status is 1 and to WXBindPwsActivity otherwise.
 */
package com.app.smyy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.bean.WXLoginCheckPhoneBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.IntentUtils;
import com.app.utils.RegularUtils;
import com.app.utils.ToastUtil;
import com.app.utils.WordUtil;
import com.app.view.VerifyEditText;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

public class BindingPhoneActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    VerifyEditText etPhone;
    @BindView(R.id.btn_getCode)
    RoundTextView btnGetCode;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;



    /**
     * Holds the server's check result for the number now in the field. onClick reads its
     * return_status to pick the next screen.
     */
    private WXLoginCheckPhoneBean wxLoginCheckPhoneBean;
    private String openid;

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // getString returns null when the key is missing. In that case no check is ever sent, and
        // the button stays inert.
        openid = bundle.getString("openid");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");
        title.setText("绑定手机号,");
        title1.setText("请输入要绑定的手机号码：");


        // Captured once so both listener methods can recolour the button's rounded background.
        RoundViewDelegate delegate = btnGetCode.getDelegate();
        etPhone.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText view, String phone) {
                // A new number needs its own check before the button acts on it.
                wxLoginCheckPhoneBean = null;
                // This returns after the reset above, so an invalid number shows a toast and
                // leaves the button inert.
                if (!RegularUtils.isMobileNO(phone)) {
                    ToastUtil.show(WordUtil.getString(R.string.login_phone_no));
                    return;
                }
                if (openid == null) {
                    return;
                }
                HttpManager.getInstance()
                        .setWXLoginCheckPhone(phone, openid, new HttpEngine.OnResponseCallback<HttpResponse.getWxLoginCheckPhoneData>() {
                            @Override
                            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getWxLoginCheckPhoneData response) {
                                // The answer for a number no longer shown is dropped.
                                if (!phone.equals(etPhone.getContent())) {
                                    return;
                                }
                                // A failed check for the current number shows the server message
                                // and leaves wxLoginCheckPhoneBean null, so clicks are still
                                // ignored.
                                if (code != 0) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                // Green background and white text mark the button as usable.
                                // inputNoComplete switches it back to the gray colours.
                                delegate.setBackgroundColor(getResources().getColor(R.color.green));
                                btnGetCode.setTextColor(getResources().getColor(R.color.white));
                                wxLoginCheckPhoneBean = response.getData();
                                // A return_status of 1 labels the button for requesting a
                                // verification code. Any other value labels it as the next step,
                                // matching the branch onClick takes.
                                if (wxLoginCheckPhoneBean.getReturn_status() == 1) {
                                    btnGetCode.setText("获取验证码");
                                } else {
                                    btnGetCode.setText("下一步");
                                }
                            }
                        });
            }

            @Override
            public void inputNoComplete() {
                delegate.setBackgroundColor(getResources().getColor(R.color.gray4));
                btnGetCode.setTextColor(getResources().getColor(R.color.gray1));
            }
        });
    }

    @Override
    @OnClick({R.id.btn_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getCode:
                if (wxLoginCheckPhoneBean == null) {
                    return;
                }

                // The phone is read again at click time, and the empty and format checks run again
                // here so a toast explains why nothing happens.
                String phone = etPhone.getContent();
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
                bundle.putString("openid", openid);
                // Both targets receive the same two extras, "phone" and "openid". Only
                // return_status decides which one opens, and this screen stays open beneath it.
                if (wxLoginCheckPhoneBean.getReturn_status() == 1) {
                    IntentUtils.startActivity(this, WXBindCodeActivity.class, bundle);
                } else {
                    IntentUtils.startActivity(this, WXBindPwsActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_regist_phone;
    }
}
