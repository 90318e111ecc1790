/*
 * Binds FKActivity's list, text box and submit button from a root view and forwards submit clicks
 * to onClick through a debouncing listener. unbind nulls the three fields and removes that
 * listener.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class FKActivity_ViewBinding implements Unbinder {
  private FKActivity target;

  private View btnSubmitView;

  @UiThread
  public FKActivity_ViewBinding(FKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FKActivity_ViewBinding(final FKActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // The view found once is both cast into btnSubmit and kept as btnSubmitView; castView fails if
    // the layout's btn_submit is not a RoundTextView.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundTextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; FKActivity.onClick switches on its id, and only btn_submit is
        // wired here.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FKActivity target = this.target;
    // A second unbind fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.etContent = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
