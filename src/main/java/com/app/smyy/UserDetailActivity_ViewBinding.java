/*
 * Finds the views of a UserDetailActivity inside a root view and writes them into the activity's
 * fields. It also routes clicks on four of them (czBg, backBg, isFollow, btnToChat) to the
 * activity's single onClick method through debouncing listeners. Every lookup is required, so a
 * missing id or a view of the wrong type throws an exception that names the field. unbind undoes
 * this once: it nulls every field it set, clears the four listeners, and rejects a second call.
 */
package com.app.smyy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how it detects a
   * repeated call.
   */
  private UserDetailActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  private View czBgView;

  private View backBgView;

  private View isFollowView;

  private View btnToChatView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Searches from the window's decor view, so this only works once the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.m_user_name, "field 'mUserName'", TextView.class);
    target.tvUserSing = Utils.findRequiredViewAsType(source, R.id.tv_user_sing, "field 'tvUserSing'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.mTitleLine = Utils.findRequiredViewAsType(source, R.id.m_title_line, "field 'mTitleLine'", LinearLayout.class);
    // The view is first found untyped because it serves two roles: the typed czBg field and the
    // owner of the click listener. The description names both roles so that a failed lookup
    // reports each.
    view = Utils.findRequiredView(source, R.id.cz_bg, "field 'czBg' and method 'onClick'");
    target.czBg = Utils.castView(view, R.id.cz_bg, "field 'czBg'", LinearLayout.class);
    czBgView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession. All
    // four listeners forward to the same target.onClick, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_bg, "field 'backBg' and method 'onClick'");
    target.backBg = Utils.castView(view, R.id.back_bg, "field 'backBg'", LinearLayout.class);
    backBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_SmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mUserHeard = Utils.findRequiredViewAsType(source, R.id.m_user_heard, "field 'mUserHeard'", CircleImageView.class);
    target.scollow = Utils.findRequiredViewAsType(source, R.id.scollow, "field 'scollow'", NestedScrollView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.m_bottom, "field 'mBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.is_follow, "field 'isFollow' and method 'onClick'");
    // castView throws if the layout declares this id with a type other than RoundTextView.
    target.isFollow = Utils.castView(view, R.id.is_follow, "field 'isFollow'", RoundTextView.class);
    isFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toChat, "field 'btnToChat' and method 'onClick'");
    target.btnToChat = Utils.castView(view, R.id.btn_toChat, "field 'btnToChat'", RoundTextView.class);
    btnToChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because this.target is already null
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding as spent comes first, so any later call fails at the check above.
    this.target = null;

    target.mUserName = null;
    target.tvUserSing = null;
    target.appBarLayout = null;
    target.mList = null;
    target.mTitle = null;
    target.mTitleLine = null;
    target.czBg = null;
    target.backBg = null;
    target.mSmartRefresh = null;
    target.mUserHeard = null;
    target.scollow = null;
    target.mBottom = null;
    target.isFollow = null;
    target.btnToChat = null;
    target.ivVip = null;

    // The anonymous listeners capture the activity, so removing them from the retained views stops
    // those views from keeping the activity reachable.
    czBgView.setOnClickListener(null);
    czBgView = null;
    backBgView.setOnClickListener(null);
    backBgView = null;
    isFollowView.setOnClickListener(null);
    isFollowView = null;
    btnToChatView.setOnClickListener(null);
    btnToChatView = null;
  }
}
