/*
 * Hosts a four-page ViewPager driven by a bottom tab group, plus a center input button. Each
 * page's view holder is built lazily by loadPageData the first time its page is shown, stored in
 * mViewHolders, and reloaded on every selection and every resume; pages 2 and 3 require login. The
 * activity is also the input dialog's callback: images from gallery or camera and voice clips are
 * uploaded first, then sendMessage posts the message locally on LiveEventBus and submits it to the
 * server together with any chosen prop id. Unread IM counts drive the message tab's badge.
 */
package com.app.smyy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.ViewPagerAdapter;
import com.app.base.BaseActivity;
import com.app.base.BaseViewHolder;
import com.app.bean.HomeMessageBean;
import com.app.bean.LocationBean;
import com.app.bean.LoginBean;
import com.app.bean.PropsMeMallBean;
import com.app.bean.UserInfoBean;
import com.app.dialog.GiftDialog;
import com.app.dialog.InputDialog;
import com.app.dialog.LoadingDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.im.TUIKitUtils;
import com.app.interfaces.InputDialogCallBack;
import com.app.interfaces.LocationCallback;
import com.app.myview.MyViewPager;
import com.app.myview.TabButton;
import com.app.myview.TabButtonGroup;
import com.app.utils.GlideEngine;
import com.app.utils.IntentUtils;
import com.app.utils.LocationUtil;
import com.app.utils.ProcessResultUtil;
import com.app.utils.ToastUtil;
import com.app.view.MainHomeViewHolder;
import com.app.view.MainMeViewHolder;
import com.app.view.MainMessageViewHolder;
import com.app.view.MainQZViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**首页activity*/
public class MainActivity extends BaseActivity implements InputDialogCallBack, ConversationManagerKit.MessageUnreadWatcher {

    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    @BindView(R.id.tab_group)
    TabButtonGroup tabGroup;
    @BindView(R.id.btn_message)
    TabButton btnMessage;
    @BindView(R.id.bottom)
    FrameLayout bottom;
    private ProcessResultUtil processResultUtil;
    private List<FrameLayout> mViewList;
    private BaseViewHolder[] mViewHolders;
    /**
     * Index of the page last loaded by loadPageData; onResume reloads it and isLoginLoad moves the
     * tab back to it.
     */
    private int checkPostion = 0;
    /**
     * Holder of the page loaded most recently; the location callbacks and onPause act on whichever
     * page this points to at that moment.
     */
    private BaseViewHolder vh;
    private MainHomeViewHolder mainHomeViewHolder;
    private MainQZViewHolder mainQZViewHolder;
    private MainMessageViewHolder mainMessageViewHolder;
    private MainMeViewHolder mainMeViewHolder;
    private boolean mFristLoad;
    private InputDialog inputDialog;
    /**
     * Set once a logout event arrives; from then on a newly built home holder is given
     * setCheckPostin(0).
     */
    private boolean isloginout = false;
    /**
     * Prop id chosen in the gift dialog; empty means none, and sendMessage clears it after posting
     * locally.
     */
    private String giftId = ""; //道具id
    /**
     * True once location was requested here or the launching intent reported it; while true,
     * loadPageData writes HttpManager's address name into each page it loads.
     */
    private boolean isFirstLocation = false;

