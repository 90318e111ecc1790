/*
 * Builds a centred modal with three exits. Reading the agreement dismisses the dialog, then opens
 * WebViewActivity with the agreement URL and a title. Declining dismisses, then calls close().
 * Agreeing calls open() and leaves the dialog on screen. show() makes the window full width, less
 * 40 dp on each side.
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
import com.app.smyy.WebViewActivity;
import com.app.url.Constants;
import com.app.utils.DpUtil;
import com.app.utils.IntentUtils;

/**
 * User agreement shown on first start: agree → open(), decline → close(). The caller stores the
 * answer. It cannot be cancelled; reading the agreement closes it, and the host shows it again
 * when it comes back to the front.
 */
public class XYDialog extends Dialog {
    private CloseCallBack closeCallBack;

    public interface CloseCallBack {
        void close();

        void open();
    }

    public XYDialog(@NonNull Context context, CloseCallBack closeCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.closeCallBack = closeCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xy);
        // With cancelling off, neither the back key nor a touch outside closes the dialog; only
        // the three buttons do.
        setCancelable(false);
        findViewById(R.id.btn_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle uses the keys "url" and "title" because WebViewActivity reads those
                // extras for its page and toolbar.
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.XY_URL);
                bundle.putString("title", "《用户协议》");
                IntentUtils.startActivity(getContext(), WebViewActivity.class, bundle);
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is gone before close() runs, so the callback never sees it still
                // showing.
                dismiss();
                closeCallBack.close();
            }
        });
        findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button does not call dismiss(), unlike the other two.
                closeCallBack.open();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(DpUtil.dp2px(40), 0, DpUtil.dp2px(40), 0);
        getWindow().setAttributes(params);
    }
}
