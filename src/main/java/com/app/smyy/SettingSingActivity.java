/*
 * Edits the user's sign text. The current text arrives in the "sin" extra and is shown in the edit
 * field. Saving returns the trimmed text under the same key with result code 10 and closes the
 * screen. Empty or whitespace-only input is refused with a toast ("please enter a personal
 * introduction").
 */
package com.app.smyy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.utils.ActivityManager;
import com.app.utils.ToastUtil;

/**
 * 简介  设置填写简介
 */
public class SettingSingActivity extends BaseActivity {
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.m_toolbar_layout)
    LinearLayout mToolbarLayout;
    @BindView(R.id.et_sin)
    EditText etSin;
    /**
     * Holds the "sin" extra. When it is null, the edit field keeps its layout text.
     */
    private String sin;
    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        tvPush.setTextColor(getResources().getColor(R.color.green));
        // Shows "保存" ("Save") in green on the toolbar action, which acts as the submit button.
        tvPush.setText("保存");
        mToolbarLayout.setBackgroundColor(getResources().getColor(R.color.gray6));
        setToolBar("");
        if (sin!=null){
            etSin.setText(sin);
        }
    }

    @Override
    public void initData() {
        super.initData();
        sin =getIntent().getExtras().getString("sin");
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_setting_sing;
    }

    @OnClick({R.id.tv_push})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_push:
                // The check trims first, so input of "   " counts as empty and nothing is
                // returned.
                if (etSin.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入个人介绍");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("sin",etSin.getText().toString().trim());
                // Uses code 10 rather than RESULT_OK. SettingUserInfoActivity tells this reply
                // apart from gallery results by that code alone.
                setResult(10,intent);
                finish();
                break;
        }
    }
}
