/*
 * Binds each AddressBean's district name into the compact top-item layout used by the grid
 * sections ("#" and "热") of AddressKeyAdapter.
 */
package com.app.adapter;

import com.app.bean.AddressBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressTopSelectAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressTopSelectAdapter() {
        super(R.layout.layout_top_address_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_adddress_name, item.getDistrict_name());

    }
}
