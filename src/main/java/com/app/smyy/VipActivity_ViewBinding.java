/*
 * Finds the five views that VipActivity declares with @BindView and writes them into its fields.
 * Clicks on btn_save are routed through a debouncing listener to the activity's onClick. unbind
 * works only once: it nulls those fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.app.smyy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Kept so unbind can remove the click listener, which captures the activity.
   */
  private View btnSaveView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mUserHeard = Utils.findRequiredViewAsType(source, R.id.m_user_heard, "field 'mUserHeard'", CircleImageView.class);
    target.vipPriceList = Utils.findRequiredViewAsType(source, R.id.vip_price_list, "field 'vipPriceList'", RecyclerView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Found untyped first because the same view serves both as the btnSave field and as the
    // listener host.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", RoundTextView.class);
    btnSaveView = view;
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
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeard = null;
    target.vipPriceList = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
