/*
 * Binds the viewSm and mRoot RelativeLayouts of a PropsMallActivity by id and clears them in
 * unbind. A missing id or a wrong view type makes the constructor throw. A second unbind throws
 * IllegalStateException.
 */
package com.app.smyy;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PropsMallActivity_ViewBinding implements Unbinder {
  private PropsMallActivity target;

  @UiThread
  public PropsMallActivity_ViewBinding(PropsMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropsMallActivity_ViewBinding(PropsMallActivity target, View source) {
    this.target = target;

    // startPopsAnimTrans reads viewSm's width, so this binding must be in place before that method
    // runs.
    target.viewSm = Utils.findRequiredViewAsType(source, R.id.view_sm, "field 'viewSm'", RelativeLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.m_root, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropsMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.viewSm = null;
    target.mRoot = null;
  }
}
