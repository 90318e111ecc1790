/*
 * Asks the user to register or log in through a centred dialog that outside taps cannot close,
 * reporting the choice to IsLoginCallBack and then dismissing itself. The close button reports
 * dissmiss to the callback only when isLogin was false at construction.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.app.interfaces.IsLoginCallBack;
import com.app.smyy.R;
import com.app.utils.DpUtil;

public class IsLoginDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mRoot;
    private EditText mCountEt;
    /**
     * Fixed at construction; when true, closing the dialog skips the callback's dissmiss.
     */
    private boolean isLogin;
    private IsLoginCallBack isLoginCallBack;


    public IsLoginDialog(@NonNull Context context, boolean isLogin, IsLoginCallBack isLoginCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.isLogin = isLogin;
        this.isLoginCallBack = isLoginCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_islogin_dialog);
        // Outside taps are ignored, so one of the buttons or the back key is needed to leave the
        // dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn_regist).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Side padding is converted from 50 dp, so the margin keeps the same physical size across
        // screen densities.
        getWindow().getDecorView().setPadding(DpUtil.dp2px(50), 0, DpUtil.dp2px(50), 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_regist:
                // Each action button calls the callback before dismiss, so the callback runs while
                // the dialog is still showing.
                isLoginCallBack.regist();
                dismiss();
                break;
            case R.id.btn_login:
                isLoginCallBack.login();
                dismiss();
                break;
            case R.id.btn_close:
                if (!isLogin) {
                    isLoginCallBack.dissmiss();
                }
                dismiss();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void HideSoftInput(IBinder mWindowToken) {
        // A null token means there is no window to hide the keyboard from; HIDE_NOT_ALWAYS leaves
        // a keyboard that was shown with SHOW_FORCED in place.
        if (mWindowToken != null) {
            InputMethodManager im = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(mWindowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