    /*************************************************************************************
     *
     * 初始化 start
     *
     ***************************************************************************************/

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        super.initView();
        if (btnMessage != null) {
            // The badge starts at zero until the unread watcher reports a count.
            btnMessage.setCount(0);
        }
        LoginBean loginData = HttpManager.getInstance().getLoginData();
        if (loginData != null) {
            // IM login is set up only when login data exists; the watcher is always registered,
            // so a login later in this session also drives the badge.
            TUIKitUtils.login(loginData.getUserInfoBean().getuId(), loginData.getUserSig());
        }
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        processResultUtil = new ProcessResultUtil(this);
        // With four pages, a limit of 4 keeps every page within range, so the ViewPager keeps each
        // page once it has been created.
        mViewPager.setOffscreenPageLimit(4);
        mViewList = new ArrayList<>();
        // Each page starts as an empty full-size FrameLayout that its holder fills the first time
        // loadPageData reaches that position.
        for (int i = 0; i < 4; i++) {
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 2 and 3 need a logged-in user; when checkLogin fails, the page is neither
                // loaded nor marked as shown.
                if (position == 2 || position == 3) {
                    if (!checkLogin()) {
                        return;
                    }
                }
                loadPageData(position, true);
                if (mViewHolders != null) {
                    // Marks only the holder at the selected index as shown; positions whose holder
                    // is not built yet are null and skipped.
                    for (int index = 0; index < mViewHolders.length; index++) {
                        BaseViewHolder baseViewHolder = mViewHolders[index];
                        if (baseViewHolder != null) {
                            baseViewHolder.setShowed(position == index);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabGroup.setViewPager(mViewPager);
        // loadPageData returns at once while this array is null, so page loads have no effect
        // until it exists.
        mViewHolders = new BaseViewHolder[4];
        mFristLoad = true;
        // On a logout event the home page is reloaded and the tab moves back to 0; observing with
        // this activity as lifecycle owner ties the subscription to it.
        LiveEventBus.get("loginout", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                isloginout = true;
                loadPageData(0, true);
                tabGroup.setCurPosition(0);
            }
        });
    }

    @Override
    public void isLoginLoad() {
        super.isLoginLoad();
        tabGroup.setCurPosition(checkPostion);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The launching intent must carry extras; when its isLocation flag is false, location is
        // requested here.
        isFirstLocation = getIntent().getExtras().getBoolean("isLocation");
        if (!isFirstLocation) {
            initLocation();
        }
    }

    /**
     * 界面显示时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page each time the screen is shown; with checkPostion starting at 0,
        // the first resume builds the home holder.
        loadPageData(checkPostion, true);
    }

    /**
     * 界面隐藏时调用
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only the home holder gets onpush on pause; the other pages get it each time loadPageData
        // loads them.
        if (vh != null && vh.equals(mainHomeViewHolder)) {
            vh.onpush();
        }
    }

    /**
     * 界面销毁时调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabGroup != null) {
            tabGroup.cancelAnim();
        }
    }
    /****************************************************************************************
     * 初始化 end
     ****************************************************************************************/

    /**
     * 申请定位权限并开始定位
     */
    private void initLocation() {
        // Set before the permission result arrives, so later page loads already use HttpManager's
        // address name while location is still pending.
        isFirstLocation = true;
        if (null != processResultUtil) {
            // The runnable runs only once ProcessResultUtil has the permission: it shows a loading
            // dialog, starts location, then registers a callback that closes the dialog and writes
            // either the city or a failure text into the current holder.
            processResultUtil.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.showLoading(MainActivity.this);
                    LocationUtil.getInstance().startLocation();
                    LocationUtil.getInstance().setLocationCallback(new LocationCallback() {
                        @Override
                        public void onSuccess(LocationBean locationBean) {
                            LoadingDialog.disDialog();
                            vh.setCity(locationBean.getCity());
                        }

                        @Override
                        public void onFailure(String errorContent) {
                            LoadingDialog.disDialog();
                            vh.setCity("定位失败");
                        }
                    });
                }
            });
        }
    }


    /**
     * Makes the holder at position current, building it on first use. For example, the first load
     * of position 1 creates a MainQZViewHolder inside mViewList.get(1), stores it in
     * mViewHolders[1], gives it the shared helpers, attaches it and subscribes it to the
     * lifecycle; a later load of 1 reuses it. It then records the position, calls onpush unless
     * this is the home page, sets the city when location is active and loads data when autoLoad is
     * true.
     */
    private void loadPageData(int position, boolean autoLoad) {
        if (null == mViewHolders) {
            return;
        }
        vh = mViewHolders[position];
        if (vh == null) {
            if (null != mViewList && position < mViewList.size()) {
                FrameLayout lay = mViewList.get(position);
                if (lay == null) {
                    return;
                }
                // Positions map to holders as 0 home, 1 QZ, 2 message and 3 me; the typed fields
                // let other methods reach a specific page.
                if (position == 0) {
                    mainHomeViewHolder = new MainHomeViewHolder(MainActivity.this, lay);
                    if (isloginout) {
                        mainHomeViewHolder.setCheckPostin(0);
                    }
                    vh = mainHomeViewHolder;
                } else if (position == 1) {
                    mainQZViewHolder = new MainQZViewHolder(MainActivity.this, lay);
                    vh = mainQZViewHolder;
                } else if (position == 2) {
                    mainMessageViewHolder = new MainMessageViewHolder(MainActivity.this, lay);
                    vh = mainMessageViewHolder;
                } else if (position == 3) {
                    mainMeViewHolder = new MainMeViewHolder(MainActivity.this, lay);
                    vh = mainMeViewHolder;
                }
                // A position outside 0 to 3 leaves vh null, so nothing is stored or attached.
                if (vh == null) {
                    return;
                }
                mViewHolders[position] = vh;
                // The holder receives the shared image watcher and permission helper before it is
                // added to its FrameLayout and subscribed to the activity lifecycle.
                vh.setImageWatcherHelper(imageWatcherHelper);
                vh.setProcessResultUtil(processResultUtil);
                vh.addToParent();
                vh.subscribeActivityLifeCycle();
            }
        }
        // Recorded before loading, so onResume and isLoginLoad return to this page.
        this.checkPostion = position;
        // Every page except home gets onpush on each load; home gets it in onPause instead.
        if (!vh.equals(mainHomeViewHolder)) {
            vh.onpush();
        }
        if (isFirstLocation) {
            vh.setCity(HttpManager.getInstance().getAddressName());
        }
        if (autoLoad && vh != null) vh.loadData();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    @OnClick({R.id.m_center_input})
    public void onClick(View v) {
        super.onClick(v);
        // The center button needs a login. On page 0 it opens the quick input dialog only when the
        // home holder's getCheckPostin is 0 and otherwise opens PushActivity; on any other page it
        // opens PushActivity. If the home holder has not been built, nothing happens.
        if (v.getId() == R.id.m_center_input) {
            if (!checkLogin()) {
                return;
            }
            if (checkPostion != 0) {
                IntentUtils.startActivity(this, PushActivity.class);
            } else {
                if (mainHomeViewHolder != null) {
                    if (mainHomeViewHolder.getCheckPostin() == 0) {
                        showInputDaiolog();
                    } else {
                        IntentUtils.startActivity(this, PushActivity.class);
                    }
                }
            }
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_main;
    }

    /*************************************************************************************
     *
     * 发送消息 start
     *
     ***************************************************************************************/
    /**
     * 打开发送消息的输出框
     */
    public void showInputDaiolog() {
        // A new dialog is created on each call, and this activity receives its callbacks;
        // sendMessage dismisses the current one.
        inputDialog = new InputDialog(this, processResultUtil, this);
        inputDialog.show();
        // Sleeps 200 ms on a background thread, then toggles the soft keyboard on the UI thread,
        // after the dialog has had that time to appear.
        new Thread(() -> {
            SystemClock.sleep(200);
            runOnUiThread(() -> {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            });
        }).start();
    }


    /**
     * 返回结果
     *
     * @param requestCode 回调的requestCode要和转发的相同
     * @param resultCode  返回的是否成功
     * @param data        返回的携带数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                // Both codes match the forResult calls in selectImg and careame. Only the first
                // item is used. The gallery result sends its real path and the camera result its
                // path.
                case PictureConfig.CHOOSE_REQUEST:
                    upLoadImg(localMedias.get(0).getRealPath());
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    upLoadImg(localMedias.get(0).getPath());
                    break;
            }
        }
    }

    /**
     * 上传图片
     *
     * @param path 上传图片文件的路径
     */
    public void upLoadImg(final String path) {
        // A null path is dropped silently; otherwise the file is uploaded and, on code 0, the
        // returned URL is sent as a type 2 image message with duration 0.
        if (path == null) {
            return;
        }
        //上传
        HttpManager.getInstance().upLoad(path, new HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUpLoadData upLoadData) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                sendMessage(2, upLoadData.getData().getUrl(), 0);
            }
        });
    }

    /**
     * 上传语音
     *
     * @param path    语音本地路径
     * @param seconds 语音时长
     */
    public void upLoadMp3(final String path, final int seconds) {
        //上传
        HttpManager.getInstance().upMp3Load(path, new HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUpLoadData upLoadData) {
                // A non-zero code shows the server message and sends nothing; on success the URL
                // goes out as a type 3 voice message carrying its length in seconds.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                sendMessage(3, upLoadData.getData().getUrl(), seconds);
            }
        });
    }


    /**
     * 获得相册图片
     */
    @Override
    public void selectImg() {
        // Both storage permissions must be granted before a single-image gallery pick opens; the
        // result arrives in onActivityResult under CHOOSE_REQUEST.
        processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
            @Override
            public void run() {
                PictureSelector.create(MainActivity.this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1).compress(true).minimumCompressSize(100).cropCompressQuality(80).synOrAsy(true).imageFormat(".png").loadImageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });


    }

    /**
     * 打开相机
     */
    @Override
    public void careame() {
        // Camera and storage permissions are requested together; the photo comes back in
        // onActivityResult under REQUEST_CAMERA.
        processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
            @Override
            public void run() {
                PictureSelector.create(MainActivity.this).openCamera(PictureMimeType.ofImage()).compress(true).minimumCompressSize(100).synOrAsy(true).imageFormat(".png").loadImageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.REQUEST_CAMERA);
            }
        });
    }

    /**
     * 选择要使用的道具
     */
    @Override
    public void showGift() {
        // Fetches the user's props and shows them in a GiftDialog; picking one only stores its id
        // in giftId, which is sent with the next message.
        HttpManager.getInstance().getMePropData(1, 1000, new HttpEngine.OnResponseCallback<HttpResponse.getPropsMeMallData>() {
            // Kept on the callback object so the send handler can dismiss the dialog that invoked
            // it.
            private GiftDialog giftDialog;

            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getPropsMeMallData propsMeMallData) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }

                List<PropsMeMallBean.DataBean> data = propsMeMallData.getData().getData();
                // An empty giftId pre-checks nothing; otherwise ids are compared as strings, so
                // utp_id 12 matches giftId "12" and that item reopens as checked.
                if (!giftId.isEmpty()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (giftId.equals(String.valueOf(data.get(i).getUtp_id()))) {
                            data.get(i).setCheck(true);
                        }
                    }
                }
                // An empty list shows a toast prompting a purchase instead of an empty dialog.
                if (data.size() > 0) {
                    giftDialog = new GiftDialog(MainActivity.this, data, 0, new GiftDialog.SendCallBack() {
                        @Override
                        public void send(PropsMeMallBean.DataBean dataBean) {
                            giftId = String.valueOf(dataBean.getUtp_id());
                            giftDialog.dismiss();
                        }
                    });
                    giftDialog.show();
                } else {
                    ToastUtil.show("您暂无道具可使用,赶紧去购买吧~");
                }

            }
        });
    }

    @Override
    public void sendMp3(File file, int time) {
        // Voice is uploaded first; the message goes out only after the server returns a URL.
        upLoadMp3(file.getPath(), time);//上传语音文件
    }

    public EditText inputEditText;

    @Override
    public void sendTextMessage(int type, EditText inputEditText) {
        // Kept so sendMessage can clear the field after a text message is posted.
        this.inputEditText = inputEditText;
        // Surrounding whitespace is trimmed, and text is sent with a duration of 0.
        sendMessage(type, inputEditText.getText().toString().trim(), 0);
    }

    @Override
    public void updateUnread(int count) {
        // 收到未读消息数变化
        if (btnMessage != null) {
            // Called by the IM conversation manager through the watcher registered in initView.
            btnMessage.setCount(count);
        }
    }

    /**
     * 发送消息
     *
     * @param type    1文字  2图片  3声音
     * @param content 文字内容或文件地址
     * @param time    音频时长
     */
    public void sendMessage(final int type, String content, final int time) {
        // 先记下所选道具，本地清空后仍随消息提交
        String propId = giftId;
        //添加到首页列表
        HomeMessageBean.DataBean homeMessageBean = new HomeMessageBean.DataBean();

        // Without user data nothing is posted locally, the dialog stays open and giftId is kept,
        // but the server request below is still made.
        if (HttpManager.getInstance().getUserData() != null) {
            UserInfoBean userData = HttpManager.getInstance().getUserData();
            homeMessageBean.setHeadimg(userData.getuHeadimg());
            homeMessageBean.setMessageType(type);
            homeMessageBean.setContent(content);
            homeMessageBean.setUId(userData.getuId());
            homeMessageBean.setmContentTime(time);
            // Subscribers to the message channel receive the new item at once, before the server
            // replies.
            LiveEventBus.get("message").post(homeMessageBean);
            //清空道具id
            giftId = "";
            inputDialog.dismiss();//关闭对话框
            // Only type 1 text messages clear the input field.
            if (type == 1) {
                if (inputEditText != null) {
                    inputEditText.setText("");
                }
            }
        }
        //请求服务器
        HttpManager.getInstance().sendMessage(content, type, propId, time, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings s) {
                if (code != 0) {
                    ToastUtil.show(msg);
                }
            }
        });


    }

    /*************************************************************************************
     *
     * 发送消息 end
     *
     ***************************************************************************************/
}
