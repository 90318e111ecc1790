/*
 * Finds EnterpriseEditTextActivity's four EditText fields under a root view and routes clicks on
 * btn_submit to the activity's onClick through a DebouncingOnClickListener. unbind reverses this
 * by dropping the field references and detaching the click listener.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseEditTextActivity_ViewBinding implements Unbinder {
  private EnterpriseEditTextActivity target;

  private View btnSubmitView;

  @UiThread
  public EnterpriseEditTextActivity_ViewBinding(EnterpriseEditTextActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set;
    // findRequiredView throws if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseEditTextActivity_ViewBinding(final EnterpriseEditTextActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
    // The button is kept in btnSubmitView only so unbind can remove its listener; the activity has
    // no field for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, which keeps a rapid double tap from calling onClick twice in that window.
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
    EnterpriseEditTextActivity target = this.target;
    // Guards against a double unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCard = null;
    target.etCompanyName = null;
    target.etCompanyCode = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
