/*
 * Connects the six annotated fields of RegstPwdActivity to views found under a root view. Clicks
 * on the get-code and submit buttons both go to the activity's single onClick, which tells them
 * apart by view id. Each lookup throws if the id is missing or the view has another type, so the
 * layout must contain all six. unbind nulls the fields and detaches both click listeners, and it
 * works only once.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class RegstPwdActivity_ViewBinding implements Unbinder {
  private RegstPwdActivity target;

  private View mGetCodeView;

  private View btnSubmitView;

  @UiThread
  public RegstPwdActivity_ViewBinding(RegstPwdActivity target) {
    // Using the decor view as root searches the whole window, which includes the content layout
    // the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegstPwdActivity_ViewBinding(final RegstPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
    // The two clickable views are also kept in their own fields, because unbind must remove their
    // listeners after the activity's fields have been cleared.
    view = Utils.findRequiredView(source, R.id.m_getCode, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.m_getCode, "field 'mGetCode'", RoundTextView.class);
    mGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etYz = Utils.findRequiredViewAsType(source, R.id.et_yz, "field 'etYz'", EditText.class);
    target.etPws = Utils.findRequiredViewAsType(source, R.id.et_pws, "field 'etPws'", EditText.class);
    target.etPwsAgin = Utils.findRequiredViewAsType(source, R.id.et_pws_agin, "field 'etPwsAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundTextView.class);
    btnSubmitView = view;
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
    RegstPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mGetCode = null;
    target.etYz = null;
    target.etPws = null;
    target.etPwsAgin = null;
    target.btnSubmit = null;

    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
