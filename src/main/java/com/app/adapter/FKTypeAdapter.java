/*
 * Renders each FkTypeBean as a rounded label showing its title, coloured by the bean's check flag.
 * A checked item gets a teal background with white text, and an unchecked one gets light grey with
 * dark grey text.
 */
package com.app.adapter;

import android.graphics.Color;

import com.app.bean.FkTypeBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

public class FKTypeAdapter extends BaseQuickAdapter<FkTypeBean, BaseViewHolder> {
    public FKTypeAdapter() {
        super(R.layout.layout_fk_type_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FkTypeBean item) {
        RoundTextView rtv_title = helper.getView(R.id.tv_title);

        rtv_title.setText(item.getTitle());

        // The background colour of a RoundTextView is set through its delegate, not through
        // setBackgroundColor on the view.
        RoundViewDelegate delegates = rtv_title.getDelegate();

//        设置背景色
        if (item.isCheck()) {
            delegates.setBackgroundColor(Color.parseColor("#22C0BD"));
            rtv_title.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            delegates.setBackgroundColor(Color.parseColor("#EEEEEE"));
            rtv_title.setTextColor(Color.parseColor("#555555"));

        }
    }
}
