package com.app.adapter;

import android.widget.ImageView;

import com.app.bean.FollowListBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A followed user's row: avatar, nickname, signature and a follow-state icon.
 */
public class FollowAdapter extends BaseQuickAdapter<FollowListBean.DataBean, BaseViewHolder> {
    public FollowAdapter() {
        super(R.layout.layout_follow_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListBean.DataBean item) {
        helper.setText(R.id.tv_user_name, item.getU_nickname());
        // The "[签名]" prefix is added only when the signature is non-null and non-empty; otherwise
        // the text is cleared, so a recycled row does not keep another user's signature.
        if (item.getU_sign() != null && !item.getU_sign().isEmpty())
            helper.setText(R.id.tv_user_sin, "[签名]" + item.getU_sign());
        else
            helper.setText(R.id.tv_user_sin, "");

//        关注状态图标
        ImageView iv_isfollow = helper.getView(R.id.iv_isfollow);


        // A getUtu_id() of exactly 1 shows icon_is_follow1. Any other value shows icon_is_follow.
        if (item.getUtu_id() == 1) {
            iv_isfollow.setImageResource(R.mipmap.icon_is_follow1);
        } else {
            iv_isfollow.setImageResource(R.mipmap.icon_is_follow);

        }

//        加载头像
        CircleImageView m_user_heard = helper.getView(R.id.m_user_heard);

        ImgLoader.displayAvatar(mContext, item.getU_headimg(), m_user_heard);

        // Taps on the follow icon go to the adapter's child-click listener along with the row
        // position.
        helper.addOnClickListener(R.id.iv_isfollow);

    }
}
