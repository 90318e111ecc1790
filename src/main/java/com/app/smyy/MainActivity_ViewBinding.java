/*
 * Binds the main screen's views into a MainActivity's fields and hooks a click handler, then
 * undoes both in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root it is given. Each required lookup throws if the id is missing
 * or the view has another type. unbind can run only once, and a second call throws.
 */
package com.app.smyy;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.myview.MyViewPager;
import com.app.myview.TabButton;
import com.app.myview.TabButtonGroup;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listener, since this view is not stored on the target.
   */
  private View mCenterInputView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", TabButtonGroup.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", FrameLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", TabButton.class);
    // Looked up as a plain View because only its click is needed; the description string names the
    // handler in the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.m_center_input, "method 'onClick'");
    mCenterInputView = view;
    // Drops clicks that come in quick succession before passing one on to target.onClick.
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
    MainActivity target = this.target;
    // target is cleared before the fields, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabGroup = null;
    target.bottom = null;
    target.btnMessage = null;

    // Removing the listener releases the anonymous class's hold on target.
    mCenterInputView.setOnClickListener(null);
    mCenterInputView = null;
  }
}
