/*
 * Connects RegistCodeActivity's code field, resend button and phone label to their views. Clicks
 * on the button reach target.onClick through a DebouncingOnClickListener, which drops rapid repeat
 * clicks. The button view is kept so unbind can remove that listener. unbind throws if it is
 * called twice.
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

public class RegistCodeActivity_ViewBinding implements Unbinder {
  private RegistCodeActivity target;

  private View btnGetCodeView;

  @UiThread
  public RegistCodeActivity_ViewBinding(RegistCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistCodeActivity_ViewBinding(final RegistCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", VerifyEditText.class);
    // One lookup serves both the btnGetCode field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", RoundTextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnGetCode = null;
    target.tvPhone = null;

    // Detaching the listener stops later clicks from reaching the unbound activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}
