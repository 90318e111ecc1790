/*
 * Binds each AddressBean to a plain row showing its district name, and serves as the inner list
 * for ordinary sections of AddressKeyAdapter.
 */
package com.app.adapter;

import com.app.bean.AddressBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressSelectAdapter() {
        super(R.layout.layout_address_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_adddress_name, item.getDistrict_name());
    }
}
