/*
 * Shows the users the current user follows, paged from the server, with pull-to-refresh and
 * load-more. The refresh and load-more handlers move the shared page number and call loadType. On
 * a refresh, loadType replaces the adapter's data; on a load-more, it appends to it. Tapping a row
 * opens that user's detail screen, and tapping its follow icon unfollows through canleFollow,
 * which removes the row once the server confirms. loadData starts again at page 1 each time it is
 * called.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.FollowAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.FollowListBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.app.url.Constants;
import com.app.utils.IntentUtils;
import com.app.utils.RefreshUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MainHomeFollowViewHolder extends BaseViewHolder {

    private SmartRefreshLayout mSmartRefresh;
    /**
     * A 1-based page number. A refresh and loadData reset it to 1, and each load-more raises it by
     * one.
     */
    private int page = 1;
    private FollowAdapter followAdapter;

    public MainHomeFollowViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_main_follow_view;
    }

    @Override
    public void init() {
        RecyclerView mList = findViewById(R.id.m_list);
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        followAdapter = new FollowAdapter();
        mList.setAdapter(followAdapter);
        loadEmptyView();
        // The empty view comes from the base holder, which loadEmptyView fills in before its title
        // can be set.
        tvEmptyTitle.setText("快去关注喜欢的人吧~");
        followAdapter.setEmptyView(inflate);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and ending any pending load-more keeps the two indicators
                // from running at the same time.
                page = 1;
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again if the request fails.
                page++;
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
            }
        });
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail screen is passed the followed user's id under the key "uid".
                FollowListBean.DataBean dataBean = (FollowListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("uid", dataBean.getU_id());
                IntentUtils.startActivity(mContext, UserDetailActivity.class, bundle);
            }
        });

        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FollowListBean.DataBean dataBean = (FollowListBean.DataBean) adapter.getItem(position);
                // Only the follow icon acts on a child click. Any other child view is ignored.
                if (view.getId() == R.id.iv_isfollow) {
                    canleFollow(dataBean.getU_id());
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        page = 1;
        loadType("NETWORK_REFRESH");
    }

    /**
     * 取消关注
     *
     * @param uid
     */
    public void canleFollow(String uid) {
        HttpManager.getInstance().setUnFollow(uid, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                if (code == 0) {
                    // The server's message is shown whether it succeeded or failed.
                    ToastUtil.show(msg);
                    // The row is removed only after the server confirms. It is found again by its
                    // user, as the list may have changed since the tap.
                    for (int i = 0; i < followAdapter.getData().size(); i++) {
                        if (uid.equals(followAdapter.getData().get(i).getU_id())) {
                            followAdapter.remove(i);
                            break;
                        }
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Success makes no change to the list here; only a failure is shown, as a toast.
     */
    public void setFollow(String uid) {
        HttpManager.getInstance().setFollow(uid, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    //请求接口
    public void loadType(String type) {
        //获取关注用户列表
        HttpManager.getInstance().getFollowListData(page, Constants.PAGE_SIZE, new HttpEngine.OnResponseCallback<HttpResponse.getFollowData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getFollowData data) {
                if (code == 0) {
                    FollowListBean followListBean = data.getData();
                    List<FollowListBean.DataBean> dataBeans = followListBean.getData();
                    // The type string alone chooses between replacing the rows (refresh) and
                    // appending them (load-more). Only the refresh path ends the refresh
                    // indicator.
                    if ("NETWORK_REFRESH".equals(type)) {
                        mSmartRefresh.finishRefresh();
                        followAdapter.setNewData(dataBeans);
                    } else {
                        followAdapter.addData(dataBeans);
                    }
                    // Fewer rows than the server's page size means this was the last page. For
                    // example, with per_page 20, a reply of 13 turns load-more off, and a reply of
                    // 20 keeps it on.
                    if (dataBeans.size() < followListBean.getPer_page()) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefresh.finishLoadMore();
                    }
                } else {
                    // endFailedLoad gets the type and page and returns the page to keep, so a
                    // failed load-more does not skip a page the next time.
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, type, page);
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
