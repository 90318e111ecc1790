/*
 * Connects AuthenticationUpImgActivity to its layout. The constructor finds the two card images
 * and the submit button in the source view, assigns them to the activity's fields, and routes
 * clicks on all three through a debouncing listener to the activity's single onClick, which
 * switches on the view id. The one-argument constructor uses the window's decor view as the
 * source. unbind works once: it clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.app.smyy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class AuthenticationUpImgActivity_ViewBinding implements Unbinder {
    private AuthenticationUpImgActivity target;

    /**
     * These views are kept so unbind can remove their click listeners after the activity's fields
     * are nulled.
     */
    private View ivCardZView;
    private View ivCardFView;
    private View btnSubmitView;

    @UiThread
    public AuthenticationUpImgActivity_ViewBinding(AuthenticationUpImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationUpImgActivity_ViewBinding(final AuthenticationUpImgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the source view, and the description
        // string names the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.iv_card_z, "field 'ivCardZ' and method 'onClick'");
        target.ivCardZ = Utils.castView(view, R.id.iv_card_z, "field 'ivCardZ'", ImageView.class);
        ivCardZView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_f, "field 'ivCardF' and method 'onClick'");
        target.ivCardF = Utils.castView(view, R.id.iv_card_f, "field 'ivCardF'", ImageView.class);
        ivCardFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundTextView.class);
        btnSubmitView = view;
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
        AuthenticationUpImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated unbind hits the null check above
        // instead of touching released views.
        this.target = null;

        target.ivCardZ = null;
        target.ivCardF = null;
        target.btnSubmit = null;

        ivCardZView.setOnClickListener(null);
        ivCardZView = null;
        ivCardFView.setOnClickListener(null);
        ivCardFView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
