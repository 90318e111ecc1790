/*
 * Binds MailListActivity's one FrameLayout field by id and sets it back to null in unbind, which
 * throws if it is called twice.
 */
package com.app.smyy;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MailListActivity_ViewBinding implements Unbinder {
  private MailListActivity target;

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target) {
    // Searches the whole window's decor view, so R.id.m_view_group must be present there or
    // findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailListActivity_ViewBinding(MailListActivity target, View source) {
    this.target = target;

    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.m_view_group, "field 'mViewGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewGroup = null;
  }
}
