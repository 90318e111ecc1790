/*
 * Connects ChangePwsActivity to its layout. It finds the three password fields and the submit
 * button in the source view and routes submit clicks through a debouncing listener to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind works once: it nulls the four fields and removes the button listener, and a second call
 * throws IllegalStateException.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class ChangePwsActivity_ViewBinding implements Unbinder {
    private ChangePwsActivity target;

    private View btnSubmitView;

    @UiThread
    public ChangePwsActivity_ViewBinding(ChangePwsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwsActivity_ViewBinding(final ChangePwsActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etNewPasswords = Utils.findRequiredViewAsType(source, R.id.et_new_passwords, "field 'etNewPasswords'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundTextView.class);
        btnSubmitView = view;
        // The debouncing listener ignores clicks that arrive before the first one has been handled
        // on the main thread, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePwsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind fails at the check
        // instead of acting on a released activity.
        this.target = null;

        target.etPassword = null;
        target.etNewPassword = null;
        target.etNewPasswords = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
