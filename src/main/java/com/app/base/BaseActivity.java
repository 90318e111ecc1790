/*
 * Base screen that runs a fixed setup sequence in onCreate. It sets the layout from
 * initLayoutView, makes the status bar transparent with dark icons, creates the listener list and
 * image viewer, then calls the initData, initView and initListener hooks. Each later lifecycle
 * callback is forwarded to the registered LifeCycleListener objects, and onResume also calls
 * initLoad. Shared helpers cover a toolbar padded below the status bar, a full-screen image
 * viewer, an empty-state view, a login check with a prompt dialog, and hiding the keyboard when a
 * tap lands outside the focused EditText.
 */
package com.app.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.bean.LoginBean;
import com.app.dialog.IsLoginDialog;
import com.app.imageWatchUtils.ImageWatchUtils;
import com.app.interfaces.IsLoginCallBack;
import com.app.smyy.LoginActivity;
import com.app.smyy.R;
import com.app.smyy.RegistPhoneActivity;
import com.app.utils.IntentUtils;
import com.app.utils.SPUtils;
import com.app.utils.StatusBarUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements BaseFuncIml, View.OnClickListener {
    private Unbinder unbinder;
    /**
     * Created in onCreate before the setup hooks run and set to null in onDestroy; add and remove
     * do nothing while it is null.
     */
    protected List<LifeCycleListener> mLifeCycleListeners;
    public View inflate;
    public TextView tvEmptyTitle;
    private IsLoginDialog isLoginDialog;
    public ImageWatcherHelper imageWatcherHelper;


    @Override
    public int initLayoutView() {
        // Subclasses return their layout resource here; onCreate passes it to setContentView
        // before any view lookup.
        return 0;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Binding needs the content view, so it runs after setContentView; subclasses that
        // override initView should call super before using bound fields, and onDestroy releases
        // the binding.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that initView's binding and any setToolBar lookups find their
        // views.
        setContentView(initLayoutView());
        setTranslucentStatus();
        // Created before the hooks run, so listeners registered in initData, initView or
        // initListener still receive the onCreate call below.
        mLifeCycleListeners = new ArrayList<>();
        intBigImg();
        initData();
        initView();
        initListener();
        if (null != mLifeCycleListeners) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onCreate();
            }
        }
    }
    public void intBigImg() {
        imageWatcherHelper = new ImageWatchUtils().getImageWatcherHelper(this);
    }


    /**
     * The view is cast, so it must be an ImageView. Every URL becomes a viewer page, and index is
     * the tapped image's position in imgUrl; only that position gets a source view. Example: three
     * URLs with index 1 open the viewer on the second image.
     */
    public void showImage(View view, List<String> imgUrl, int index) {
        ImageView imageView = (ImageView) view;

        SparseArray<ImageView> imgs = new SparseArray<>();
        imgs.put(index, imageView);
        List<Uri> imgUris = new ArrayList<>();
        for (int i = 0; i < imgUrl.size(); i++) {
            imgUris.add(Uri.parse(imgUrl.get(i)));
        }
        imageWatcherHelper.show(imageView, imgs, imgUris);
    }

    public View loadEmptyView() {
        // Inflated with no parent, so the root's layout_* attributes are not applied; each call
        // builds a new view and replaces both fields.
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        tvEmptyTitle = inflate.findViewById(R.id.tv_empty_title);
        return inflate;
    }

    /**
     * 初始化沉浸式
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);//通知栏所需颜色
        StatusBarUtil.transparencyBar(this);//设置系统状态栏透明
        StatusBarUtil.StatusBarLightMode(this);//设置系统状态栏白底黑字
    }

    /**
     * 设置或清除状态栏半透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changed flags take effect only once the attributes are written back to the window.
        // Example: with on false, only the translucent bit is cleared and every other flag is
        // kept.
        win.setAttributes(winParams);
    }

    /**
     * Reads the saved user JSON; if it yields no LoginBean, runs the isLoginLoad hook, shows the
     * login prompt and returns false, otherwise returns true and shows nothing.
     */
    protected boolean checkLogin() {
        String userjson = ((String) SPUtils.get(this, "user", ""));
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(userjson, LoginBean.class);
        if (loginBean == null) {
            isLoginLoad();
            loadLOginDialog();
            return false;
        } else {
            return true;
        }
    }

    public void loadLOginDialog() {
        // A new dialog is built on each call; dismissing does nothing extra, while the login and
        // register choices open their screens.
        isLoginDialog = new IsLoginDialog(this, true, new IsLoginCallBack() {
            @Override
            public void dissmiss() {
            }

            @Override
            public void login() {
                IntentUtils.startActivity(BaseActivity.this, LoginActivity.class);
            }

            @Override
            public void regist() {
                IntentUtils.startActivity(BaseActivity.this, RegistPhoneActivity.class);
            }
        });
        isLoginDialog.show();
    }

    /**
     * Pads the toolbar down by the system status bar height plus 3 px. Example: a 63 px status bar
     * gives a top padding of 66 px; if the dimension is not found, only 3 px is used. The other
     * padding sides are set to 0.
     */
    protected void setTop(LinearLayout toolbarlayou) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = 0;
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            statusBarHeight = statusBarHeight + 3;
            toolbarlayou.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Requires the current layout to contain m_toolbar_layout and m_back; m_title is optional.
     * Applies the same padding as setTop, then makes the back area finish the activity.
     */
    protected void setToolBar(String title) {
        LinearLayout toolbarlayou = findViewById(R.id.m_toolbar_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = 0;
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            statusBarHeight = statusBarHeight + 3;
            toolbarlayou.setPadding(0, statusBarHeight, 0, 0);
        }

        RelativeLayout back = findViewById(R.id.m_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = findViewById(R.id.m_title);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first; the activity closes only when the viewer did
        // not handle it.
        if (!imageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//按下时
            View view = getCurrentFocus();//获取焦点的view
            if (isHideInput(view, ev)) {//判断点击位置是否在EditText之外
                // When the keyboard was actually hidden, the down event is consumed, so that tap
                // does not reach the view under it.
                if (hideInputMethod(this, view)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isHideInput(View view, MotionEvent ev) {
        // Only a focused EditText counts. Bounds use strict comparisons, so a touch on the edge is
        // outside. Example: left 100 and width 200 give right 300; a touch at x 300 returns true.
        if (view != null && view instanceof EditText) {
            int[] l = {0, 0};
            //获取焦点view在窗口中的位置
            view.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            //判断点击是否在view范围之外
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Returns true only when the input method manager reports that it hid the keyboard for this
     * view's window.
     */
    public Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    public void isLoginLoad() {

    }

    @Override
    public void onDestroy() {
        // Bound views are released first, then listeners get onDestroy, and the list is cleared
        // and nulled so later add and remove calls do nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onDestroy();
            }
            mLifeCycleListeners.clear();
            mLifeCycleListeners = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != mLifeCycleListeners) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onStart();
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != mLifeCycleListeners) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onReStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mLifeCycleListeners) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onResume();
            }
        }
        // Runs after the listeners on every resume, including the first one right after onCreate.
        initLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mLifeCycleListeners) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onPause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mLifeCycleListeners) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onStop();
            }
        }
    }

    /**
     * 添加生命周期监控器
     *
     * @param lifeCycleListener
     */
    public void addLifeCycleListener(LifeCycleListener lifeCycleListener) {
        // Null listeners and calls after onDestroy are ignored; duplicates are not checked, so a
        // listener added twice is called twice per event.
        if (null != mLifeCycleListeners && null != lifeCycleListener) {
            mLifeCycleListeners.add(lifeCycleListener);
        }
    }

    /**
     * 移除生命周期监控器
     *
     * @param lifeCycleListener
     */
    public void removeLifeCycleListener(LifeCycleListener lifeCycleListener) {
        if (null != mLifeCycleListeners) {
            mLifeCycleListeners.remove(lifeCycleListener);
        }
    }
}
