/*
 * Binds the start screen's single button to the activity. The constructor finds the required view,
 * stores it in the activity's btnStatr field and sends its clicks through a debouncing listener to
 * the activity's onClick. unbind undoes both steps and may run only once, because it clears the
 * target first and throws on a second call.
 */
package com.app.smyy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View btnStatrView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // This form searches the whole window decor view, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_statr, "field 'btnStatr' and method 'onClick'");
    target.btnStatr = Utils.castView(view, R.id.btn_statr, "field 'btnStatr'", RoundTextView.class);
    btnStatrView = view;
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
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStatr = null;

    btnStatrView.setOnClickListener(null);
    btnStatrView = null;
  }
}
