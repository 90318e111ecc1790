/*
 * Connects LoginActivity's views to its fields and its single click handler through ButterKnife's
 * Unbinder contract. The constructor looks up each id in the source view and casts it into the
 * matching target field. It attaches a DebouncingOnClickListener that forwards every click to
 * target.onClick and keeps each clicked view in its own field here. unbind clears the target's
 * fields and detaches those listeners, and it may run only once; a second call throws.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; it is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View mRegistView;

  private View ivLookPwdView;

  private View findPwsView;

  private View mYzImgView;

  private View ivAgreenView;

  private View btnLoginView;

  private View btnWxLoginView;

  private View btnFwView;

  private View btnYsView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so each required id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method so the error points at this binding.
    view = Utils.findRequiredView(source, R.id.m_regist, "field 'mRegist' and method 'onClick'");
    target.mRegist = Utils.castView(view, R.id.m_regist, "field 'mRegist'", TextView.class);
    mRegistView = view;
    // DebouncingOnClickListener runs doClick only when no earlier debounced click is still waiting
    // for its re-enable post, so a fast double tap reaches onClick once; since all views share
    // target.onClick, that method must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call and are not kept here.
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.m_toolbar_layout, "field 'mToolbarLayout'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPws = Utils.findRequiredViewAsType(source, R.id.et_pws, "field 'etPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_look_pwd, "field 'ivLookPwd' and method 'onClick'");
    target.ivLookPwd = Utils.castView(view, R.id.iv_look_pwd, "field 'ivLookPwd'", ImageView.class);
    ivLookPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pws, "field 'findPws' and method 'onClick'");
    target.findPws = Utils.castView(view, R.id.find_pws, "field 'findPws'", TextView.class);
    findPwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRight = Utils.findRequiredViewAsType(source, R.id.m_right, "field 'mRight'", LinearLayout.class);
    target.etYz = Utils.findRequiredViewAsType(source, R.id.et_yz, "field 'etYz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_yz_img, "field 'mYzImg' and method 'onClick'");
    target.mYzImg = Utils.castView(view, R.id.m_yz_img, "field 'mYzImg'", ImageView.class);
    mYzImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agreen, "field 'ivAgreen' and method 'onClick'");
    target.ivAgreen = Utils.castView(view, R.id.iv_agreen, "field 'ivAgreen'", ImageView.class);
    ivAgreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", RoundTextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "field 'btnWxLogin' and method 'onClick'");
    target.btnWxLogin = Utils.castView(view, R.id.btn_wx_login, "field 'btnWxLogin'", ImageView.class);
    btnWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_fw and btn_ys are bound for clicks only: no target field receives them, so only the
    // local reference used by unbind is stored.
    view = Utils.findRequiredView(source, R.id.btn_fw, "method 'onClick'");
    btnFwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ys, "method 'onClick'");
    btnYsView = view;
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
    LoginActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of touching an
    // activity that may be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegist = null;
    target.mToolbarLayout = null;
    target.etPhone = null;
    target.etPws = null;
    target.ivLookPwd = null;
    target.findPws = null;
    target.mRight = null;
    target.etYz = null;
    target.mYzImg = null;
    target.ivAgreen = null;
    target.btnLogin = null;
    target.btnWxLogin = null;

    // Setting each listener back to null stops the views holding the anonymous listeners, which
    // reference the former target.
    mRegistView.setOnClickListener(null);
    mRegistView = null;
    ivLookPwdView.setOnClickListener(null);
    ivLookPwdView = null;
    findPwsView.setOnClickListener(null);
    findPwsView = null;
    mYzImgView.setOnClickListener(null);
    mYzImgView = null;
    ivAgreenView.setOnClickListener(null);
    ivAgreenView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnWxLoginView.setOnClickListener(null);
    btnWxLoginView = null;
    btnFwView.setOnClickListener(null);
    btnFwView = null;
    btnYsView.setOnClickListener(null);
    btnYsView = null;
  }
}
