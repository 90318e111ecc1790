/*
 * Home friends tab: a RecyclerView of friends with an empty view, per-row chat, gift and delete
 * actions, and a reload on each loadData. A chat tap opens ChatActivity for that friend. A gift
 * tap fetches the user's own props and opens a GiftDialog, and the prop chosen there is sent by
 * sendGif. A delete tap calls deleteFirend. The giftDialog field links the dialog opened on a tap
 * to sendGif, which closes it after a successful send. Every server callback shows the server
 * message and stops on a non-zero code.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.HomeFirentAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.FirentListBean;
import com.app.bean.PropsMeMallBean;
import com.app.dialog.GiftDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.ChatActivity;
import com.app.smyy.R;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

public class HomeFirentViewHolder extends BaseViewHolder {

    /**
     * Created in init; loadFirentList checks it for null before setting data.
     */
    private HomeFirentAdapter homeFirentAdapter;
    /**
     * The dialog from the latest gift tap; it is replaced on each tap that finds props.
     */
    private GiftDialog giftDialog;

    public HomeFirentViewHolder(Context mContext, ViewGroup viewGroup) {
        super(mContext, viewGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_firent_view;
    }

    @Override
    public void init() {
        RecyclerView mList = findViewById(R.id.m_list);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        homeFirentAdapter = new HomeFirentAdapter();
        mList.setAdapter(homeFirentAdapter);
        loadEmptyView();

        tvEmptyTitle.setText("暂无好友,赶紧去添加吧~");

        // The adapter shows the inherited inflate view whenever its data is empty, with the title
        // set just above.
        homeFirentAdapter.setEmptyView(inflate);
        homeFirentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read at the clicked position when the click happens.
                FirentListBean item = (FirentListBean) adapter.getItem(position);
                // Taps on child ids other than these three do nothing.
                switch (view.getId()) {
                    case R.id.chat_line:
                        ChatInfo chatInfo = new ChatInfo();
                        // Friends always open as one-to-one chats keyed by u_id, under the same
                        // ChatInfo bundle key that the conversation list uses.
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setId(item.getU_id());
                        chatInfo.setChatName(item.getU_nickname());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ChatInfo", chatInfo);
                        IntentUtils.startActivity(mContext, ChatActivity.class, bundle);
                        break;
                    case R.id.send_gif:
                        //送道具
                        HttpManager.getInstance().getMePropData(1, 1000, new HttpEngine.OnResponseCallback<HttpResponse.getPropsMeMallData>() {
                            @Override
                            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getPropsMeMallData data) {
                                if (code != 0) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                List<PropsMeMallBean.DataBean> list = data.getData().getData();
                                if (list.size() > 0) {
                                    giftDialog = new GiftDialog(mContext, list, 1, new GiftDialog.SendCallBack() {
                                        @Override
                                        public void send(PropsMeMallBean.DataBean dataBean) {
                                            // The chosen prop's utp_id is sent as a string to the
                                            // friend captured from the tapped row.
                                            String utpId = String.valueOf(dataBean.getUtp_id());
                                            sendGif(item.getU_id(), utpId);
                                        }
                                    });
                                    giftDialog.show();
                                } else {
                                    ToastUtil.show("您暂无道具可使用,赶紧去购买吧~");
                                }
                            }
                        });

                        break;
                    case R.id.ll_delete:
                        //删除好友
                        deleteFirend(item.getU_id());
                        break;
                }
            }
        });
    }

    // 删除好友
    public void deleteFirend(String friend_u_id) {
        // The row is removed only after the server confirms. It is found again by the friend's
        // id, as the list may have been reloaded since the tap. On failure the list is left as it
        // was.
        HttpManager.getInstance().removeFriend(friend_u_id, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // A linear scan by id that removes only the first match; if the friend is no
                // longer listed, nothing changes.
                for (int postion = 0; postion < homeFirentAdapter.getData().size(); postion++) {
                    if (friend_u_id.equals(homeFirentAdapter.getData().get(postion).getU_id())) {
                        homeFirentAdapter.remove(postion);
                        // Redraws the whole list after removing the single row.
                        homeFirentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }


    /**
     * The dialog is closed only on success; on failure it stays open and the server's message is
     * shown.
     */
    public void sendGif(String friend_u_id, String utpId) {
        HttpManager.getInstance().sendGif(friend_u_id, utpId, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                ToastUtil.show("赠送成功");
                if (giftDialog != null) {
                    giftDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Every loadData fetches the full friend list again.
        loadFirentList();
    }


    public void loadFirentList() {

        HttpManager.getInstance().getFriendList(new HttpEngine.OnResponseCallback<HttpResponse.getFirentsListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getFirentsListData data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }

                if (homeFirentAdapter != null) {
                    // Replaces all rows at once; an empty result brings up the empty view set in
                    // init.
                    homeFirentAdapter.setNewData(data.getData());
                }


            }
        });
    }


}
