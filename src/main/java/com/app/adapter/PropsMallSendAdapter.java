/*
 * Binds one prop record per row: the icon, a title that joins the prop name and the give_prop
 * nickname with 送给, the creation time as given, and the price followed by 元.
 */
package com.app.adapter;

import android.widget.ImageView;

import com.app.bean.PropsMeBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PropsMallSendAdapter extends BaseQuickAdapter<PropsMeBean.DataBean, BaseViewHolder> {
    public PropsMallSendAdapter() {
        super(R.layout.layout_mprops_mall_send_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropsMeBean.DataBean item) {
        ImageView m_icon = helper.getView(R.id.m_icon);
        ImgLoader.display(mContext, item.getPpImg(), m_icon);
        PropsMeBean.DataBean.GivePropBean give_prop = item.getGive_prop();


        // Needs a non-null give_prop; null name or nickname fields appear as the text null in the
        // joined title.
        helper.setText(R.id.tv_title, item.getUup_pp_name() + "送给" + give_prop.getU_nickname());
        helper.setText(R.id.tv_add_time, item.getCreate_time());
        helper.setText(R.id.tv_price, item.getUup_pp_price() + "元");


    }
}
