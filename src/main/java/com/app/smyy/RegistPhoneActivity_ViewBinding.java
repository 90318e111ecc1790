/*
 * Binds the phone field and the get-code button of RegistPhoneActivity from a root view, and sends
 * button clicks to its onClick. The one-argument constructor uses the activity window's decor view
 * as that root. The view references stay set until unbind clears them.
 */
package com.app.smyy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.view.VerifyEditText;
import com.flyco.roundview.RoundTextView;

public class RegistPhoneActivity_ViewBinding implements Unbinder {
  private RegistPhoneActivity target;

  private View btnGetCodeView;

  @UiThread
  public RegistPhoneActivity_ViewBinding(RegistPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistPhoneActivity_ViewBinding(final RegistPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", VerifyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", RoundTextView.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap calls onClick once.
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
    RegistPhoneActivity target = this.target;
    // The first unbind nulls target, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnGetCode = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}
