/*
 * Shows one prop per row with its name, its price followed by 元, and its icon. A selected item
 * gets an orange border 1 dp wide.
 */
package com.app.adapter;

import android.widget.ImageView;

import com.app.bean.PropsMallBean;
import com.app.smyy.R;
import com.app.utils.DpUtil;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;

public class PropsMallAdapter extends BaseQuickAdapter<PropsMallBean, BaseViewHolder> {
    public PropsMallAdapter() {
        super(R.layout.layout_mprops_mall_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropsMallBean item) {
        helper.setText(R.id.tv_title, item.getPpName());
        helper.setText(R.id.tv_price, item.getPpPrice() + "元");
        ImageView m_icon = helper.getView(R.id.m_icon);
        ImgLoader.display(mContext, item.getPpImg(), m_icon);

        RoundLinearLayout m_props_bg = helper.getView(R.id.m_props_bg);
        RoundViewDelegate txt_delegate = m_props_bg.getDelegate();
        // Unselected rows get stroke width 0 because a recycled row keeps the previous item's
        // border on its delegate. The orange color can stay set, since it does not show at width
        // 0.
        if (item.isChcek()) {
            txt_delegate.setStrokeColor(mContext.getResources().getColor(R.color.oringe));
            txt_delegate.setStrokeWidth(DpUtil.dp2px(1));
        } else {
            txt_delegate.setStrokeWidth(DpUtil.dp2px(0));
        }
    }
}
