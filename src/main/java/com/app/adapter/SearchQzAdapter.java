/*
 * Shows post search results. Each SearchBean wraps a DataBean, and that DataBean supplies the
 * rendered text and the pictures for a nested grid. The text view is hidden when the content is
 * empty, and a new picture adapter is built on every bind. This class registers no click
 * listeners, so the ImageOnClick stored by setImageOnClick is never called from here.
 */
package com.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.PicBean;
import com.app.bean.SearchBean;
import com.app.smyy.R;
import com.app.utils.TextRender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchQzAdapter extends BaseQuickAdapter<SearchBean,BaseViewHolder> {
    private RecyclerView mPicList;
    private RecyclerView mCommentsList;
    int spanCount = 3;
    int spacing = 5;
    boolean includeEdge = false;
   public ImageOnClick imageOnClick;
    public SearchQzAdapter(){
        super(R.layout.layout_search_qz_item,null);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        // All row content comes from the wrapped DataBean, so getData and getN_content have to
        // return non-null values.
        SearchBean.DataBean dataBean=item.getData();
        TextView mContent=helper.getView(R.id.tv_count);
        if(dataBean.getN_content().isEmpty()){
            mContent.setVisibility(View.GONE);
        }else{
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(TextRender.renderVideoComment(dataBean.getN_content()));
        }
        List<String> imgList = new ArrayList<>();
        // A null picture list leaves imgList empty. The grid still gets an adapter, just with no
        // cells.
        if (dataBean.getPic() != null) {
            List<PicBean> list = dataBean.getPic();
            for (int i = 0; i < list.size(); i++) {
                imgList.add(list.get(i).getNtp_pic_uri());
            }
        }
        RecyclerView picList=helper.getView(R.id.m_pic_list);
        // One picture uses a single column, and any other count, zero included, uses three. For
        // example, seven pictures fill rows of three, three and one.
        if (imgList.size() != 1) {
            spanCount = 3;
        } else {
            spanCount = 1;
        }
        // Nested scrolling is turned off so the grid does not scroll on its own inside the outer
        // list.
        picList.setNestedScrollingEnabled(false);
        picList.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        ImageAapter imageAapter=new ImageAapter();
        picList.setAdapter(imageAapter);
        imageAapter.setNewData(imgList);

    }
    public interface ImageOnClick {
        public void imageClick(View view, List<String> imgList, int position);
    }

    public void setImageOnClick(ImageOnClick imageOnClick) {
        this.imageOnClick = imageOnClick;
    }
}
