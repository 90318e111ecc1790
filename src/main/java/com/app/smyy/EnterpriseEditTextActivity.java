/*
 * Collects a name, an ID-card number, a company name and a company code. On submit the fields are
 * checked in order and the first problem stops with a toast. The four trimmed values then go to
 * HttpManager.setQYRZ. On success ActivityManager.exit is called and AuthenticationStartActivity
 * is opened with uAuthTyope set to 2.
 */
package com.app.smyy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.IDCard;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;

import java.text.ParseException;

public class EnterpriseEditTextActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("企业信息填写");
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_enterprise_edit_text;
    }

    @Override
    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_submit:
                if (etName.getText().toString().trim().isEmpty()) {
                    // Each field's hint text is reused as its error message, so the toast repeats
                    // the prompt shown in the empty box.
                    ToastUtil.show(etName.getHint().toString());
                    return;
                }
                if (etCard.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(etCard.getHint().toString());
                    return;
                }

                try {
                    // Runs only after the emptiness check, so IDCardValidate always receives a
                    // non-empty trimmed string; a false result stops the submit.
                    if (!IDCard.IDCardValidate(etCard.getText().toString().trim())) {
                        ToastUtil.show("请输入正确的身份证号码");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (etCompanyName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(etCompanyName.getHint().toString());
                    return;
                }

                if (etCompanyCode.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(etCompanyCode.getHint().toString());
                    return;
                }

                HttpManager.getInstance().setQYRZ(etName.getText().toString().trim(), etCard.getText().toString().trim(), etCompanyName.getText().toString().trim(), etCompanyCode.getText().toString().trim(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        // Any non-zero code counts as failure and the server message is shown; the
                        // screen stays open so the input can be corrected.
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // exit runs before AuthenticationStartActivity is started, and that start
                        // still uses this activity as its context.
                        ActivityManager.getInstance().exit();
                        Bundle bundle=new Bundle();
                        // The receiving screen has to read the key with this exact spelling,
                        // uAuthTyope; this screen always passes 2.
                        bundle.putInt("uAuthTyope",2);
                        IntentUtils.startActivity(EnterpriseEditTextActivity.this,AuthenticationStartActivity.class,bundle);
                    }
                });

                break;
        }


    }
}
