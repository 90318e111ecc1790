/*
 * Connects QZDetailActivity's comment input and list to their layout views and detaches them
 * again. The one-argument constructor uses the window's decor view as the search root. unbind
 * nulls both fields and throws if it is called a second time.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QZDetailActivity_ViewBinding implements Unbinder {
  private QZDetailActivity target;

  @UiThread
  public QZDetailActivity_ViewBinding(QZDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QZDetailActivity_ViewBinding(QZDetailActivity target, View source) {
    this.target = target;

    target.etCommernt = Utils.findRequiredViewAsType(source, R.id.et_commernt, "field 'etCommernt'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_List, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QZDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCommernt = null;
    target.mList = null;
  }
}
