/*
 * Base page holder that adds repeating 5-second polling, an empty-state view, first-load and shown
 * flags, a login check and a full-screen image viewer on top of AbsViewHolder. startTime posts a
 * runnable to a static main-thread Handler shared by every instance; each run calls loadTime and
 * reposts itself until onpush removes all pending callbacks and stops voice playback. The image
 * viewer and processResultUtil are supplied from outside through setters.
 */
package com.app.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.LoginBean;
import com.app.custom.ActiveVoiceLayout;
import com.app.smyy.R;
import com.app.utils.ProcessResultUtil;
import com.app.utils.SPUtils;
import com.app.utils.VoiceMediaPlayerUtil;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewHolder extends AbsViewHolder {
    public static Handler mHandler;
    public ProcessResultUtil processResultUtil;
    public ImageWatcherHelper imageWatcherHelper;
    protected boolean mFirstLoadData = true;
    public View inflate;
    public TextView tvEmptyTitle;
    public VoiceMediaPlayerUtil mPlayerUtil;
    public ActiveVoiceLayout mOldPlayVoiceLayout;

    static {
        // Static and bound to the main looper, so loadTime runs on the UI thread and every holder
        // posts to the same queue.
        mHandler = new Handler(Looper.getMainLooper());
    }


    public void loadView() {

    }

    public void loadData() {

    }

    public void loadTime() {

    }

    // 每5秒执行一次loadTime轮询
    public Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("轮训", "轮训");
            loadTime();
            // Reposting after loadTime makes the 5-second gap start at the end of each run; the
            // chain continues until its callbacks are removed.
            mHandler.postDelayed(this, 5000);
        }
    };

    public BaseViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void onpush() {
        if (mPlayerUtil != null) {
            mPlayerUtil.stopPlay();
        }
        if (mOldPlayVoiceLayout != null) {
            mOldPlayVoiceLayout.stopPlay();
        }
        if (mHandler != null) {
            // Clears every pending message on the shared handler, which stops the polling of all
            // holders, not just this one.
            mHandler.removeCallbacksAndMessages(null);
            Log.e("轮训", "结束轮训");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unlike onpush, this leaves mPlayerUtil and the polling untouched.
        if (mOldPlayVoiceLayout != null) {
            mOldPlayVoiceLayout.stopPlay();
        }
    }

    private boolean mShowed;

    public void startTime() {
        Log.e("轮训", "开始轮训");
        // Each call starts another self-reposting chain, so calling it again before onpush makes
        // loadTime run twice per period.
        mHandler.postDelayed(mTimeCounterRunnable, 5000);
    }

    public void loadEmptyView() {
        inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        tvEmptyTitle = inflate.findViewById(R.id.tv_empty_title);

    }

    public boolean isFirstLoadData() {
        // Returns true on the first call only. Example: the first call returns true, every later
        // call returns false.
        if (mFirstLoadData) {
            mFirstLoadData = false;
            return true;
        }
        return false;
    }

    /**
     * 设置是否已经显示过
     */
    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public void setCity(String name) {

    }

    /**
     * 是否已经显示过
     */
    public boolean isShowed() {
        return mShowed;
    }

    protected boolean checkLogin() {
        String userjson = ((String) SPUtils.get(mContext, "user", ""));
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(userjson, LoginBean.class);
        // Unlike the activity's version, this only reports the state and shows no dialog.
        if (loginBean == null) {
            return false;
        } else {
            return true;
        }
    }

    public void setImageWatcherHelper(ImageWatcherHelper imageWatcherHelper) {
        this.imageWatcherHelper = imageWatcherHelper;
    }

    public void setProcessResultUtil(ProcessResultUtil processResultUtil) {
        this.processResultUtil = processResultUtil;
    }

    public void showImage(View view, List<String> imgUrl, int index) {
        ImageView imageView = (ImageView) view;

        SparseArray<ImageView> imgs = new SparseArray<>();
        imgs.put(index, imageView);
        List<Uri> imgUris = new ArrayList<>();
        for (int i = 0; i < imgUrl.size(); i++) {
            imgUris.add(Uri.parse(imgUrl.get(i)));
        }
        // Without a helper from setImageWatcherHelper, the URI list is built and nothing is shown.
        if (null != imageWatcherHelper) {
            imageWatcherHelper.show(imageView, imgs, imgUris);
        }
    }
}
