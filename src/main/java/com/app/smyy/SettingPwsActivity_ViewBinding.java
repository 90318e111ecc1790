/*
 * Binds the password screen's input field, show-password icon and set-password button to fields of
 * SettingPwsActivity. The constructor looks up each view, stores it on the activity and sends
 * clicks on the icon and button to the activity's single onClick. unbind reverses this, and it can
 * run only once per binding.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class SettingPwsActivity_ViewBinding implements Unbinder {
  private SettingPwsActivity target;

  /**
   * Kept only so unbind can remove the show-password icon's click listener after the activity's
   * fields are cleared.
   */
  private View view7f0901c3;

  private View view7f090098;

  @UiThread
  public SettingPwsActivity_ViewBinding(SettingPwsActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPwsActivity_ViewBinding(final SettingPwsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has a different
    // type, so a layout mismatch fails at bind time.
    target.etPws = Utils.findRequiredViewAsType(source, R.id.et_pws, "field 'etPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_look_pwd, "field 'ivLookPwd' and method 'onClick'");
    target.ivLookPwd = Utils.castView(view, R.id.iv_look_pwd, "field 'ivLookPwd'", ImageView.class);
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_pws, "field 'btnSetPws' and method 'onClick'");
    target.btnSetPws = Utils.castView(view, R.id.btn_set_pws, "field 'btnSetPws'", RoundTextView.class);
    view7f090098 = view;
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
    SettingPwsActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPws = null;
    target.ivLookPwd = null;
    target.btnSetPws = null;

    // The anonymous listeners capture the activity, so detaching them drops the views' references
    // to it.
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
