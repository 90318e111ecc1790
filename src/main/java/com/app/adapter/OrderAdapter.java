/*
 * Fills each order row from an OrderDetailBean: order number, goods name, quantity prefixed with
 * x, and three prices prefixed with ￥. The order number and old price also carry fixed labels.
 */
package com.app.adapter;

import com.app.bean.OrderDetailBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.layout_order_item, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean item) {
        // Values are joined as strings, so a null field shows as the text null.
        helper.setText(R.id.tv_numOrder, "订单编号：" + item.getNumOrder())
                .setText(R.id.tv_goodsName, item.getGoodsName())
                .setText(R.id.tv_number, "x" + item.getNumber())
                .setText(R.id.tv_price, "￥" + item.getPrice())
                .setText(R.id.tv_oldPrice, "总计：￥" + item.getOldPrice())
                .setText(R.id.tv_totolPrice, "￥" + item.getTotolPrice());

    }
}
