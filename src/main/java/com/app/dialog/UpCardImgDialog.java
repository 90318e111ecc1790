/*
 * Builds a bottom sheet with three buttons. Camera and album pass the stored side type, unchanged,
 * to the matching callback method. Cancel only dismisses. show() pins the window to the bottom at
 * full width with no padding.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.app.smyy.R;

/**
 * Camera or gallery for one side of the ID card (type 1 front, 2 back); the type is passed back
 * with the choice. The caller closes the dialog when the picture arrives.
 */
public class UpCardImgDialog extends Dialog {
    /**
     * Fixed at construction, so each card side needs its own dialog instance, for example 1 for
     * the front.
     */
    private int type;
    private UpImgTypeCallBack upImgTypeCallBack;

    public interface UpImgTypeCallBack {
        void cream(int type);

        void selectPic(int type);
    }

    public UpCardImgDialog(@NonNull Context context, int type, UpImgTypeCallBack upImgTypeCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.type = type;
        this.upImgTypeCallBack = upImgTypeCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_card_img);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither picture button dismisses the dialog, so it stays on screen until the
                // caller closes it.
                upImgTypeCallBack.cream(type);
            }
        });
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upImgTypeCallBack.selectPic(type);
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
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clears the decor padding so the sheet reaches both screen edges and the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
