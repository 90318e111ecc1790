/*
 * Binds each recommended post to a row with the avatar, name, time and district, the comment and
 * live counts, the live icon, a follow label, optional text and a nested picture grid. Taps on
 * share, follow, avatar and btn_live go through the base adapter's child click listener. Picture
 * taps go to the ImageOnClick callback set through setImageOnClick. Each bind creates a new
 * picture adapter, so a recycled row shows only the current post's images.
 */
package com.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.PicBean;
import com.app.bean.QZDetailBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.app.utils.TextRender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<QZDetailBean, BaseViewHolder> {
    private RecyclerView mPicList;
    private RecyclerView mCommentsList;
    int spanCount = 3;
    int spacing = 5;
    boolean includeEdge = false;
    public ImageOnClick imageOnClick;

    public RecommendAdapter() {
        super(R.layout.layout_recommend_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QZDetailBean item) {
        CircleImageView civHead = helper.getView(R.id.m_user_heard);
        ImgLoader.displayAvatar(mContext, item.getU_headimg(), civHead);
        helper.setText(R.id.m_user_name, item.getU_nickname());
        helper.setText(R.id.tv_add_time, item.getCreate_time() + "·" + " " + item.getDistrict_name());
        // A null comments list shows "0" as the count.
        if (item.getComments() != null) {
            helper.setText(R.id.tv_comments_number, item.getComments().size() + "");
        } else {
            helper.setText(R.id.tv_comments_number, "0");
        }

        helper.setText(R.id.tv_live_number, item.getN_upnum() + "");
        ImageView mIsLive = helper.getView(R.id.iv_islive);
        // An up_count of zero shows icon_unlive, and any other value shows icon_live.
        if (item.getUp_count() == 0) {
            mIsLive.setImageResource(R.mipmap.icon_unlive);
        } else {
            mIsLive.setImageResource(R.mipmap.icon_live);
        }
        // A users_count of zero shows 关注, and any other value shows 已关注.
        if (item.getUsers_count() == 0) {
            helper.setText(R.id.btn_isFollow, "关注");
        } else {
            helper.setText(R.id.btn_isFollow, "已关注");
        }
        TextView mContent = helper.getView(R.id.tv_count);
        if (item.getN_content().isEmpty()) {
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(TextRender.renderVideoComment(item.getN_content()));
        }
        mPicList = helper.getView(R.id.m_pic_list);

        mPicList.setNestedScrollingEnabled(false);
        List<String> imgList = new ArrayList<>();
        // getPic is iterated directly here, so it has to be non-null. An empty list yields an
        // empty grid.
        List<PicBean> list = item.getPic();
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).getNtp_pic_uri());
        }
        RecyclerView picList = helper.getView(R.id.m_pic_list);
        // One picture gets a single column. Zero, two or more pictures get three; for example,
        // five pictures make a row of three and a row of two.
        if (imgList.size() != 1) {
            spanCount = 3;
        } else {
            spanCount = 1;
        }
        picList.setNestedScrollingEnabled(false);
        picList.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        final ImageAapter imageAapter = new ImageAapter();
        picList.setAdapter(imageAapter);
        imageAapter.setNewData(imgList);


        // Each of these four ids reports taps through the base adapter's child click listener
        // together with the row position.
        helper.addOnClickListener(R.id.btn_share);
        helper.addOnClickListener(R.id.btn_isFollow);
        helper.addOnClickListener(R.id.m_user_heard);
        helper.addOnClickListener(R.id.btn_live);
        imageAapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards the tapped cell's m_img view, the grid's URI list and the tapped
                // position.
                imageOnClick.imageClick(view.findViewById(R.id.m_img), imageAapter.getData(), position);
            }
        });
    }

    public interface ImageOnClick {
        public void imageClick(View view, List<String> imgList, int position);
    }

    public void setImageOnClick(ImageOnClick imageOnClick) {
        this.imageOnClick = imageOnClick;
    }
}
