/*
 * Lets the user compose a post of text plus up to nine images and publishes it. Images come from
 * the gallery or camera through PictureSelector once storage permissions are granted. They arrive
 * in onActivityResult and are shown in a three-column grid, and that grid's adapter data is what
 * gets uploaded. On send, a text-only post goes straight to createNew; otherwise upImgage uploads
 * the images one at a time through chained callbacks that share the postion and img fields, then
 * calls createNew with the comma-joined URLs. An emoji panel, built once by initFaceView, inserts
 * face spans into the text field and deletes them.
 */
package com.app.smyy;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.UpImgAdapter;
import com.app.base.BaseActivity;
import com.app.bean.UpLoadBean;
import com.app.dialog.ChatFaceDialog;
import com.app.dialog.LoadingDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.interfaces.OnFaceClickListener;
import com.app.myview.ImChatFacePagerAdapter;
import com.app.utils.ActivityManager;
import com.app.utils.DpUtil;
import com.app.utils.GlideEngine;
import com.app.utils.ProcessResultUtil;
import com.app.utils.TextRender;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the face panel's click listener for inserting and deleting emoji, and as the face
 * dialog's action listener, whose dismiss callback does nothing here.
 */
public class PushActivity extends BaseActivity implements OnFaceClickListener, ChatFaceDialog.ActionListener {


