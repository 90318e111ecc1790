/*
 * Edits the current user's profile. initView copies the cached user from HttpManager into the
 * views. The sex and birthday pickers, the sign screen and the avatar gallery then change the
 * views or the heard URL. Saving sends every shown value to the server. On success it writes the
 * same values into the cached user and the login data, stores the login data as JSON under "user",
 * refreshes the chat profile and closes. heard starts as the stored avatar URL and is replaced
 * after each successful upload.
 */
package com.app.smyy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.MyApplaction;
import com.app.base.BaseActivity;
import com.app.bean.LoginBean;
import com.app.bean.UpLoadBean;
import com.app.bean.UserInfoBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.im.TUIKitUtils;
import com.app.utils.ActivityManager;
import com.app.utils.GlideEngine;
import com.app.utils.GsonUtils;
import com.app.utils.ImgLoader;
import com.app.utils.IntentUtils;
import com.app.utils.ProcessResultUtil;
import com.app.utils.SPUtils;
import com.app.utils.SingleOptionsPicker;
import com.app.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 简介  个人中心设置信息页面
 */
public class SettingUserInfoActivity extends BaseActivity implements SingleOptionsPicker.OnPickerOptionsClickListener {
    @BindView(R.id.m_toolbar_layout)
    LinearLayout mToolbarLayout;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sex_rela)
    RelativeLayout tvSexRela;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_birthday_rela)
    RelativeLayout tvBirthdayRela;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_sin)
    TextView tvSin;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_sing)
    RelativeLayout btnSing;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.rela_sf)
    RelativeLayout relaSf;
    @BindView(R.id.m_user_heard)
    CircleImageView mUserHeard;
    @BindView(R.id.m_root)
    LinearLayout mRoot;
    @BindView(R.id.btn_save)
    TextView btnSave;
    private ProcessResultUtil processResultUtil;
    /**
     * The object returned by getUserData. It is read in initView and changed in place only after a
     * successful save.
     */
    private  UserInfoBean userData;
    /**
     * Avatar URL sent on save. It stays the empty string when the user has no stored avatar and
     * nothing has been uploaded.
     */
    private String heard="";

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("个人信息");
        btnSave.setVisibility(View.VISIBLE);
        processResultUtil = new ProcessResultUtil(this);
        userData = HttpManager.getInstance().getUserData();
        tvSin.setText(userData.getuSign());
        // Sex code 1 shows "男" (male), and any other code shows "女" (female). Save maps back with
        // "男" giving 1 and anything else 2, so a stored 0 is shown as female and saved as 2.
        tvSex.setText(userData.getuSex()==1?"男":"女");
        if (userData.getuHeadimg()!=null){
            ImgLoader.display(this,userData.getuHeadimg(),mUserHeard);
            heard = userData.getuHeadimg();
        }
        if (userData.getBirthday()!=null){
            tvBirthday.setText(userData.getBirthday());
        }
        if (userData.getuNickname()!=null){
            etUserName.setText(userData.getuNickname());
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_setting_user_info;
    }

    @OnClick({R.id.tv_sex_rela, R.id.tv_birthday_rela, R.id.btn_sing, R.id.rela_sf, R.id.m_user_heard,R.id.btn_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_birthday_rela:
                // Both pickers report back through onOptionsSelectTime and onOptionsSelectSex,
                // which only update the views. Nothing is sent until save.
                SingleOptionsPicker.openTimePicker(this, this);
                break;
            case R.id.tv_sex_rela:
                SingleOptionsPicker.openSexPicker(this, this);
                break;
            case R.id.btn_sing:
                Bundle bundle = new Bundle();
                // Passes the shown sign so the edit screen starts with it. The reply comes back in
                // onActivityResult with result code 10.
                bundle.putString("sin",tvSin.getText().toString().trim());
                IntentUtils.startActivityForResult(this, SettingSingActivity.class, bundle,1);
                break;
            case R.id.m_user_heard://选择头像
                // The gallery opens only after both storage permissions are granted. It is limited
                // to one compressed image, returned with request code CHOOSE_REQUEST.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        PictureSelector.create(SettingUserInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .compress(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
                break;
            // Opens TagListActivity with no request code, so no result from it is handled here.
            case R.id.rela_sf://修改身份
                IntentUtils.startActivity(this, TagListActivity.class);
                break;
            case R.id.btn_save:
                // Only the nickname is required. Sex, birthday and sign are sent as they are
                // displayed, even when empty.
                if (etUserName.getText().toString().trim().isEmpty()){
                    ToastUtil.show("请输入昵称");
                    return;
                }
                // Sex is sent as its display text, while the cached copy later stores the numeric
                // code.
                HttpManager.getInstance().setUserUpdata(etUserName.getText().toString().trim(), tvSex.getText().toString(), tvBirthday.getText().toString().trim(), tvSin.getText().toString().trim(), heard, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings result) {
                        // Any non-zero code shows the server message and keeps the screen open,
                        // with the cached user left unchanged.
                        if (code!=0){
                            ToastUtil.show(message);
                            return;
                        }
                       // The cache is filled from the views, not from the server reply, so it
                       // holds exactly what was sent.
                       userData.setuSign(tvSin.getText().toString().trim());
                        userData.setuHeadimg(heard);
                        userData.setuNickname(etUserName.getText().toString().trim());
                       userData.setBirthday(tvBirthday.getText().toString().trim());
                       userData.setuSex(tvSex.getText().toString().equals("男")?1:2);
                        LoginBean loginData = HttpManager.getInstance().getLoginData();
                        loginData.setUserInfoBean(userData);
                        // Persists the whole login data, now holding the edited user, as JSON
                        // under the key "user".
                        SPUtils.put(MyApplaction.mContext,"user", GsonUtils.toJson(loginData));
                        TUIKitUtils.updateProfile();
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onOptionsSelectTime(String time) {
        tvBirthday.setText(time);
    }

    @Override
    public void onOptionsSelectSex(String sex) {
        tvSex.setText(sex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so the result code alone picks the branch. RESULT_OK is
        // treated as a gallery pick, and 10 as the sign screen's reply. Backing out of either
        // screen gives RESULT_CANCELED, so nothing changes.
        if (resultCode == RESULT_OK) {
            // 图片选择返回
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // The gallery allows one image, but the loop uploads every returned path. With several
            // uploads, the last one to finish sets heard.
            for (int i = 0; i < images.size(); i++) {
                upLoadImg(images.get(i).getRealPath());
            }
        } else if (resultCode == 10) {
            tvSin.setText(data.getStringExtra("sin"));
        }
    }
    //上传图片
    public void upLoadImg(String path) {
        HttpManager.getInstance().upLoad(path, new HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getUpLoadData result) {
                if (code!=0){
                    ToastUtil.show(message);
                    return;
                }
                UpLoadBean upLoadBean = result.getData();
                heard=upLoadBean.getUrl();
                ImgLoader.display(SettingUserInfoActivity.this,heard,mUserHeard);
            }
        });
    }
}
