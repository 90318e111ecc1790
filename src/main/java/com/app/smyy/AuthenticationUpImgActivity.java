/*
 * Collects photos of the front and back of an identity card and submits them with the name and
 * card number from the launching Intent. Tapping either card image opens an UpCardImgDialog. Its
 * camera or gallery callback records the side in mType, requests storage permissions and then
 * starts the picture picker with cropping. onActivityResult passes each cropped file to upLoadImg,
 * which uploads it, stores the returned URL in cardZ or cardF and shows the image. Submit needs
 * both URLs. On success it calls ActivityManager's exit and opens AuthenticationStartActivity with
 * a Bundle holding 2.
 */
package com.app.smyy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.bean.UpLoadBean;
import com.app.dialog.UpCardImgDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.GlideEngine;
import com.app.utils.ImgLoader;
import com.app.utils.IntentUtils;
import com.app.utils.LogUtils;
import com.app.utils.ProcessResultUtil;
import com.app.utils.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class AuthenticationUpImgActivity extends BaseActivity {


    @BindView(R.id.iv_card_z)
    ImageView ivCardZ;
    @BindView(R.id.iv_card_f)
    ImageView ivCardF;
    @BindView(R.id.btn_submit)
    RoundTextView btnSubmit;

    private ProcessResultUtil processResultUtil;

    private UpCardImgDialog upCardImgDialog;

    /**
     * Read from the "name" extra in initData and passed unchanged to setRealName on submit.
     */
    private String name;

    /**
     * Read from the "card" extra in initData and sent to setRealName together with name and the
     * two image URLs.
     */
    private String card;

    @Override
    public void initData() {
        super.initData();
        // The launching Intent has to carry extras, because getString is called on the Bundle
        // without a check.
        Bundle bundle = getIntent().getExtras();

        name = bundle.getString("name");
        card = bundle.getString("card");
    }

    /**
     * An empty string means that side has no uploaded URL yet. Submit tests both with isEmpty, and
     * only a successful upload replaces them.
     */
    private String cardZ = "";
    private String cardF = "";

    /**
     * The dialog callback sets this before the picker opens, and it is read when the upload
     * starts. An upload therefore lands on the side it was picked for.
     */
    private int mType = 0;


    @Override
    public void initView() {
        super.initView();
        // Registers this screen with ActivityManager, whose exit() is called after a successful
        // submit, before the next screen is started.
        ActivityManager.getInstance().addActivity(this);

        setToolBar("上传证件");
        // Created here, before any click can happen, because every dialog callback needs it to
        // request permissions before opening the picker.
        processResultUtil = new ProcessResultUtil(this);

    }

    @Override
    @OnClick({R.id.btn_submit, R.id.iv_card_z, R.id.iv_card_f})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The front is checked before the back, so with both missing only the front-side
                // toast shows. Each failed check returns before any network call.
                if (cardZ.isEmpty()) {
                    ToastUtil.show("请上传身份证正面图片");
                    return;
                }
                if (cardF.isEmpty()) {
                    ToastUtil.show("请上传身份证反面图片");
                    return;
                }
                HttpManager.getInstance()
                        .setRealName(name, card, cardZ, cardF, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                            @Override
                            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings response) {
                                // A non-zero code shows the server message and keeps this screen
                                // open with cardZ and cardF intact, so submit can be tapped again
                                // without uploading again.
                                if (code != 0) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                ActivityManager.getInstance().exit();
                                Bundle bundle = new Bundle();
                                bundle.putInt("uAuthTyope",2);
                                IntentUtils.startActivity(AuthenticationUpImgActivity.this, AuthenticationStartActivity.class, bundle);

                            }
                        });

                break;
            case R.id.iv_card_z:
                // The 1 passed here goes to the dialog. mType is set from the type argument of the
                // callback, not from this constructor value.
                upCardImgDialog = new UpCardImgDialog(this, 1, new UpCardImgDialog.UpImgTypeCallBack() {
                    @Override
                    public void cream(int type) {
                        mType = type;
                        // The picker is started only from the Runnable given to processResultUtil,
                        // so it opens only when that helper runs it after the permission request.
                        processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                            @Override
                            public void run() {
                                // Takes a camera photo, compresses it and opens the cropper with a
                                // 2:1 starting frame that can be resized freely, with rotation and
                                // scaling turned off. The crop is saved as card_z.png and returned
                                // under REQUEST_CAMERA.
                                PictureSelector.create(AuthenticationUpImgActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .compress(true)
                                        .synOrAsy(true)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .enableCrop(true)
                                        .withAspectRatio(2, 1)
                                        .freeStyleCropEnabled(true)
                                        .showCropGrid(true)
                                        .rotateEnabled(false)
                                        .scaleEnabled(false)
                                        .renameCropFileName("card_z.png")
                                        .forResult(PictureConfig.REQUEST_CAMERA);
                            }
                        });

                    }

                    @Override
                    public void selectPic(int type) {

                        mType = type;
                        processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                            @Override
                            public void run() {
                                // Same crop setup as the camera branch, but it picks from the
                                // gallery, and maxSelectNum(1) keeps the returned list to one
                                // image. The result comes back under CHOOSE_REQUEST.
                                PictureSelector.create(AuthenticationUpImgActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .enableCrop(true)
                                        .withAspectRatio(2, 1)
                                        .freeStyleCropEnabled(true)
                                        .showCropGrid(true)
                                        .rotateEnabled(false)
                                        .scaleEnabled(false)
                                        .renameCropFileName("card_z.png")
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        });

                    }
                });
                // The dialog is kept in the field so onActivityResult can dismiss it once a
                // picture comes back.
                upCardImgDialog.show();
                break;
            case R.id.iv_card_f:
                // The back side mirrors the front-side block above. It passes 2 to the dialog and
                // names the crop file card_f.png.
                upCardImgDialog = new UpCardImgDialog(this, 2, new UpCardImgDialog.UpImgTypeCallBack() {
                    @Override
                    public void cream(int type) {

                        mType = type;
                        processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                            @Override
                            public void run() {
                                PictureSelector.create(AuthenticationUpImgActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .compress(true)
                                        .synOrAsy(true)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .enableCrop(true)
                                        .withAspectRatio(2, 1)
                                        .freeStyleCropEnabled(true)
                                        .showCropGrid(true)
                                        .rotateEnabled(false)
                                        .scaleEnabled(false)
                                        .renameCropFileName("card_f.png")
                                        .forResult(PictureConfig.REQUEST_CAMERA);
                            }
                        });

                    }

                    @Override
                    public void selectPic(int type) {

                        mType = type;
                        processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                            @Override
                            public void run() {
                                PictureSelector.create(AuthenticationUpImgActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .enableCrop(true)
                                        .withAspectRatio(2, 1)
                                        .freeStyleCropEnabled(true)
                                        .showCropGrid(true)
                                        .rotateEnabled(false)
                                        .scaleEnabled(false)
                                        .renameCropFileName("card_f.png")
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        });

                    }
                });
                upCardImgDialog.show();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera or gallery leaves the dialog showing and
        // changes no stored URL.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < media.size(); i++) {
                // getCutPath is the cropped file, which exists because every picker launch here
                // enables cropping. Each returned item starts its own upload.
                upLoadImg(media.get(i).getCutPath());
                // The null check covers a result that arrives before any card dialog has been
                // created.
                if (upCardImgDialog != null) {
                    upCardImgDialog.dismiss();
                }
            }

        }
    }


    /**
     * Uploads one file, stores the returned URL for the side mType held at the start, then shows
     * it. On a non-zero code only the server message is shown and the stored URL stays as it was.
     */
    public void upLoadImg(String path) {
        // Copied into a local because the anonymous callback needs an effectively final value, and
        // the request finishes after this method returns.
        int type = mType;
        HttpManager.getInstance()
                .upLoad(path, new HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUpLoadData response) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // Reached only for code 0, where the response's data carries the uploaded
                        // file's URL.
                        UpLoadBean upLoadBean = response.getData();
                        LogUtils.e(upLoadBean.getUrl());
                        // 1: front side of the card, 2: back side
                        switch (type) {
                            // A type other than 1 or 2 matches no case, so the URL is only logged
                            // and neither side changes.
                            case 1:
                                cardZ = upLoadBean.getUrl();
                                // ImgLoader shows the remote URL just stored, so the preview
                                // reflects what submit will send. A later upload for the same side
                                // overwrites it.
                                ImgLoader.display(AuthenticationUpImgActivity.this, cardZ, ivCardZ);
                                break;

                            case 2:
                                cardF = upLoadBean.getUrl();
                                ImgLoader.display(AuthenticationUpImgActivity.this, cardF, ivCardF);
                                break;

                        }

                    }
                });
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_authentication_up_img;
    }
}
