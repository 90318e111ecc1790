/*
 * Builds a centred dialog for entering a remark name. The submit button trims the typed text and
 * passes it to the callback given in the constructor. Cancel, or a touch outside, only dismisses
 * the dialog. show() reshapes the window so it fills the screen width, less 50 dp on each side.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.app.smyy.R;
import com.app.utils.DpUtil;
import com.app.utils.ToastUtil;

/**
 * Asks for a friend's remark name and hands it to the callback; the caller closes the dialog
 * once the remark is saved.
 */
public class SetBZDialog extends Dialog {
    /**
     * Held for the dialog's whole life and called on every submit that has a name, so repeated
     * taps call it repeatedly.
     */
    private USerNameCallBack uSerNameCallBack;

    public interface USerNameCallBack {
        void setUserName(String name);
    }

    public SetBZDialog(@NonNull Context context, USerNameCallBack uSerNameCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.uSerNameCallBack = uSerNameCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_bz);
        setCanceledOnTouchOutside(true);
        EditText etName = findViewById(R.id.et_bz_name);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes spaces-only input count as empty: "  " becomes "", which shows
                // the toast and skips the callback.
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.show("请输入备注名称");
                    return;
                }
                // The dialog stays open after this call; closing it is left to the callback's
                // owner.
                uSerNameCallBack.setUserName(name);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), so onCreate has already set the content. The final
        // setAttributes applies gravity and size together.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Padding on the decor view insets the full-width window: on a 360 dp wide screen the
        // content gets 260 dp.
        getWindow().getDecorView().setPadding(DpUtil.dp2px(50), 0, DpUtil.dp2px(50), 0);
        getWindow().setAttributes(params);
    }
}
