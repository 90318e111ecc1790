/*
 * Shows each group as two text lines, its title after a "话题名称：" label and its description after a
 * "话题介绍：" label.
 */
package com.app.adapter;

import com.app.bean.GroupListBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupListAdapter extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {
    public GroupListAdapter() {
        super(R.layout.layout_group_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean item) {
        helper.setText(R.id.tv_group_name, "话题名称：" + item.getG_title());
        helper.setText(R.id.tv_group_count, "话题介绍：" + item.getG_memo());

    }
}
