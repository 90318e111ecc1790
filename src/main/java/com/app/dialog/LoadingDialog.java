/*
 * Keeps at most one loading dialog in a static field; showLoading always dismisses the previous
 * one before building a new one on the given context.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.smyy.R;

/**
 * One shared progress dialog: showLoading replaces any open one, disDialog closes it and may be
 * called when none is open.
 */
public class LoadingDialog extends Dialog {
    /**
     * Static reference to the current dialog, which also holds its Context until disDialog clears
     * it.
     */
    private static LoadingDialog mLoadingDialog;
    private String msg;

    public LoadingDialog(@NonNull Context context, String msg, boolean cancelable) {
        super(context, R.style.CustomProgressDialog);
        this.msg = msg;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView tvMsg = findViewById(R.id.tv_loading_msg);
        // A null or empty message hides the text view, leaving only the rest of the layout.
        if (msg == null || msg.isEmpty()) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
    }

    public static void showLoading(Context context) {
        // Shows the default loading text and lets the back key cancel the dialog.
        showLoading(context, "加载中...", true);
    }

    public static void showLoading(Context context, String msg, boolean cancelable) {
        // Closing the old dialog first keeps the static field from losing track of a dialog that
        // is still showing.
        disDialog();
        mLoadingDialog = new LoadingDialog(context, msg, cancelable);
        mLoadingDialog.show();
    }

    public static void disDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
