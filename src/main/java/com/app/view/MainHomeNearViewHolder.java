/*
 * Shows a chat-style message feed in a list, oldest at the top and newest at the bottom. A full
 * load fetches page 1, reverses it, replaces the list and starts polling. A pull-down fetches the
 * next page, reverses it and inserts it above the rows already shown. Each poll sends the ts
 * cursor from the last response and appends the newer messages whose uid differs from
 * HttpManager's getUId(); messages posted on the "message" event bus are appended directly. Voice
 * items share one player, and the shared mOldPlayVoiceLayout field tracks which layout is playing
 * so that starting one stops another. Downloaded clips are cached on disk under the MD5 of their
 * URL.
 */
package com.app.view;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.NewHomeNearAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.HomeMessageBean;
import com.app.bean.HomeMessageTypeBean;
import com.app.custom.ActiveVoiceLayout;
import com.app.dialog.LoadingDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.app.url.Constants;
import com.app.utils.DownloadUtil;
import com.app.utils.DpUtil;
import com.app.utils.IntentUtils;
import com.app.utils.MD5Util;
import com.app.utils.ToastUtil;
import com.app.utils.VoiceMediaPlayerUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class MainHomeNearViewHolder extends BaseViewHolder {

    private NewHomeNearAdapter homeNearAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Page number for the history request. loadData resets it to 1, each pull-down raises it
     * before the request, and a failed request other than a refresh lowers it again.
     */
    private int page = 1;

    /**
     * Cursor for the next poll, taken from the ts of each successful response. loadTime clears it
     * after each tick, so an empty value means there is nothing new to send.
     */
    private String time;
    /**
     * Cursor of the poll most recently sent. loadTime compares against it so the same cursor is
     * not sent twice in a row, and a failed poll clears it.
     */
    String upTime="";
    /**
     * Counts successful polls since the last full refresh. It is only written to the log.
     */
    int pollCount;

    /**
     * Created on the first voice clip that is not on disk yet, then reused for later downloads.
     */
    private DownloadUtil mDownloadUtil;

    public MainHomeNearViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Builds the list and wires the adapter callbacks for images, avatars and voice playback, the
     * pull-down handler and the event-bus observer. The cast of mContext to LifecycleOwner
     * requires the context to be a lifecycle owner.
     */
    @Override
    public void init() {
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);

        RecyclerView recyclerView = findViewById(R.id.m_list);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        homeNearAdapter = new NewHomeNearAdapter();
        homeNearAdapter.setImageOnClick(new NewHomeNearAdapter.ImageOnClick() {
            @Override
            public void imageClick(View view, List<String> imgUrls, int position) {
                showImage(view, imgUrls, position);
            }

            @Override
            public void heardClick(HomeMessageBean.DataBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", item.getUId());
                IntentUtils.startActivity(mContext, UserDetailActivity.class, bundle);
            }

            @Override
            public void playVoice(ActiveVoiceLayout activeVoiceLayout, File file) {
                // The previous layout is stopped only if it is a different one, so replaying the
                // same item does not stop its own layout first.
                if (mOldPlayVoiceLayout != null && activeVoiceLayout != mOldPlayVoiceLayout) {
                    mOldPlayVoiceLayout.stopPlay();
                }
                mOldPlayVoiceLayout = activeVoiceLayout;
                playVoiceFile(file);
            }

            @Override
            public void onPlayStop() {
                // Clearing the marker first means a later onPlayEnd from the player finds no
                // layout to stop.
                mOldPlayVoiceLayout = null;
                stopPlayVoiceFile();
            }

            @Override
            public void onNeedDownload(ActiveVoiceLayout voiceLayout, String VoiceURL) {
                // Without the permission helper the request is dropped and nothing plays.
                if (processResultUtil == null) {
                    return;
                }
                // Storage permissions are requested because clips are cached under
                // Constants.MUSIC_PATH. The Runnable holds the lookup, download and playback work.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new Runnable() {
                            @Override
                            public void run() {
                                // Any other playing layout is stopped, and the marker is cleared
                                // while the clip is looked up or fetched.
                                if (mOldPlayVoiceLayout != null && mOldPlayVoiceLayout != voiceLayout) {
                                    mOldPlayVoiceLayout.stopPlay();
                                }
                                mOldPlayVoiceLayout = null;
                                File musicFile = new File(Constants.MUSIC_PATH);
                                if (!musicFile.exists()) {
                                    musicFile.mkdirs();
                                }
                                // The file name is the MD5 of the URL, so one URL always maps to
                                // one file, and a second tap plays from disk without downloading.
                                String fileName = MD5Util.getMD5(VoiceURL);
                                File file = new File(musicFile,fileName);
                                if (file.exists()) {
                                    if (mOldPlayVoiceLayout != null && voiceLayout != mOldPlayVoiceLayout) {
                                        mOldPlayVoiceLayout.stopPlay();
                                    }
                                    mOldPlayVoiceLayout = voiceLayout;
                                    voiceLayout.setVoiceFile(file);
                                    voiceLayout.starPlay();
                                } else {
                                    if (mDownloadUtil == null) {
                                        mDownloadUtil = new DownloadUtil();
                                    }
                                    // The loading dialog stays up for the whole download. Both the
                                    // success and the failure callbacks dismiss it.
                                    LoadingDialog.showLoading(mContext);
                                    mDownloadUtil.download(VoiceURL, musicFile.getPath(), fileName, new DownloadUtil.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess(File voiceFile) {
                                            if (mOldPlayVoiceLayout != null && voiceLayout != mOldPlayVoiceLayout) {
                                                mOldPlayVoiceLayout.stopPlay();
                                            }
                                            LoadingDialog.disDialog();
                                            voiceLayout.setVoiceFile(voiceFile);
                                            voiceLayout.starPlay();
                                        }

                                        @Override
                                        public void onDownloading(int progress) {

                                        }

                                        @Override
                                        public void onDownloadFailed(Exception e) {
                                            LoadingDialog.disDialog();
                                            ToastUtil.show("播放失败");
                                        }
                                    });
                                }


                            }

                        });

            }
        });
        recyclerView.setAdapter(homeNearAdapter);
        // A pull-down loads older history. page goes up before the request, and the refresh
        // indicator closes at once while the request runs.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page++;
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
            }
        });
        // Each bean posted under "message" is appended at the bottom, and the list scrolls to it.
        // The observer follows the lifecycle of mContext.
        LiveEventBus
                .get("message", HomeMessageBean.DataBean.class)
                .observe((LifecycleOwner) mContext, new Observer<HomeMessageBean.DataBean>() {
                    @Override
                    public void onChanged(@Nullable HomeMessageBean.DataBean reData) {
                        if (homeNearAdapter != null) {
                            homeNearAdapter.addData(reData);
                            scrollToBottom();
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_near_view;
    }

    /**
     * Full reload from page 1. Its response replaces the list and starts polling.
     */
    @Override
    public void loadData() {
        super.loadData();
        page = 1;
        loadType("NETWORK_REFRESH");
    }


    /**
     * Fetches one page of history. Type "NETWORK_REFRESH" replaces the list, and any other value
     * inserts the page at index 0. For example, a reversed page of 20 rows lands above the rows
     * already shown and keeps its reversed order.
     */
    public void loadType(String type) {
        HttpManager
                .getInstance()
                .getMessageList(page, Constants.PAGE_SIZE, new HttpEngine.OnResponseCallback<HttpResponse.HomeMessageData>() {
                    private HomeMessageTypeBean homeMessageTypeBean;

                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.HomeMessageData data) {
                        if (code != 0) {
                            // A failed pull for older messages asks for the same page next time.
                            if (!"NETWORK_REFRESH".equals(type)) {
                                page--;
                            }
                            ToastUtil.show(msg);
                        }
                        // Data is still handled after a nonzero code whenever the response carries
                        // some.
                        if (data != null) {
                            // Any response with data also resets the poll cursor from its ts.
                            time = data.ts;
                            HomeMessageBean meList = data.getData();
                            if (meList != null) {
                                List<HomeMessageBean.DataBean> list = meList.getData();

                                // Reverses the returned list in place before it is shown or
                                // inserted.
                                Collections.reverse(list);
                                if ("NETWORK_REFRESH".equals(type)) {
                                    mSmartRefresh.finishRefresh();
                                    homeNearAdapter.setNewData(list);
                                    scrollToBottom();
                                    // Polling starts only after a full refresh, never after
                                    // loading older pages. The poll counter is reset to 0.
                                    display();
                                } else {
                                    homeNearAdapter.addData(0, list);
                                }
                                // A page shorter than per_page ends loading. For example, 13 rows
                                // with a per_page of 20 means no more data is offered.
                                if (list.size() < meList.getPer_page()) {
                                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    mSmartRefresh.finishLoadMore();
                                }
                            }
                        }
                    }
                });
    }
    //定时请求数据
    private void display() {
        pollCount=0;
        startTime();

    }

    /**
     * Sends a poll only when the cursor differs from the one last sent. Clearing time afterwards
     * means the next tick sends nothing until a response supplies a new ts or a failed poll puts
     * its cursor back.
     */
    @Override
    public void loadTime() {  //定时请求数据
        super.loadTime();
        // Example: ts "A" arrives, so this tick sends A, sets upTime to "A" and clears time. On
        // the next tick, "" differs from "A", but loadTimeData ignores an empty cursor, so nothing
        // is sent until a new ts comes.
        if (!time.equals(upTime)){
            loadTimeData(time);
        }
        time="";

    }


    /**
     * Polls for messages newer than the given cursor. The parameter shadows the field, so the
     * callback reaches the field through MainHomeNearViewHolder.this.time.
     */
    public void loadTimeData(String time) {
        if (time==null||time.isEmpty()){
            return;
        }

        Log.e("TIME",time+"-------------"+pollCount);
        // The cursor is recorded before the request, so loadTime does not resend it while the
        // request is in flight.
        upTime=time;
        HttpManager
                .getInstance()
                .getTimeMessageList(time, new HttpEngine.OnResponseCallback<HttpResponse.HomeMessageData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.HomeMessageData data) {
                        if (code != 0) {
                            // A failed poll clears the in-flight cursor and adds nothing. Its
                            // cursor goes back, unless a newer one came meanwhile, so the next
                            // tick sends it again.
                            upTime="";
                            if (MainHomeNearViewHolder.this.time.isEmpty()) {
                                MainHomeNearViewHolder.this.time = time;
                            }
                            ToastUtil.show(msg);
                            return;
                        }
                        pollCount++;
                        // The response's ts becomes the next cursor and replaces any value
                        // loadType stored.
                        MainHomeNearViewHolder.this.time = data.ts;

                        HomeMessageBean meList = data.getData();
                        if (meList != null) {

                            List<HomeMessageBean.DataBean> list = meList.getData();
                            // Messages are appended in the order received, skipping those whose
                            // uid equals the current getUId(). The list scrolls once after the
                            // batch, even if every message was skipped.
                            if (list.size() > 0) {
                                for (int q = 0; q < list.size(); q++) {
                                    if (!list.get(q).getUId().equals(HttpManager.getInstance().getUId())) {
                                        homeNearAdapter.addData(list.get(q));
                                    }
                                }

                                scrollToBottom();
                            }
                        }
                    }
                });
    }


    /**
     * Scrolls so the last row is shown, offset by the negative of DpUtil.px2dip(20.0F). It does
     * nothing when the list is empty.
     */
    public void scrollToBottom() {
        if (homeNearAdapter.getData().size() > 0) {
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(homeNearAdapter.getData().size() - 1, -DpUtil.px2dip(20.0F));
            }
        }
    }


    /**
     * Creates the player once and registers its end listener at that time, so later calls reuse
     * both. When a clip ends, the layout recorded at that moment is told to stop. A null file is
     * ignored.
     */
    private void playVoiceFile(File file) {
        if (file == null) {
            return;
        }
        if (mPlayerUtil == null) {
            mPlayerUtil = new VoiceMediaPlayerUtil(mContext);
            mPlayerUtil.setActionListener(new VoiceMediaPlayerUtil.ActionListener() {
                @Override
                public void onPlayEnd() {
                    if (mOldPlayVoiceLayout != null) {
                        mOldPlayVoiceLayout.stopPlay();
                    }
                }
            });
        }
        mPlayerUtil.startPlay(file.getAbsolutePath());
    }

    /**
     * Does nothing if no clip has played yet.
     */
    private void stopPlayVoiceFile() {
        if (mPlayerUtil != null) {
            mPlayerUtil.stopPlay();
        }
    }
}
