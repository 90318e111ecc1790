/*
 * Lists gifts of one category in a three-column grid, with pull-to-refresh and paged load-more
 * both handled by loadType. The type given to the constructor is sent with every request. The page
 * field tracks which page is requested next: refresh and loadData reset it to 1, and load-more
 * advances it. Each reply either replaces the list or appends to it, and a page shorter than the
 * server's per_page marks the end.
 */
package com.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.PropsMallMeAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.PropsMeBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;
import com.app.url.Constants;
import com.app.utils.DpUtil;
import com.app.utils.RefreshUtil;
import com.app.utils.ToastUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 收到的礼物
 */
public class PropsMeViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Category sent to getPropListData; this differs from the mode string that loadType takes.
     */
    private int type;
    private PropsMallMeAdapter propsMallMeAdapter;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * 1-based page requested next; after a failed request it is replaced by the value
     * RefreshUtil.endFailedLoad returns.
     */
    private int page;
    public PropsMeViewHolder(Context context, ViewGroup parentView,int type) {
        super(context, parentView);
        this.type=type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_props_mall_me_view;
    }

    @Override
    public void init() {
        page = 1;
        RecyclerView mList = findViewById(R.id.m_list);
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);
        mList.addItemDecoration(new GridSpacingItemDecoration(3, DpUtil.dp2px(10),false));
        mList.setLayoutManager(new GridLayoutManager(mContext, 3));
        propsMallMeAdapter = new PropsMallMeAdapter();
        mList.setAdapter(propsMallMeAdapter);
        // loadEmptyView runs before tvEmptyTitle and inflate are used; that view then becomes the
        // adapter's empty view for when the grid has no items.
        loadEmptyView();
        tvEmptyTitle.setText("您暂无收到礼物");
        propsMallMeAdapter.setEmptyView(inflate);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Ends any load-more still in progress, so only the refresh indicator runs.
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // Likewise ends a running refresh before the next page is requested.
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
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
     * The parameter type is the mode, "NETWORK_REFRESH" or "NETWORK_LOAD_MORE", and it shadows the
     * field, so this.type is the category. The page field is read when the request is sent, so
     * callers set it first.
     */
    public void loadType(String type){
        HttpManager.getInstance().getPropListData(page, Constants.PAGE_SIZE, this.type, new HttpEngine.OnResponseCallback<HttpResponse.getPropsMeData>() {
            @Override
            public void onResponse(int code, @Nullable String errorMsg, @Nullable HttpResponse.getPropsMeData response) {
                if(code!=0){
                    ToastUtil.show(errorMsg);
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, type, page);
                    return;
                }
                PropsMeBean data = response.getData();
                List<PropsMeBean.DataBean> list = data.getData();
                if("NETWORK_REFRESH".equals(type)){
                    mSmartRefresh.finishRefresh();
                    propsMallMeAdapter.setNewData(list);
                }else{
                    propsMallMeAdapter.addData(list);
                }
                // Example: with per_page 20, a reply of 12 items is the last page, so load-more is
                // disabled; a reply of 20 keeps it enabled.
                if(list.size()<data.getPer_page()){
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }else{
                    mSmartRefresh.finishLoadMore();
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
    }

}
