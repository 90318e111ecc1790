/*
 * Connects PushActivity's layout views to its fields and routes clicks on five of them to its
 * onClick, then undoes all of it in unbind. The constructor finds each view by id in the source
 * tree and casts it to the field's type. For clickable views it also keeps the view in a field of
 * its own, so unbind can remove the listener later. unbind may be called once; afterwards the
 * activity's view fields are null.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PushActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PushActivity target;

  private View mPushView;

  private View ivImgSelectView;

  private View ivCreamView;

  private View ivBqView;

  private View mRootView;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.m_push, "field 'mPush' and method 'onClick'");
    target.mPush = Utils.castView(view, R.id.m_push, "field 'mPush'", RelativeLayout.class);
    // Kept only so unbind can remove this view's click listener.
    mPushView = view;
    // Clicks pass through Butter Knife's debouncing listener before reaching the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are only looked up and cast, with no listener kept.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_select, "field 'ivImgSelect' and method 'onClick'");
    target.ivImgSelect = Utils.castView(view, R.id.iv_img_select, "field 'ivImgSelect'", ImageView.class);
    ivImgSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cream, "field 'ivCream' and method 'onClick'");
    target.ivCream = Utils.castView(view, R.id.iv_cream, "field 'ivCream'", ImageView.class);
    ivCreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bq, "field 'ivBq' and method 'onClick'");
    target.ivBq = Utils.castView(view, R.id.iv_bq, "field 'ivBq'", ImageView.class);
    ivBqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgList = Utils.findRequiredViewAsType(source, R.id.m_img_list, "field 'mImgList'", RecyclerView.class);
    target.moreGroups = Utils.findRequiredViewAsType(source, R.id.more_groups, "field 'moreGroups'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_root, "field 'mRoot' and method 'onClick'");
    target.mRoot = Utils.castView(view, R.id.m_root, "field 'mRoot'", RelativeLayout.class);
    mRootView = view;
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
    PushActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the bindings count as released even if a later step throws.
    this.target = null;

    target.mPush = null;
    target.etCount = null;
    target.ivImgSelect = null;
    target.ivCream = null;
    target.ivBq = null;
    target.mImgList = null;
    target.moreGroups = null;
    target.mRoot = null;

    // Removing each listener drops the views' references to the activity through the click
    // callbacks.
    mPushView.setOnClickListener(null);
    mPushView = null;
    ivImgSelectView.setOnClickListener(null);
    ivImgSelectView = null;
    ivCreamView.setOnClickListener(null);
    ivCreamView = null;
    ivBqView.setOnClickListener(null);
    ivBqView = null;
    mRootView.setOnClickListener(null);
    mRootView = null;
  }
}
