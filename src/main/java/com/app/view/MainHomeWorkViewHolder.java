/*
 * Shows a paged list of chat groups with pull-to-refresh and load-more, and lets the user create
 * or join a group. The field page holds the page number shared by init, both refresh listeners,
 * createGroup and getGroupList. A refresh resets it to 1 and replaces the list; a load-more
 * increments it and appends. Tapping a row joins the group through the Tencent IM SDK and opens
 * ChatActivity for it. The add button opens AddGroupDialog, whose callback saves the group on the
 * server and then reloads page 1.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.GroupListAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.GroupListBean;
import com.app.dialog.AddGroupDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.ChatActivity;
import com.app.smyy.R;
import com.app.url.Constants;
import com.app.utils.IntentUtils;
import com.app.utils.LogUtils;
import com.app.utils.RefreshUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

public class MainHomeWorkViewHolder extends BaseViewHolder implements View.OnClickListener {
    private GroupListAdapter groupListAdapter;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Held so createGroup's response can dismiss the dialog that started it.
     */
    private AddGroupDialog addGroupDialog;
    /**
     * 1-based page index sent with each list request.
     */
    private int page;
    private ImageView addWork;

    public MainHomeWorkViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_work_view;
    }

    @Override
    public void init() {
        page = 1;
        addWork = findViewById(R.id.add_work);
        addWork.setOnClickListener(this);

        RecyclerView mGroupList = findViewById(R.id.m_group_list);
        mGroupList.setLayoutManager(new LinearLayoutManager(mContext));

        groupListAdapter = new GroupListAdapter();
        mGroupList.setAdapter(groupListAdapter);


        // The first page is requested as a refresh, so its response replaces the adapter's data.
        getGroupList("NETWORK_REFRESH");
        mSmartRefresh = findViewById(R.id.m_SmartRefresh);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Any running load-more is ended, so its spinner does not linger while the list is
                // replaced.
                mSmartRefresh.finishLoadMore();
                getGroupList("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and decremented again if the
                // request fails.
                page += 1;
                // Likewise ends any running refresh before the next page is appended.
                mSmartRefresh.finishRefresh();
                getGroupList("NETWORK_LOAD_MORE");
            }
        });
        groupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a non-null row is joined; a null item is ignored.
                final GroupListBean.DataBean bean = groupListAdapter.getItem(position);
                if (bean != null) {
                    // joinGroup is asynchronous; the chat opens from its callback, not right after
                    // this call.
                    V2TIMManager.getInstance().joinGroup(bean.getG_im_id(), "", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            //申请加群成功
                            LogUtils.e("addGroup success");
                            // Builds a group-type ChatInfo keyed by the group's IM id and titled
                            // with its name, and passes it to ChatActivity in the bundle under
                            // "ChatInfo".
                            ChatInfo groupChatInfo =new  ChatInfo();
                            groupChatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                            groupChatInfo.setId(bean.getG_im_id());
                            groupChatInfo.setChatName(bean.getG_title());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ChatInfo", groupChatInfo);
                            IntentUtils.startActivity(mContext, ChatActivity.class, bundle);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            //申请加群失败
                            LogUtils.e("addGroup err code = " + code + ", desc = " + desc);
                            // Error 10013 is handled like a successful join and opens the same
                            // chat; every other error is only logged.
                            if (code == 10013) {
                                ChatInfo groupChatInfo =new  ChatInfo();
                                groupChatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                                groupChatInfo.setId(bean.getG_im_id());
                                groupChatInfo.setChatName(bean.getG_title());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ChatInfo", groupChatInfo);
                                IntentUtils.startActivity(mContext, ChatActivity.class, bundle);

                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_work) {
            // A new dialog is built on each click and stored, so createGroup can close it after
            // the server accepts the group.
            addGroupDialog = new AddGroupDialog(mContext, new AddGroupDialog.GroupNameCallBack() {
                @Override
                public void setGroupName(String name, String brief, String avatar_url) {
                    createGroup(name, brief, avatar_url);
                }
            });
            addGroupDialog.show();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * 创建房间
     *
     * @param name       群名称
     * @param brief      群公告
     * @param avatar_url 群头像
     */
    public void createGroup(String name, String brief, String avatar_url) {
        // On a nonzero code the server message is shown and the dialog stays open for another try.
        // On success the dialog closes and the list restarts from page 1.
        HttpManager.getInstance().setGroupSave(avatar_url, name, brief, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                ToastUtil.show("创建成功");
                addGroupDialog.dismiss();
                page = 1;
                getGroupList("NETWORK_REFRESH");
            }
        });
    }

    /**
     * 获取用户房间列表
     */
    public void getGroupList(String loadType) {
        // Requests the current page with Constants.PAGE_SIZE rows. A loadType of "NETWORK_REFRESH"
        // replaces the adapter's data, and any other value appends to it.
        HttpManager.getInstance().getGroupList(page, Constants.PAGE_SIZE, new HttpEngine.OnResponseCallback<HttpResponse.getGroupData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getGroupData data) {
                if (code != 0) {
                    // On failure, page is replaced with whatever RefreshUtil.endFailedLoad returns
                    // for this loadType, and the list is left unchanged.
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, loadType, page);
                    ToastUtil.show(msg);
                    return;
                }
                GroupListBean groupListBean = data.getData();
                List<GroupListBean.DataBean> list = groupListBean.getData();
                if ("NETWORK_REFRESH".equals(loadType)) {
                    mSmartRefresh.finishRefresh();
                    groupListAdapter.setNewData(list);
                } else {
                    groupListAdapter.addData(list);
                }
                // A short page marks the end. For example, with per_page 20, a response of 13 rows
                // disables further load-more, while 20 rows leaves it enabled.
                if (list.size() < groupListBean.getPer_page()) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }

            }
        });
    }


}
