/*
 * Attaches this activity's views to its fields by id and routes clicks on the confirm text and the
 * address row to its onClick. Construction finds each view under the source view and fails at once
 * if a required one is missing or of the wrong type. unbind reverses this by clearing every bound
 * field and both click listeners, and it may run only once per binding.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View tvPushClickView;

  private View btnSelectAddressClickView;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    // Found as a plain View first, so the same instance can be cast to the field type and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onClick'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    tvPushClickView = view;
    // Clicks posted in quick succession are collapsed into one call of onClick, so one burst of
    // taps can't confirm or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPush = Utils.findRequiredViewAsType(source, R.id.m_push, "field 'mPush'", RelativeLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.m_toolbar_layout, "field 'mToolbarLayout'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddressKeyword = Utils.findRequiredViewAsType(source, R.id.et_address_keyword, "field 'etAddressKeyword'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.m_root, "field 'mRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select_address, "field 'btnSelectAddress' and method 'onClick'");
    target.btnSelectAddress = Utils.castView(view, R.id.btn_select_address, "field 'btnSelectAddress'", LinearLayout.class);
    btnSelectAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_SmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.m_bottom, "field 'mSearchResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSearchActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvPush = null;
    target.mPush = null;
    target.mToolbarLayout = null;
    target.tvAddress = null;
    target.etAddressKeyword = null;
    target.mMapView = null;
    target.ivLocation = null;
    target.mRoot = null;
    target.btnSelectAddress = null;
    target.mList = null;
    target.mSmartRefresh = null;
    target.mSearchResult = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    tvPushClickView.setOnClickListener(null);
    tvPushClickView = null;
    btnSelectAddressClickView.setOnClickListener(null);
    btnSelectAddressClickView = null;
  }
}
