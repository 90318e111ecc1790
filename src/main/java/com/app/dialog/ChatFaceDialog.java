package com.app.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a ready-made face panel in a popup along the bottom of parent. A tap outside or
 * dismiss() closes it and reports onFaceDialogDismiss. focusable false leaves the keyboard and the
 * text field usable while the panel is open.
 */
public class ChatFaceDialog {
    private ViewGroup mParent;
    private PopupWindow mPopupWindow;

    public ChatFaceDialog(ViewGroup parent, View faceView, boolean focusable, ActionListener listener) {
        mParent = parent;
        // The panel view is reused between dialogs, so it is taken from any earlier popup first.
        if (faceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) faceView.getParent()).removeView(faceView);
        }
        mPopupWindow = new PopupWindow(faceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onFaceDialogDismiss();
                }
            }
        });
    }

    public void show() {
        mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface ActionListener {
        void onFaceDialogDismiss();
    }
}
