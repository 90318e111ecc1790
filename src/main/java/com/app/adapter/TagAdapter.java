/*
 * Binds each TagListBean to a row of layout_tag_item and shows only its name; the layout's close
 * button keeps its inflated state.
 */
package com.app.adapter;

import com.app.bean.TagListBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TagAdapter extends BaseQuickAdapter<TagListBean, BaseViewHolder> {
    public TagAdapter() {
        super(R.layout.layout_tag_item, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, TagListBean item) {
        helper.setText(R.id.tv_tag_name, item.getT_name());
    }
}
