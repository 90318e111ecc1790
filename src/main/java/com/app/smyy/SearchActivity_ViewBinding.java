/*
 * Finds the search field, result list, refresh layout and clear icon of SearchActivity under a
 * root view and assigns them to its annotated fields. Clear-icon clicks go to the activity's
 * onClick through a debouncing listener. A lookup throws when a view is missing or has another
 * type. unbind clears the four fields and the clear icon's listener, and fails if called a second
 * time.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View etClearIvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_SmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // findRequiredView and castView are called separately so the untyped view can be kept in
    // etClearIvView, letting unbind remove its listener later.
    view = Utils.findRequiredView(source, R.id.et_clear_iv, "field 'etClearIv' and method 'onClick'");
    target.etClearIv = Utils.castView(view, R.id.et_clear_iv, "field 'etClearIv'", ImageView.class);
    etClearIvView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mList = null;
    target.mSmartRefresh = null;
    target.etClearIv = null;

    etClearIvView.setOnClickListener(null);
    etClearIvView = null;
  }
}
