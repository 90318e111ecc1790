/*
 * Binds membership price options, each showing a name, an original price and a current price. The
 * checked option gets a 1dp orange outline and, when its original price is higher, a savings badge
 * computed from the two price strings. Unchecked options lose the outline and hide the badge.
 */
package com.app.adapter;

import android.graphics.Color;
import android.view.View;

import com.app.bean.VipPriceBean;
import com.app.smyy.R;
import com.app.utils.DpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

import java.text.DecimalFormat;

public class VipPriceAdapter extends BaseQuickAdapter<VipPriceBean, BaseViewHolder> {
    public VipPriceAdapter() {
        super(R.layout.layout_vip_price_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPriceBean item) {
        helper.setText(R.id.tv_title, item.getMpName());
        helper.setText(R.id.tv_originPrice, item.getMpOriginalPrice());
        helper.setText(R.id.tv_price, item.getMpPrice());
        RoundTextView mcha_price = helper.getView(R.id.tv_cha_price);


        RoundLinearLayout mvip_bg = helper.getView(R.id.m_vip_bg);
        RoundViewDelegate delegate = mvip_bg.getDelegate();

        if (item.getCheck()) {
            delegate.setStrokeColor(Color.parseColor("#FFAB31"));
            delegate.setStrokeWidth(DpUtil.dp2px(1));
            // Both prices must be numeric strings or Double.valueOf throws NumberFormatException;
            // for example, 30 and 18.5 give 11.5.
            double yj = Double.valueOf(item.getMpOriginalPrice()) - Double.valueOf(item.getMpPrice());
            if (yj > 0) {
                // The difference passes through a string only to reach setPrice, which turns 11.5
                // into "11.50".
                String cz = setPrice(String.valueOf(yj));
                mcha_price.setVisibility(View.VISIBLE);
                mcha_price.setText("立省" + cz + "元");
            } else {
                mcha_price.setVisibility(View.INVISIBLE);
            }
        } else {
            // Width 0 clears the outline that a recycled checked row would otherwise keep.
            delegate.setStrokeWidth(DpUtil.dp2px(0));
            mcha_price.setVisibility(View.INVISIBLE);
        }
    }

    public String setPrice(String price) {
        // Always at least one integer digit and exactly two decimals; for example, 0.5 gives
        // "0.50".
        DecimalFormat myformat = new DecimalFormat("#####0.00");
        return myformat.format(Double.parseDouble(price));
    }
}
