/*
 * Shows a user's tags in the shared tag layout, with a close button whose visibility follows the
 * isDelete flag.
 */
package com.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.bean.UserTagBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TagUserAdapter extends BaseQuickAdapter<UserTagBean, BaseViewHolder> {
    /**
     * One flag for every row. setDelete only stores it, so rows already bound keep their old state
     * until they are rebound.
     */
    public boolean isDelete;

    public TagUserAdapter() {
        super(R.layout.layout_tag_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTagBean item) {
        ImageView mDelete = helper.getView(R.id.btn_close);
        if (isDelete) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so tag size stays the same in both modes.
            mDelete.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_tag_name, item.getUtt_t_name());
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
