/*
 * Shows a list of image URLs, loading each one into the item's ImageView through ImgLoader.
 */
package com.app.adapter;

import android.widget.ImageView;

import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ImageAapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAapter() {
        super(R.layout.layout_img_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.m_img);
        ImgLoader.display(mContext, url,imageView);
    }
}
