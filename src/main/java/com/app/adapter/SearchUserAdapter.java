package com.app.adapter;

import com.app.bean.SearchBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchUserAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchUserAdapter() {
        super(R.layout.layout_search_user_item_view, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        SearchBean.DataBean dataBean = item.getData();
        helper.setText(R.id.tv_user_name, dataBean.getU_nickname());
        // Only a non-null, non-empty signature is written, with the label prefix. Otherwise this
        // text view is cleared, so a recycled row does not keep another user's signature.
        if (dataBean.getU_sign() != null && !dataBean.getU_sign().isEmpty()) {
            helper.setText(R.id.tv_user_sin, "[签名]" + dataBean.getU_sign());
        } else {
            helper.setText(R.id.tv_user_sin, "");
        }
        CircleImageView mimg = helper.getView(R.id.m_user_heard);
        ImgLoader.displayAvatar(mContext, dataBean.getU_headimg(), mimg);
    }
}
