/*
 * Binds one prop record per row: the prop's image, name and price followed by 元, plus the avatar
 * and nickname taken from the nested get_prop object.
 */
package com.app.adapter;

import android.widget.ImageView;

import com.app.bean.PropsMeBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class PropsMallMeAdapter extends BaseQuickAdapter<PropsMeBean.DataBean, BaseViewHolder> {
    public PropsMallMeAdapter() {
        super(R.layout.layout_mprops_mall_me_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropsMeBean.DataBean item) {
        // get_prop is used without a null check, so every item bound here needs a non-null
        // get_prop.
        PropsMeBean.DataBean.GetPropBean get_prop = item.getGet_prop();
        ImageView m_icon = helper.getView(R.id.m_icon);
        ImgLoader.display(mContext, item.getPpImg(), m_icon);

        CircleImageView m_user_heard = helper.getView(R.id.m_user_heard);
        ImgLoader.displayAvatar(mContext, get_prop.getU_headimg(), m_user_heard);
        helper.setText(R.id.tv_user_name, get_prop.getU_nickname());
        helper.setText(R.id.tv_title, item.getUup_pp_name());
        helper.setText(R.id.tv_price, item.getUup_pp_price() + "元");


    }
}
