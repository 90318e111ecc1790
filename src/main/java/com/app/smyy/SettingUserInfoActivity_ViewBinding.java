/*
 * Binds SettingUserInfoActivity's nineteen view fields to views in its layout. It also attaches
 * click listeners to the six views that open pickers, the sign screen, the gallery, the identity
 * list or the save request. All six listeners forward to the activity's single onClick, which
 * switches on the view id. unbind nulls every field and then removes each listener, and it throws
 * if called again.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingUserInfoActivity_ViewBinding implements Unbinder {
  private SettingUserInfoActivity target;

  /**
   * Each of the six stored views below is a clickable view whose listener must be removed in
   * unbind. Plain display views are not kept.
   */
  private View view7f090092;

  private View view7f09034c;

  private View view7f09031a;

  private View view7f09009a;

  private View view7f090283;

  private View view7f09020f;

  @UiThread
  public SettingUserInfoActivity_ViewBinding(SettingUserInfoActivity target) {
    // Takes the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUserInfoActivity_ViewBinding(final SettingUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and castView throws when the view is not of
    // the named type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view7f090092 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, which keeps a quick double tap on save from reaching onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast.
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.m_toolbar_layout, "field 'mToolbarLayout'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_rela, "field 'tvSexRela' and method 'onClick'");
    target.tvSexRela = Utils.castView(view, R.id.tv_sex_rela, "field 'tvSexRela'", RelativeLayout.class);
    view7f09034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // The birthday row opens the time picker through the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_birthday_rela, "field 'tvBirthdayRela' and method 'onClick'");
    target.tvBirthdayRela = Utils.castView(view, R.id.tv_birthday_rela, "field 'tvBirthdayRela'", RelativeLayout.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvSin = Utils.findRequiredViewAsType(source, R.id.tv_sin, "field 'tvSin'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The sign row opens the sign-editing screen for a result.
    view = Utils.findRequiredView(source, R.id.btn_sing, "field 'btnSing' and method 'onClick'");
    target.btnSing = Utils.castView(view, R.id.btn_sing, "field 'btnSing'", RelativeLayout.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_sf, "field 'relaSf' and method 'onClick'");
    target.relaSf = Utils.castView(view, R.id.rela_sf, "field 'relaSf'", RelativeLayout.class);
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar view both shows the current picture and opens the gallery when clicked.
    view = Utils.findRequiredView(source, R.id.m_user_heard, "field 'mUserHeard' and method 'onClick'");
    target.mUserHeard = Utils.castView(view, R.id.m_user_heard, "field 'mUserHeard'", CircleImageView.class);
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.m_root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingUserInfoActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field so the activity no longer points at views from this layout.
    target.btnSave = null;
    target.mToolbarLayout = null;
    target.etUserName = null;
    target.tvTitle = null;
    target.tvSex = null;
    target.tvSexRela = null;
    target.tvTitle1 = null;
    target.tvBirthday = null;
    target.tvBirthdayRela = null;
    target.tvTitle2 = null;
    target.tvSin = null;
    target.img = null;
    target.btnSing = null;
    target.tvTitle3 = null;
    target.tvSf = null;
    target.img1 = null;
    target.relaSf = null;
    target.mUserHeard = null;
    target.mRoot = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
