/*
 * Connects BindingPhoneActivity to its layout. It finds the phone entry, the code button and two
 * title texts in the source view, and routes button clicks through a debouncing listener to the
 * activity's onClick. Only the button gets a listener, so only its view is kept. unbind nulls the
 * four fields, removes that listener, and throws IllegalStateException if the bindings are already
 * cleared.
 */
package com.app.smyy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.view.VerifyEditText;
import com.flyco.roundview.RoundTextView;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
    private BindingPhoneActivity target;

    private View btnGetCodeView;

    @UiThread
    public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one call for views that need no
        // click listener.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", VerifyEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", RoundTextView.class);
        btnGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the check above.
        this.target = null;

        target.etPhone = null;
        target.btnGetCode = null;
        target.title = null;
        target.title1 = null;

        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
    }
}
