/*
 * Fills a grid of picked image paths or URLs, where an empty string marks the add-image slot that
 * shows an icon instead of a picture.
 */
package com.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UpImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UpImgAdapter() {
        super(R.layout.layout_upimg_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mdelete = helper.getView(R.id.m_delete);
        ImageView imgs = helper.getView(R.id.m_img);
        // A null item leaves both views as they were. An empty item shows the add icon and hides
        // delete.
        if (item != null) {
            if (!item.isEmpty()) {
                mdelete.setVisibility(View.VISIBLE);
                ImgLoader.display(mContext, item, imgs);
            } else {
                imgs.setImageResource(R.mipmap.icon_add_img);
                mdelete.setVisibility(View.INVISIBLE);
            }
        }
        // Both child views report taps through the base adapter's child-click listener, so the
        // caller tells delete from pick by view id.
        helper.addOnClickListener(R.id.m_delete);
        helper.addOnClickListener(R.id.m_img);
    }
}
