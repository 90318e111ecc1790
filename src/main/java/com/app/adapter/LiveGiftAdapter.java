/*
 * Binds gift items for one page of the gift panel, showing each gift's image and name. A green
 * 2-unit stroke marks the gift whose check flag is set. LiveGiftPagerAdapter creates one instance
 * of this adapter per page and toggles the check flags across all pages.
 */
package com.app.adapter;

import com.app.bean.PropsMeMallBean;
import com.app.custom.RatioRoundImageView;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;

import java.util.List;

public class LiveGiftAdapter extends BaseQuickAdapter<PropsMeMallBean.DataBean, BaseViewHolder> {


    private int mCheckedPosition = -1;
    /**
     * Holds the same list the pager passes to setNewData. The binding code in convert reads only
     * the item given to it.
     */
    private List<PropsMeMallBean.DataBean> mList;

    public LiveGiftAdapter(List<PropsMeMallBean.DataBean> list) {
        super(R.layout.layout_livegif_item, null);
        this.mList = list;


    }

    @Override
    protected void convert(BaseViewHolder helper, PropsMeMallBean.DataBean t) {
        RatioRoundImageView m_img = helper.getView(R.id.m_img);

        ImgLoader.display(mContext, t.getUtp_pp_img(), m_img);

        helper.setText(R.id.tv_name, t.getUtp_pp_name());

        RoundLinearLayout gif_bg = helper.getView(R.id.gif_bg);
        RoundViewDelegate delegate = gif_bg.getDelegate();
        // The stroke width is reset to 0 for unchecked items, so a recycled cell drops the
        // highlight of its previous item.
        if (t.isCheck()) {
            delegate.setStrokeWidth(2);
            delegate.setStrokeColor(mContext.getResources().getColor(R.color.green));
        } else {
            delegate.setStrokeWidth(0);
        }
    }
}
