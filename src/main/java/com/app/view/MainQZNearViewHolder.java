/*
 * Shows the nearby circle feed in a pull-to-refresh list, fetching pages from getNearQzData and
 * merging them into a QzAdapter. init wires the list, click handlers, refresh and load-more
 * listeners and two event-bus observers, then starts the first load itself, while loadData adds
 * nothing beyond the base class. The page field carries paging state: refresh and "city" events
 * reset it to 1, and load-more increments it before the request. Like and unlike requests from
 * LiveDialog update the tapped item in place instead of reloading.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.QzAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.QZDetailBean;
import com.app.bean.QzBean;
import com.app.bean.UserInfoBean;
import com.app.dialog.LiveDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.QZDetailActivity;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.app.url.Constants;
import com.app.utils.IntentUtils;
import com.app.utils.RefreshUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MainQZNearViewHolder extends BaseViewHolder implements QzAdapter.ImageOnClick {
    /**
     * Latest dialog opened from an action button; the like and unlike success handlers close
     * whatever it holds at that moment.
     */
    private LiveDialog liveDialog;
    private SmartRefreshLayout mSmartRefresh;
    private QzAdapter qzAdapter;
    private int checkPostion;
    /**
     * Next page to request; reset to 1 at the end of init, on refresh and on "city" events.
     */
    private int page;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_qz_near_view;
    }

    public MainQZNearViewHolder(@NonNull Context context, @Nullable ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        RecyclerView mList = findViewById(R.id.m_list);
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);
        DividerItemDecoration decor = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        mList.addItemDecoration(decor);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        qzAdapter = new QzAdapter();
        // With stable ids, RecyclerView matches rows by the adapter's getItemId, so each post
        // needs a fixed id for updates to land on the right view.
        qzAdapter.setHasStableIds(true);
        qzAdapter.setImageOnClick(this);
        mList.setAdapter(qzAdapter);
        // loadEmptyView is called before tvEmptyTitle and inflate are used; the adapter shows that
        // view while its data list is empty.
        loadEmptyView();
        tvEmptyTitle.setText("暂无圈子~");
        qzAdapter.setEmptyView(inflate);
        qzAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                checkPostion = position;
                QZDetailBean item = (QZDetailBean) adapter.getItem(position);
                // The avatar opens the poster's profile by uid; the action button opens a
                // LiveDialog that calls back into setLive or deleteLive with this item and
                // position.
                switch (view.getId()) {
                    case R.id.m_user_heard:
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", item.getN_u_id());
                        IntentUtils.startActivity(mContext, UserDetailActivity.class, bundle);
                        break;
                    case R.id.m_cz_btn:
                        // Stored in the field so the request callbacks can dismiss it once the
                        // server confirms.
                        liveDialog = new LiveDialog(mContext, item, new LiveDialog.LiveCallBack() {
                            @Override
                            public void removeLive() {
                                deleteLive(item, position);
                            }

                            @Override
                            public void addLive() {
                                setLive(item, position);
                            }
                        });
                        liveDialog.show();
                        break;
                }
            }
        });
        qzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPostion = position;
                QZDetailBean item = (QZDetailBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // QZDetailActivity gets the post id as an int under "id".
                bundle.putInt("id", item.getN_id());
                IntentUtils.startActivity(mContext, QZDetailActivity.class, bundle);
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 and any load-more indicator is closed before the refresh request
                // goes out.
                page = 1;
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves forward first; a failed load hands it to
                // RefreshUtil.endFailedLoad and stores the result.
                page++;
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
            }
        });
        // mContext must be a LifecycleOwner or the cast throws; the observer lives as long as that
        // owner.
        LiveEventBus.get("qzDetail", QZDetailBean.class).observe((LifecycleOwner) mContext, new Observer<QZDetailBean>() {
            @Override
            public void onChanged(@Nullable QZDetailBean qzDetailBean) {
                if (qzAdapter != null) {
                    // Each loaded post whose numeric n_id matches the event copies its like names,
                    // up_count and comments and is redrawn; the loop does not stop at the first
                    // match.
                    for (int index = 0; index < qzAdapter.getData().size(); index++) {
                        if (qzAdapter.getData().get(index).getN_id() == qzDetailBean.getN_id()) {
                            QZDetailBean item = qzAdapter.getData().get(index);
                            item.setComments_nickname(qzDetailBean.getComments_nickname());
                            item.setUp_count(qzDetailBean.getUp_count());
                            item.setComments(qzDetailBean.getComments());
                            qzAdapter.notifyItemChanged(index);
                        }
                    }
                }
            }
        });
        LiveEventBus.get("city", String.class).observe((LifecycleOwner) mContext, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A "city" event restarts paging and replaces the list with the first page.
                page = 1;
                loadType("NETWORK_REFRESH");
            }
        });
        // Runs after all listeners are set, so the first response finds the adapter and refresh
        // layout ready.
        page = 1;
        loadType("NETWORK_REFRESH");
    }

    @Override
    public void loadData() {
        // Only the base behaviour runs here; the first fetch already happens at the end of init.
        super.loadData();
    }

    /**
     * A refresh replaces the data. Any other load type appends to it. A nonzero code shows the
     * error and ends the indicator, leaving the list unchanged.
     */
    public void loadType(String loadType) {
        // The nearby request takes only the page number and fixed page size; a nonzero code in the
        // callback means failure.
        HttpManager.getInstance().getNearQzData(page, Constants.PAGE_SIZE, new HttpEngine.OnResponseCallback<HttpResponse.getQzData>() {
            @Override
            public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.getQzData response) {
                if (code != 0) {
                    ToastUtil.show(error);
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, loadType, page);
                    return;
                }
                // On success the response is used without a null check; its QzBean holds this
                // page's posts and per_page.
                QzBean qzBean = response.getData();
                List<QZDetailBean> qzDetailBeans = qzBean.getData();
                if ("NETWORK_REFRESH".equals(loadType)) {
                    mSmartRefresh.finishRefresh();
                    qzAdapter.setNewData(qzDetailBeans);
                } else {
                    qzAdapter.addData(qzDetailBeans);
                }
                // Fewer posts than per_page ends paging: with per_page 10, 4 posts turn off
                // load-more, while 10 posts keep it on, so the following request may come back
                // empty.
                if (qzDetailBeans.size() < qzBean.getPer_page()) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * On a confirmed like, up_count is set to 1, the current user's nickname is appended to the
     * like names, the row is redrawn with the item as payload and the dialog is closed; a failure
     * only shows the error.
     */
    public void setLive(QZDetailBean item, int postion) {
        HttpManager.getInstance().setLive(item.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.Strings response) {
                if (code != 0) {
                    ToastUtil.show(error);
                    return;
                }
                item.setUp_count(1);
                item.getComments_nickname().add(HttpManager.getInstance().getUserData().getuNickname());
                qzAdapter.notifyItemChanged(postion, item);
                liveDialog.dismiss();
            }
        });
    }

    /**
     * On a confirmed unlike, all entries equal to the current user's nickname are removed,
     * up_count is set to 0, the row is redrawn and the dialog is closed.
     */
    public void deleteLive(QZDetailBean item, int postion) {
        HttpManager.getInstance().setUnLive(item.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String error, @Nullable HttpResponse.Strings response) {
                if (code != 0) {
                    ToastUtil.show(error);
                    return;
                }
                UserInfoBean userData = HttpManager.getInstance().getUserData();
                List<String> comments_nickname = item.getComments_nickname();
                for (int index = 0; index < comments_nickname.size(); index++) {
                    if (comments_nickname.get(index).equals(userData.getuNickname())) {
                        // Stepping index back after remove makes the loop recheck the same slot,
                        // so adjacent duplicates such as ["me","me"] are both removed.
                        comments_nickname.remove(index--);
                    }
                }
                item.setUp_count(0);
                qzAdapter.notifyItemChanged(postion, item);
                liveDialog.dismiss();
            }
        });
    }

    @Override
    public void imageClick(View v, List<String> list, int postion) {
        showImage(v, list, postion);
    }
}
