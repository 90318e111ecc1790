/*
 * Builds a bottom-sheet dialog around one QZDetailBean and a LiveCallBack. onCreate sets the
 * button label and action from the bean, and show() reshapes the window each time the dialog
 * opens.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.bean.QZDetailBean;
import com.app.smyy.R;

/**
 * Action sheet for a moment: like when it is not liked yet (up_count 0), otherwise unlike. The
 * caller dismisses the sheet once the server has answered.
 */
public class LiveDialog extends Dialog {
    private QZDetailBean bean;
    private LiveCallBack liveCallBack;

    public interface LiveCallBack {
        void removeLive();

        void addLive();
    }

    public LiveDialog(@NonNull Context context, QZDetailBean bean, LiveCallBack liveCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.bean = bean;
        this.liveCallBack = liveCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live);
        setCanceledOnTouchOutside(true);
        TextView btnLive = findViewById(R.id.btn_live);
        // onCreate runs once per dialog instance. If up_count changes while the dialog exists, the
        // click below follows the new value but the label keeps its old text.
        btnLive.setText(bean.getUp_count() == 0 ? "点赞" : "取消点赞");
        btnLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getUp_count() == 0) {
                    // Neither branch dismisses the dialog or changes up_count; both are left to
                    // the callback.
                    liveCallBack.addLive();
                } else {
                    liveCallBack.removeLive();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): full width, content height, pinned to the bottom, with the
        // decor padding removed so the sheet reaches the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
