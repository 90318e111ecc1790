/*
 * Shows home-feed messages as chat bubbles, using a left layout or a right layout chosen by
 * HomeMessageTypeBean's item type. Each bind inflates a content view for the message kind, either
 * text rendered through TextRender or an image loaded by ImgLoader. It then swaps that view into
 * the bubble's view_group container. Left-hand messages also show the sender's name and city,
 * while both sides show the avatar.
 */
package com.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.HomeMessageBean;
import com.app.bean.HomeMessageTypeBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.app.utils.TextRender;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeNearAdapter extends BaseMultiItemQuickAdapter<HomeMessageTypeBean, BaseViewHolder> {

    /**
     * Holds the content view inflated in the current bind. The field is shared across binds, so it
     * keeps the view from the last bind until it is reassigned.
     */
    private View inflate;
    private CircleImageView mUserHeard;

    public HomeNearAdapter() {
        super(null);
        // The view type returned by each HomeMessageTypeBean must be LEFT or RIGHT, or the base
        // adapter has no layout registered for it.
        addItemType(HomeMessageTypeBean.LEFT, R.layout.layout_message_left_view);
        addItemType(HomeMessageTypeBean.RIGHT, R.layout.layout_message_right_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMessageTypeBean item) {
        HomeMessageBean.DataBean messageBean = item.getMessageBean();

        // 1：文字消息，2：图片消息
        switch (messageBean.getMessageType()) {
            // For message type 1 the content is text. Type 2 treats the content as an image URL.
            case 1:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_message_text_view, null);
                TextView tv_count = inflate.findViewById(R.id.tv_count);

                tv_count.setText(TextRender.renderVideoComment(messageBean.getContent()));

                break;
            case 2:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_message_img_view, null);

                ImageView iv_count = inflate.findViewById(R.id.iv_count);
                ImgLoader.display(mContext, messageBean.getContent(), iv_count);

                break;
        }

        // Both bubble layouts must contain a FrameLayout with this id to host the content view.
        FrameLayout view_group = helper.getView(R.id.view_group);

        // 复用的条目先清掉旧内容
        view_group.removeAllViews();
        view_group.addView(inflate);


        // This switch uses the row's view type, not the message type, so the text and image kinds
        // both get the same header handling.
        switch (helper.getItemViewType()) {
            case HomeMessageTypeBean.LEFT:
                helper.setText(R.id.tv_name, messageBean.getNickname());
                helper.setText(R.id.tv_address, messageBean.getCity());
                mUserHeard = helper.getView(R.id.m_user_heard);
                ImgLoader.display(mContext, messageBean.getHeadimg(), mUserHeard);

                break;
            case HomeMessageTypeBean.RIGHT:
                mUserHeard = helper.getView(R.id.m_user_heard);
                ImgLoader.display(mContext, messageBean.getHeadimg(), mUserHeard);

                break;

        }

    }
}
