/*
 * Binds each MeClassBean to a row, loading its image URL into m_img through ImgLoader and setting
 * its title text.
 */
package com.app.adapter;

import android.widget.ImageView;

import com.app.bean.MeClassBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MeClassAdapter extends BaseQuickAdapter<MeClassBean, BaseViewHolder> {
    public MeClassAdapter() {
        // Starts with no data; items are supplied later through the base adapter's data setters.
        super(R.layout.layout_me_class_item, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeClassBean item) {
        ImageView mImg = helper.getView(R.id.m_img);
        ImgLoader.display(mContext, item.getImg(), mImg);
        helper.setText(R.id.m_title, item.getTitle());

    }
}
