/*
 * onClick checks, in order, that the name is filled in, that the ID number is filled in, and that
 * the ID number has a valid format. The first failure shows a toast and stops. If all pass, the
 * name and number go in a bundle to AuthenticationUpImgActivity.
 */
package com.app.smyy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.base.BaseActivity;
import com.app.utils.ActivityManager;
import com.app.utils.IDCard;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;

import java.text.ParseException;

/**
 * Personal verification, step one: real name and ID number, then the ID photos screen.
 */
public class AuthenticationEditTextActivity extends BaseActivity {
    private EditText etName, etCard;

    @Override
    public int initLayoutView() {
        return R.layout.activity_authentication_edit_text;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("个人信息填写");
        etName = findViewById(R.id.et_name);
        etCard = findViewById(R.id.et_card);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_next) {
            return;
        }
        // Same checks as the enterprise form: each empty field shows its hint.
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            // The field's hint doubles as the error message, so editing the hint in the layout
            // changes this toast.
            ToastUtil.show(etName.getHint().toString());
            return;
        }
        String card = etCard.getText().toString().trim();
        if (card.isEmpty()) {
            ToastUtil.show(etCard.getHint().toString());
            return;
        }
        // If IDCardValidate throws ParseException, only the stack trace is printed and execution
        // goes on to open the next screen.
        try {
            if (!IDCard.IDCardValidate(card)) {
                ToastUtil.show("请输入正确的身份证号码");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("card", card);
        IntentUtils.startActivity(this, AuthenticationUpImgActivity.class, bundle);
    }
}
