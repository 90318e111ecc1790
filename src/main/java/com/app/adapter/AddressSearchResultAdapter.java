/*
 * Binds search results, each a PiolBean wrapping a POI item, to rows that show its title, its
 * snippet and a check mark when the result is selected.
 */
package com.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.bean.PiolBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressSearchResultAdapter extends BaseQuickAdapter<PiolBean, BaseViewHolder> {
    public AddressSearchResultAdapter() {
        super(R.layout.layout_address_search_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PiolBean item) {
        ImageView iv_check = helper.getView(R.id.iv_check);

        // Both branches set the visibility, so a recycled row never keeps the check mark from an
        // earlier item.
        if (item.isCheck()) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }
        // Assumes getPoiItem() is non-null. The snippet fills the address line.
        helper.setText(R.id.tv_name, item.getPoiItem().getTitle());
        helper.setText(R.id.tv_address, item.getPoiItem().getSnippet());
    }
}
