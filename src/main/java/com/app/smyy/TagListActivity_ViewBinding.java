/*
 * Wires TagListActivity's views at bind time. Five required views are looked up by id and cast
 * into the activity's fields, and the edit button's clicks go through a debouncing listener to the
 * activity's onClick. unbind clears those fields and the listener, and it throws if called a
 * second time because the target is cleared first.
 */
package com.app.smyy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class TagListActivity_ViewBinding implements Unbinder {
  private TagListActivity target;

  private View btnBjView;

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity target) {
    // Looking up views in the window decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagListActivity_ViewBinding(final TagListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout that lacks
    // any of these views fails at bind time rather than later.
    target.mUserTagList = Utils.findRequiredViewAsType(source, R.id.m_my_tag_list, "field 'mUserTagList'", RecyclerView.class);
    target.mTagList = Utils.findRequiredViewAsType(source, R.id.m_tag_list, "field 'mTagList'", RecyclerView.class);
    target.userTagList = Utils.findRequiredViewAsType(source, R.id.user_tag_list, "field 'userTagList'", LinearLayout.class);
    target.TagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'TagList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bj, "field 'btnBj' and method 'onClick'");
    target.btnBj = Utils.castView(view, R.id.btn_bj, "field 'btnBj'", RoundTextView.class);
    btnBjView = view;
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
    TagListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserTagList = null;
    target.mTagList = null;
    target.userTagList = null;
    target.TagList = null;
    target.btnBj = null;

    btnBjView.setOnClickListener(null);
    btnBjView = null;
  }
}
