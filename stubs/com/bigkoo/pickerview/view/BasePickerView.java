// Stand-in for Android-PickerView's BasePickerView: a dialog with a cancel/title/submit bar above the picker wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final LinearLayout container;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context c = options.context;
        container = new LinearLayout(c);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(options.colorTitleBg);
        TextView cancel = text(c, options.textCancel, options.colorCancel, options.textSizeContent);
        TextView title = text(c, options.textTitle, options.colorTitle, options.textSizeTitle);
        TextView submit = text(c, options.textSubmit, options.colorSubmit, options.textSizeContent);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar);
        wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(options.colorBg);
        container.addView(wheels);
        FrameLayout root = new FrameLayout(c);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        // In non-dialog mode the real view attaches itself to the activity's decor view instead of
        // opening a Dialog; this stub always uses a Dialog, only pinned to the bottom, though
        // getDialog still gives null then.
        if (!options.isDialog) dialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
    }

    private static TextView text(Context c, String s, int color, int sp) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    protected abstract void onSubmit();

    protected TextView label(String s) {
        TextView t = text(options.context, s, options.colorCenter, options.textSizeContent);
        t.setPadding(0, 0, 0, 0);
        return t;
    }

    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
