/*
 * Binds a friend entry to a row showing an avatar, a display name and a signature line. It
 * registers the chat, delete and send-gift views as child click targets, which the caller handles
 * through the adapter's child-click listener.
 */
package com.app.adapter;

import com.app.bean.FirentListBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFirentAdapter extends BaseQuickAdapter<FirentListBean, BaseViewHolder> {
    public HomeFirentAdapter() {
        super(R.layout.layout_home_firent_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirentListBean item) {
        CircleImageView circleImageView = helper.getView(R.id.m_user_heard);

        ImgLoader.displayAvatar(mContext, item.getU_headimg(), circleImageView);
        // The friend memo wins when it is non-null and non-empty. Otherwise the nickname is shown,
        // so a memo of "" falls back to the nickname.
        if (item.getUtf_memo() != null) {
            if (!item.getUtf_memo().isEmpty()) {
                helper.setText(R.id.tv_name, item.getUtf_memo());
            } else {
                helper.setText(R.id.tv_name, item.getU_nickname());
            }
        } else {
            helper.setText(R.id.tv_name, item.getU_nickname());

        }
        // A null or empty signature both show the same placeholder text, and any other signature
        // is shown as it is.
        if (item.getU_sign() != null) {
            helper.setText(R.id.tv_sin, !item.getU_sign().equals("") ? item.getU_sign() : "[签名]该用户还没有设置签名");
        } else {
            helper.setText(R.id.tv_sin, "[签名]该用户还没有设置签名");
        }

        // These ids must exist in the item layout for the child-click callbacks to fire.
        helper.addOnClickListener(R.id.chat_line);
        helper.addOnClickListener(R.id.ll_delete);
        helper.addOnClickListener(R.id.send_gif);

    }
}
