/*
 * Lists the user's orders page by page, with pull-to-refresh and load-more, and opens the detail
 * screen for a tapped order. initView sets up the RecyclerView and its adapter with an empty-state
 * view, then requests page 1. initListener wires the refresh, load-more and item-click handlers.
 * Both refresh paths reset or advance the shared page counter before calling loadType, and its
 * callback either replaces or appends the adapter data and decides whether more pages remain. On
 * failure, RefreshUtil.endFailedLoad ends the refresh state and returns the page value to keep.
 */
package com.app.smyy;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.adapter.OrderAdapter;
import com.app.base.BaseActivity;
import com.app.bean.OrderDetailBean;
import com.app.bean.OrderListBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.url.Constants;
import com.app.utils.ActivityManager;
import com.app.utils.IntentUtils;
import com.app.utils.RefreshUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderListActivity extends BaseActivity {


    /**
     * Page to request next. It is 1 after a refresh, goes up by one before each load-more, and on
     * failure is replaced by what endFailedLoad returns.
     */
    private int page;
    private OrderAdapter orderAdapter;
    @BindView(R.id.m_list)
    RecyclerView mList;
    @BindView(R.id.m_SmartRefresh)
    SmartRefreshLayout mSmartRefresh;

    @Override
    public int initLayoutView() {
        return R.layout.activity_order_list;
    }


    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("订单管理");
        mList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter();
        mList.setAdapter(orderAdapter);

        // The empty-view fields used here are inherited, and the adapter shows that view whenever
        // its list has no items.
        loadEmptyView();
        tvEmptyTitle.setText("暂无订单");
        orderAdapter.setEmptyView(inflate);
        page = 1;
        // The first load takes the refresh path, so the adapter's data is replaced rather than
        // appended.
        loadType("NETWORK_REFRESH");
    }

    @Override
    public void initListener() {
        super.initListener();
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any running load-more so that only the refresh is in progress.
                page = 1;
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so after page 2 has loaded this asks
                // for page 3.
                page++;
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is cast to OrderDetailBean, and its OId becomes the "orderId"
                        // extra that OrderDatailActivity reads.
                        OrderDetailBean orderBean = (OrderDetailBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderBean.getOId());
                        IntentUtils.startActivity(OrderListActivity.this, OrderDatailActivity.class, bundle);
            }
        });


    }

    /**
     * "NETWORK_REFRESH" replaces the list, and any other value is treated as load-more. The page
     * field is read when the request is sent.
     */
    public void loadType(final String loadType) {

        HttpManager.getInstance().getOrderList(page, Constants.PAGE_SIZE, new HttpEngine.OnResponseCallback<HttpResponse.getOrderData>() {
            @Override
            public void onResponse(int statusCode, @Nullable String message, @Nullable HttpResponse.getOrderData content) {
                if (statusCode == 0) {
                    OrderListBean orderListBean = content.getData();
                    List<OrderDetailBean> data = orderListBean.getData();
                    // A refresh ends the refresh spinner and swaps in the new list, while
                    // load-more appends to the existing items.
                    if ("NETWORK_REFRESH".equals(loadType)) {
                        mSmartRefresh.finishRefresh();
                        orderAdapter.setNewData(data);
                    } else {
                        orderAdapter.addData(data);
                    }
                    // A page shorter than per_page is treated as the last one. With per_page 10,
                    // getting 7 items turns off further load-more, while getting exactly 10 leaves
                    // it on.
                    if (data.size() < orderListBean.getPer_page()) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefresh.finishLoadMore();
                    }
                } else {
                    ToastUtil.show(message);
                    // The helper's return value becomes the new page, so the counter after a
                    // failure depends on the load type passed in.
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, loadType, page);
                }
            }
        });
    }

}
