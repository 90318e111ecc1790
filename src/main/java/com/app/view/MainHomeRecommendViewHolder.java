/*
 * Shows a paged list of recommended posts with pull-to-refresh and load-more, and handles taps on
 * rows and their buttons. A refresh fetches page 1 and replaces the list. A load-more raises page
 * and appends, and on failure RefreshUtil.endFailedLoad decides the page to keep. Follow,
 * unfollow, setLive and removeLive call the server first and change the local items only after a
 * zero code. checkPostion remembers the last tapped row, so that detail changes posted on the
 * "qzDetail" bus are copied back into it.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.RecommendAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.QZDetailBean;
import com.app.bean.QzBean;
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
import com.app.utils.WxShareAndLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MainHomeRecommendViewHolder extends BaseViewHolder implements RecommendAdapter.ImageOnClick {

    private RecommendAdapter recommendAdapter;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Current page. A refresh sets it to 1, and a load-more raises it before the request.
     */
    private int page;
    /**
     * Row of the last item or child click. The "qzDetail" observer writes its changes into this
     * row.
     */
    private int checkPostion;

    public MainHomeRecommendViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }


    /**
     * Wires the click handlers and the refresh and load-more listeners, then fetches page 1 at
     * once. The first load starts here, not in loadData.
     */
    @Override
    public void init() {
        page = 1;
        RecyclerView recyclerView = findViewById(R.id.m_list);
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);
        List<String> data = new ArrayList<>();
        for (int i=0;i<6;i++){
            data.add("");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new RecommendAdapter();
        recommendAdapter.setImageOnClick(this);
        recyclerView.setAdapter(recommendAdapter);
        // Opens the detail screen with the item's N_id, and records the row so that changes coming
        // back from that screen update it.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            checkPostion=position;
            QZDetailBean qzDetailBean = (QZDetailBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", qzDetailBean.getN_id());
            IntentUtils.startActivity(mContext, QZDetailActivity.class, bundle);
        });
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            checkPostion=position;
            QZDetailBean qzDetailBean = (QZDetailBean) adapter.getItem(position);
            switch (view.getId()) {
                // A users_count of 0 means follow, and any other value means unfollow.
                case R.id.btn_isFollow:
                    if (qzDetailBean.getUsers_count() == 0) {
                        setFollow(qzDetailBean);
                    } else {
                        canleFollow(qzDetailBean);
                    }
                    break;
                // An up_count of 0 calls setLive, and any other value calls removeLive. The
                // position is passed so that only that row redraws.
                case R.id.btn_live:
                    if (qzDetailBean.getUp_count() == 0) {
                        setLive(qzDetailBean, position);
                    } else {
                        removeLive(qzDetailBean, position);
                    }
                    break;
                case R.id.m_user_heard:
                    Bundle bundle=new Bundle();
                    bundle.putString("uid",qzDetailBean.getN_u_id());
                    IntentUtils.startActivity(mContext,UserDetailActivity.class,bundle);
                    break;
                case R.id.btn_share:
                    WxShareAndLoginUtils.WxUrlShare(mContext,"http://www.share.example/",qzDetailBean.getU_nickname(),qzDetailBean.getU_nickname()+"邀请您加入"
                            ,R.mipmap.icon_logo,0);
                    break;
            }

        });
        // Resets page and closes any running load-more before fetching.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });
        // Closes any running refresh before fetching the next page.
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
            }
        });
        loadType("NETWORK_REFRESH");
        // Copies the comment nickname, up_count, comments and n_upnum from the posted bean into
        // the row at checkPostion and redraws it. The posted bean is taken to belong to that row.
        // The observer follows mContext's lifecycle.
        LiveEventBus
                .get("qzDetail", QZDetailBean.class)
                .observe((LifecycleOwner) mContext, new Observer<QZDetailBean>() {
                    @Override
                    public void onChanged(@Nullable QZDetailBean reData) {
                        if (recommendAdapter != null){
                            QZDetailBean item = recommendAdapter.getItem(checkPostion);
                            item.setComments_nickname(reData.getComments_nickname());
                            item.setUp_count(reData.getUp_count());
                            item.setComments(reData.getComments());
                            item.setN_upnum(reData.getN_upnum());
                            recommendAdapter.notifyItemChanged(checkPostion);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_recommend_view;
    }

    /**
     * Only runs the base behaviour, because the first fetch happens in init.
     */
    @Override
    public void loadData() {
        super.loadData();

    }


    /**
     * "NETWORK_REFRESH" replaces the list, and any other type appends to it. A page shorter than
     * per_page ends loading. For example, 7 rows with a per_page of 10 means no more data is
     * offered.
     */
    public void loadType(String type){
        HttpManager
                .getInstance()
                .getRecommendData(page, Constants.PAGE_SIZE, new HttpEngine.OnResponseCallback<HttpResponse.getQzData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getQzData data) {
                        if (code != 0) {
                            // endFailedLoad receives the layout, the type and the page, and
                            // returns the page number to keep.
                            page = RefreshUtil.endFailedLoad(mSmartRefresh, type, page);
                            ToastUtil.show(msg);
                            return;
                        }
                        QzBean qzBean=data.getData();
                        List<QZDetailBean> list = qzBean.getData();
                        if ("NETWORK_REFRESH".equals(type)){
                            mSmartRefresh.finishRefresh();
                            recommendAdapter.setNewData(list);
                        }else {
                            recommendAdapter.addData(list);
                        }
                        if (list.size()<qzBean.getPer_page()){
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            mSmartRefresh.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * On success, every row with the same N_u_id gets users_count 0 and redraws, because one
     * poster can have several posts in the list. The item is passed as the change payload.
     */
    public void canleFollow(QZDetailBean qzDetailBean){
        HttpManager
                .getInstance()
                .setUnFollow(qzDetailBean.getN_u_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        for (int i=0;i<recommendAdapter.getData().size();i++){
                            if (qzDetailBean.getN_u_id().equals(recommendAdapter.getData().get(i).getN_u_id())){
                                recommendAdapter.getData().get(i).setUsers_count(0);
                                recommendAdapter.notifyItemChanged(i,recommendAdapter.getData().get(i));
                            }
                        }
                    }
                });
    }

    /**
     * Same as canleFollow, but on success each matching row gets users_count 1.
     */
    public void setFollow(QZDetailBean qzDetailBean){
        HttpManager
                .getInstance()
                .setFollow(qzDetailBean.getN_u_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        for (int i=0;i<recommendAdapter.getData().size();i++){
                            if (qzDetailBean.getN_u_id().equals(recommendAdapter.getData().get(i).getN_u_id())){
                                recommendAdapter.getData().get(i).setUsers_count(1);
                                recommendAdapter.notifyItemChanged(i,recommendAdapter.getData().get(i));
                            }
                        }
                    }
                });
    }

    /**
     * On success, the item's up_count becomes 1 and n_upnum goes up by one, for example from 4 to
     * 5. Only the given position redraws.
     */
    public void setLive(QZDetailBean qzDetailBean,int postion){
        HttpManager
                .getInstance()
                .setLive(qzDetailBean.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        qzDetailBean.setUp_count(1);
                        qzDetailBean.setN_upnum(qzDetailBean.getN_upnum()+1);
                        recommendAdapter.notifyItemChanged(postion,qzDetailBean);
                    }
                });
    }

    /**
     * On success, the item's up_count becomes 0 and n_upnum goes down by one, for example from 5
     * to 4.
     */
    public void removeLive(QZDetailBean qzDetailBean,int postion){
        HttpManager
                .getInstance()
                .setUnLive(qzDetailBean.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        qzDetailBean.setUp_count(0);
                        qzDetailBean.setN_upnum(qzDetailBean.getN_upnum()-1);
                        recommendAdapter.notifyItemChanged(postion,qzDetailBean);
                    }
                });
    }

    /**
     * Passes the tapped view, the image URLs and the index on to showImage.
     */
    @Override
    public void imageClick(View view, List<String> imgUrls, int position) {
        showImage(view, imgUrls, position);
    }
}
