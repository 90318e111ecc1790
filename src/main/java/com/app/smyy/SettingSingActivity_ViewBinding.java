/*
 * Binds the sign-editing screen's toolbar action, toolbar layout and edit field to
 * SettingSingActivity. Clicks on the toolbar action go to the activity's onClick. unbind clears
 * the three fields and detaches that listener, and it can run only once.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingSingActivity_ViewBinding implements Unbinder {
  private SettingSingActivity target;

  /**
   * The toolbar action view, kept so unbind can remove its click listener.
   */
  private View view7f090348;

  @UiThread
  public SettingSingActivity_ViewBinding(SettingSingActivity target) {
    // Uses the window decor view as the search root, so the layout must already be inflated into
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSingActivity_ViewBinding(final SettingSingActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar action is bound both as a field and as a click source. Only it needs a stored
    // view and a listener.
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onClick'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.m_toolbar_layout, "field 'mToolbarLayout'", LinearLayout.class);
    target.etSin = Utils.findRequiredViewAsType(source, R.id.et_sin, "field 'etSin'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSingActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPush = null;
    target.mToolbarLayout = null;
    target.etSin = null;

    // The listener captures the activity, so clearing it releases that reference.
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
