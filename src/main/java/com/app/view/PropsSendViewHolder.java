/*
 * Works like PropsMeViewHolder but lists sent gifts in a single-column list. loadType fetches one
 * page of the category given to the constructor, replacing the list on refresh and appending to it
 * on load-more. page starts at 1, is reset by refresh and loadData and is advanced by load-more,
 * and a reply shorter than per_page stops further loading.
 */
package com.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.PropsMallSendAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.PropsMeBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;
import com.app.url.Constants;
import com.app.utils.RefreshUtil;
import com.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 送出的礼物
 */
public class PropsSendViewHolder extends BaseViewHolder implements View.OnClickListener {

    private SmartRefreshLayout mSmartRefresh;
    private int page;
    private PropsMallSendAdapter propsMallSendAdapter;
    /**
     * List category passed with every request; loadType's String parameter of the same name is the
     * load mode instead.
     */
    private int type;
    public PropsSendViewHolder(Context context, ViewGroup parentView,int type) {
        super(context, parentView);
        this.type=type;
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with PropsMeViewHolder, from which m_list and m_SmartRefresh are read.
        return R.layout.layout_props_mall_me_view;
    }

    @Override
    public void init() {
        page = 1;
        RecyclerView mList = findViewById(R.id.m_list);
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        propsMallSendAdapter = new PropsMallSendAdapter();
        mList.setAdapter(propsMallSendAdapter);
        loadEmptyView();
        tvEmptyTitle.setText("您暂无送出礼物");
        // The empty view shows the sent-gifts message whenever the list has no items.
        propsMallSendAdapter.setEmptyView(inflate);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request goes out, because loadType reads the field when
                // it builds the request.
                page++;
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

    public void loadType(String type){
        HttpManager.getInstance().getPropListData(page, Constants.PAGE_SIZE, this.type, new HttpEngine.OnResponseCallback<HttpResponse.getPropsMeData>() {
            @Override
            public void onResponse(int code, @Nullable String errorMsg, @Nullable HttpResponse.getPropsMeData response) {
                if(code!=0){
                    ToastUtil.show(errorMsg);
                    // On failure the page counter takes the value RefreshUtil.endFailedLoad
                    // returns for this mode, and the list is left untouched.
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, type, page);
                    return;
                }
                PropsMeBean data = response.getData();
                List<PropsMeBean.DataBean> list = data.getData();
                // A refresh replaces the list, so items from earlier pages are dropped, while
                // load-more appends to it.
                if("NETWORK_REFRESH".equals(type)){
                    mSmartRefresh.finishRefresh();
                    propsMallSendAdapter.setNewData(list);
                }else{
                    propsMallSendAdapter.addData(list);
                }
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
