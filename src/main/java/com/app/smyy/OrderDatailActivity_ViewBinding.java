/*
 * Binds the eight order-detail views of an OrderDatailActivity into its fields by id and clears
 * them in unbind. Lookups run against the window's decor view unless a root is given. Each lookup
 * throws if the id is missing or the view has a different type, so the layout must contain all
 * eight.
 */
package com.app.smyy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderDatailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private OrderDatailActivity target;

  @UiThread
  public OrderDatailActivity_ViewBinding(OrderDatailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDatailActivity_ViewBinding(OrderDatailActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    target.tvPoNo = Utils.findRequiredViewAsType(source, R.id.tv_po_no, "field 'tvPoNo'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPoPpName = Utils.findRequiredViewAsType(source, R.id.tv_po_pp_name, "field 'tvPoPpName'", TextView.class);
    target.tvPoNumber = Utils.findRequiredViewAsType(source, R.id.tv_po_number, "field 'tvPoNumber'", TextView.class);
    target.tvPoPpPrice = Utils.findRequiredViewAsType(source, R.id.tv_po_pp_price, "field 'tvPoPpPrice'", TextView.class);
    target.tvTotolPrice = Utils.findRequiredViewAsType(source, R.id.tv_totolPrice, "field 'tvTotolPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDatailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields no longer hold the layout's views, so any later use of them
    // sees null.
    target.tvPoNo = null;
    target.ivIcon = null;
    target.tvPoPpName = null;
    target.tvPoNumber = null;
    target.tvPoPpPrice = null;
    target.tvTotolPrice = null;
    target.tvPayType = null;
    target.tvCreateTime = null;
  }
}
