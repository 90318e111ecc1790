/*
 * Wires AboutActivity's views once its layout is in place. It looks up the two TextViews by id and
 * stores them in the activity's fields, then attaches debouncing click listeners to both document
 * buttons that call the activity's onClick. The button views are kept so that unbind can detach
 * their listeners, and unbind also clears the activity's fields.
 */
package com.app.smyy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View btnYsView;

  private View btnFwView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is not found in the
    // source view.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ys, "method 'onClick'");
    btnYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fw, "method 'onClick'");
    btnFwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvNumber = null;

    btnYsView.setOnClickListener(null);
    btnYsView = null;
    btnFwView.setOnClickListener(null);
    btnFwView = null;
  }
}