    @BindView(R.id.m_push)
    RelativeLayout mPush;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.iv_img_select)
    ImageView ivImgSelect;
    @BindView(R.id.iv_cream)
    ImageView ivCream;
    @BindView(R.id.iv_bq)
    ImageView ivBq;
    @BindView(R.id.m_img_list)
    RecyclerView mImgList;
    @BindView(R.id.more_groups)
    RelativeLayout moreGroups;
    @BindView(R.id.m_root)
    RelativeLayout mRoot;
    private UpImgAdapter upImgAdapter;
    /**
     * How many more images a picker launch may return, recomputed as 9 minus the images already in
     * the grid before each launch.
     */
    private int selectimg;
    private View faceView;
    /**
     * Accumulates picked image paths; each picker result is appended here and the whole list is
     * handed back to the adapter.
     */
    private List<String> imgList;
    private ChatFaceDialog mChatFaceDialog;
    /**
     * Natural height of the face panel, measured in initFaceView; showFace does nothing while it
     * is zero.
     */
    private int mFaceHeight;
    /**
     * Cached face panel, created on first use by getFaceView.
     */
    private View mFaceView;
    /**
     * Grid layout settings: three columns, zero dp spacing between cells, no spacing on the outer
     * edges.
     */
    private int spanCount = 3;
    private int spacing = 0;
    private boolean includeEdge = false;
    /**
     * Comma-joined URLs of the images uploaded so far in the current send; upImgage resets it to
     * empty.
     */
    private String img="";

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("发送动态");
        // Building the panel here measures mFaceHeight before the emoji button can be tapped, so
        // showFace can open it on the first tap.
        faceView = getFaceView();
        // Must exist before any click handler asks for permissions.
        processResultUtil = new ProcessResultUtil(this);
        mImgList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DpUtil.dp2px(spacing), includeEdge));
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        mImgList.setLayoutManager(manager);
        upImgAdapter = new UpImgAdapter();
        mImgList.setAdapter(upImgAdapter);
        imgList=new ArrayList<>();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the delete icon inside a grid cell reacts; it removes that image from the adapter
        // data, which is the list the send path later uploads.
        upImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if (view.getId() == R.id.m_delete) {
                    adapter.remove(position);
                }
            }
        });
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_push;
    }

    private ProcessResultUtil processResultUtil;

    @Override
    @OnClick({R.id.m_push, R.id.iv_img_select, R.id.iv_cream, R.id.iv_bq,R.id.m_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_push:
                String content = etCount.getText().toString().trim();
                // A post needs text or at least one image; whitespace-only text counts as empty
                // because it is trimmed first.
                if (content.isEmpty()&&upImgAdapter.getData().size()==0) {
                    ToastUtil.show("请输入发布内容或者选择图片");
                    return;
                }
                // The dialog is dismissed inside the createNew callbacks or on a failed upload.
                LoadingDialog.showLoading(this, "发布中...",false);
                // With any image in the grid, the sequential upload runs, and it sends the text
                // itself once the last image has uploaded.
                if(upImgAdapter.getData().size()>0){
                    upImgage();

                }else {
                    // A text-only post goes straight to createNew, with no images.
                    HttpManager.getInstance().createNew(content, "", new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int responseCode, @Nullable String errorMessage, @Nullable HttpResponse.Strings bean) {
                            LoadingDialog.disDialog();
                            if (responseCode != 0) {
                                ToastUtil.show(errorMessage);
                                return;
                            }
                            finish();
                        }
                    });
                }

                break;
            case R.id.iv_img_select:
                // Free slots, for example 4 images already shown gives 9 - 4 = 5 for the gallery
                // limit; at 9 images the result is 0 and only a toast appears.
                selectimg = 9;
                if (upImgAdapter.getData().size() > 0) {
                    selectimg = selectimg - upImgAdapter.getData().size();
                }
                if (selectimg != 0) {
                    // The picker opens only after both storage permissions are granted. Request
                    // code CHOOSE_REQUEST routes the result to the gallery branch.
                    processResultUtil.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            new Runnable() {
                                @Override
                                public void run() {
                                    //相册
                                    PictureSelector.create(PushActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(selectimg)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .cropCompressQuality(80)
                                            .synOrAsy(true)
                                            .imageFormat(".png")
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                            });

                } else {
                    ToastUtil.show("最多只能上传9张图片");

                }
                break;
            case R.id.iv_cream:
                // Same slot check as the gallery. Request code REQUEST_CAMERA routes the result to the
                // camera branch.
                selectimg = 9;
                if (upImgAdapter.getData().size() > 0) {
                    selectimg = selectimg - upImgAdapter.getData().size();
                }
                if (selectimg != 0) {
                    processResultUtil.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            new Runnable() {
                                @Override
                                public void run() {
                                    //相机
                                    PictureSelector.create(PushActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .synOrAsy(true)
                                            .imageFormat(".png")
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(PictureConfig.REQUEST_CAMERA);
                                }
                            });

                } else {
                    ToastUtil.show("最多只能上传9张图片");

                }


                break;
            // Opens the emoji panel below the text field's group.
            case R.id.iv_bq:
                showFace();
                break;
            case R.id.m_root:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the list and the grid unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                // Gallery picks are stored by their real path.
                case PictureConfig.CHOOSE_REQUEST:
                    // the gallery may return several images
                    for (LocalMedia media : localMediaList) {
                        imgList.add(media.getRealPath());
                    }
                    break;
                // The camera yields one capture, taken from the first entry by its path.
                case PictureConfig.REQUEST_CAMERA:
                    imgList.add(localMediaList.get(0).getPath());
                    break;
            }
            // The adapter receives the whole accumulated list, so earlier picks stay visible next
            // to the new ones.
            upImgAdapter.setNewData(imgList);

        }
    }

    /**
     * Uploads a single image and, on success, puts the returned URL at the front of imgList and
     * refreshes the grid; a failure only shows the server message.
     */
    public void upLoadImg(String url) {
        HttpManager.getInstance().upLoad(url, new HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData>() {
            @Override
            public void onResponse(int responseCode, @Nullable String errorMessage, @Nullable HttpResponse.getUpLoadData bean) {
                if (responseCode != 0) {
                    ToastUtil.show(errorMessage);
                } else {
                    UpLoadBean upLoadBean = bean.getData();
                    Log.e("图片", upLoadBean.getUrl());
                    if (upLoadBean.getUrl() != null) {
                        imgList.add(0, upLoadBean.getUrl());
                        upImgAdapter.setNewData(imgList);
                    }
                    }
            }
        });
    }

    /**
     * Starts a send's upload chain at index 0 with no URLs collected yet; the caller has already
     * checked that the grid holds at least one image.
     */
    public void upImgage(){
        postion=0;
        img = "";
        upPostionImg(upImgAdapter.getData().get(postion));
    }
    /**
     * Index of the image being uploaded in the current chain; it advances only after a successful
     * upload.
     */
    private  int postion=0;
    /**
     * Each success callback appends the returned URL to img and starts the next upload, so images
     * go up strictly one after another in grid order. After the last one, createNew posts the
     * trimmed text with the joined URLs. Example with three images: img grows from "u1" to "u1,u2"
     * to "u1,u2,u3", postion reaches 3, equal to the size, and the post is created.
     */
    private void upPostionImg(String url){
        HttpManager.getInstance().upLoad(url, new HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData>() {
            @Override
            public void onResponse(int responseCode, @Nullable String errorMessage, @Nullable HttpResponse.getUpLoadData bean) {
                if (responseCode != 0) {
                    // A failure ends the run and closes the loading dialog; sending again starts
                    // over from the first image.
                    LoadingDialog.disDialog();
                    ToastUtil.show(errorMessage);

                } else {

                    UpLoadBean upLoadBean = bean.getData();
                    Log.e("图片", upLoadBean.getUrl());
                    // The first URL is stored without a leading comma.
                    if (img.isEmpty()){
                        img=upLoadBean.getUrl();
                    }else {
                        img=img+","+upLoadBean.getUrl();
                    }
                    Log.e("postion",postion+"");
                    postion++;
                    // The size is re-read on each step, so the chain ends at the adapter's current
                    // image count.
                    if (postion<upImgAdapter.getData().size()){
                        upPostionImg(upImgAdapter.getData().get(postion));
                    }else {
                        Log.e("push",img);
                        HttpManager.getInstance().createNew(etCount.getText().toString().trim(), img, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                            @Override
                            public void onResponse(int responseCode, @Nullable String errorMessage, @Nullable HttpResponse.Strings bean) {
                                // Dismissed before the result is checked so the dialog closes on
                                // both outcomes; only a successful post closes the activity.
                                LoadingDialog.disDialog();
                                if (responseCode != 0) {
                                    ToastUtil.show(errorMessage);
                                    return;
                                }
                                finish();
                            }
                        });
                    }

                }
            }
        });
    }

    private void showFace() {
        // Each call creates a fresh dialog anchored on moreGroups around the cached panel.
        if (mFaceHeight > 0 && faceView != null) {
            mChatFaceDialog = new ChatFaceDialog(moreGroups, faceView, false, this);
            mChatFaceDialog.show();

        }
    }

    private void hideFace() {
        // Dismisses only the most recently created dialog, if one was shown.
        if (mChatFaceDialog != null) {
            mChatFaceDialog.dismiss();
        }
    }


    @Override
    public void onFaceDialogDismiss() {

    }

    public View getFaceView() {
        if (mFaceView == null) {
            mFaceView = initFaceView();
        }
        return mFaceView;
    }

    private View initFaceView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the dialog, not this activity's layout, hosts the panel.
        View emoticonsView = inflater.inflate(R.layout.view_chat_face, null);
        // Measuring with no constraints gives the panel's natural height before it is attached
        // anywhere.
        emoticonsView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mFaceHeight = emoticonsView.getMeasuredHeight();

        // The panel's own send button is hidden because posting goes through mPush.
        emoticonsView.findViewById(R.id.btn_send).setVisibility(View.GONE);

        final RadioGroup radioGroup = emoticonsView.findViewById(R.id.radio_group);
        ViewPager viewPager = emoticonsView.findViewById(R.id.viewPager);
        // Keeps up to ten pages on each side of the current one alive, so swiping does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(10);

        ImChatFacePagerAdapter imChatFacePagerAdapter = new ImChatFacePagerAdapter(this, this);
        viewPager.setAdapter(imChatFacePagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int pageCount = imChatFacePagerAdapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            // Ids start at 10000 so each indicator gets its own id, which RadioGroup needs in
            // order to keep a single button checked.
            radioButton.setId(10000 + i);
            if (i == 0) radioButton.setChecked(true);
            radioGroup.addView(radioButton);
        }

        return emoticonsView;
    }

    @Override
    public void onFaceClick(String name, int resId) {
        if (etCount != null) {
            // The face span goes in at the cursor, not at the end of the text.
            etCount.getText().insert(etCount.getSelectionStart(), TextRender.getFaceImageSpan(name, resId));
        }
    }

    @Override
    public void onFaceDeleteClick() {
        if (etCount != null) {
            int index = etCount.getSelectionStart();
            String etContent = etCount.getText().toString();
            // With the cursor at position 0 there is nothing before it, so nothing is deleted.
            if (index > 0) {
                String tempContent = etContent.substring(index - 1, index);
                if ("]".equals(tempContent)) {
                    int tempIndex = etContent.lastIndexOf("[", index);
                    if (tempIndex >= 0) {
                        etCount.getText().delete(tempIndex, index);
                    } else {
                        etCount.getText().delete(index - 1, index);
                    }
                } else {
                    etCount.getText().delete(index - 1, index);
                }
            }
        }
    }
}
