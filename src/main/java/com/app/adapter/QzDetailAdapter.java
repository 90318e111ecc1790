/*
 * Drives a post's detail screen as a two-type list: a top item with the author, text, picture grid
 * and the live and comment counts, and a bottom item that holds a nested comment list. Both
 * branches store their item's QZDetailBean in one shared field, so the item bound last decides its
 * value. Binding the bottom item creates a new QzDetailCommentsAdapter and records it and its
 * RecyclerView. The getters then expose these so the screen can update comments, and before that
 * first bind they return null. Picture taps go to ImageOnClick and comment taps go to
 * QZDeatilOnClickListion, and both callbacks must be set before the user taps.
 */
package com.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.CommentBean;
import com.app.bean.PicBean;
import com.app.bean.QZDetailBean;
import com.app.bean.QZDetailTypeBean;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.app.utils.TextRender;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QzDetailAdapter extends BaseMultiItemQuickAdapter<QZDetailTypeBean, BaseViewHolder> {

    private RecyclerView mCommentsList;
    /**
     * Replaced on every bind of the bottom item. A reference taken earlier can point to an adapter
     * that is no longer attached.
     */
    private QzDetailCommentsAdapter qzDetailCommentsAdapter;
    private QZDetailBean qzDetailBean;
    private int spanCount = 3;
    public ImageOnClick imageOnClick;
    public QZDeatilOnClickListion qzDeatilOnClickListion;
    public void setQzDeatilOnClickListion(QZDeatilOnClickListion qzDeatilOnClickListion) {
        this.qzDeatilOnClickListion = qzDeatilOnClickListion;
    }
    /**
     * Returns null until a BOTTOM_COMMENT item has been bound.
     */
    public QzDetailCommentsAdapter getQzDetailCommentsAdapter() {
        return qzDetailCommentsAdapter;
    }

    public RecyclerView getmCommentsList() {
        return mCommentsList;
    }

    public QzDetailAdapter() {
        // Item data starts as null. Each item's type selects which of the layouts registered below
        // is inflated.
        super(null);
        // 1: top view, 2: comment list
        addItemType(QZDetailTypeBean.TOP_DETAIL, R.layout.layout_qz_detail_top_view);
        addItemType(QZDetailTypeBean.BOTTOM_COMMENT, R.layout.layout_qz_detail_comment_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, QZDetailTypeBean item) {

        // The base adapter derives the holder's view type from the item's type, so each branch
        // sees only items that use its own layout.
        switch (helper.getItemViewType()) {
            case QZDetailTypeBean.TOP_DETAIL:
                qzDetailBean = item.getQzDetailTopBean();
                CircleImageView civHead = helper.getView(R.id.m_user_heard);
                ImgLoader.displayAvatar(mContext, qzDetailBean.getU_headimg(), civHead);
                helper.setText(R.id.m_user_name, qzDetailBean.getU_nickname());
                // Spaces sit on both sides of the dot. For example, "10:00" and "X" give "10:00 ·
                // X".
                helper.setText(R.id.tv_add_time, qzDetailBean.getCreate_time() + " · " + qzDetailBean.getDistrict_name());
                if (qzDetailBean.getN_content().isEmpty()) {
                    helper.getView(R.id.tv_count).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_count, TextRender.renderVideoComment(qzDetailBean.getN_content()));
                }
                RecyclerView mPicList = helper.getView(R.id.m_pic_list);
                mPicList.setNestedScrollingEnabled(false);
                final ImageAapter imageAapter = new ImageAapter();
                mPicList.setAdapter(imageAapter);
                List<String> imgList = new ArrayList<>();
                // The pic list is iterated directly, so it has to be non-null. An empty list gives
                // an empty grid.
                List<PicBean> list = qzDetailBean.getPic();
                for (int i = 0; i < list.size(); i++) {
                    imgList.add(list.get(i).getNtp_pic_uri());
                }
                // One picture gets a single full-width column, and any other count gets three
                // columns.
                if (imgList.size() != 1) {
                    spanCount = 3;
                } else {
                    spanCount = 1;
                }
                mPicList.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                imageAapter.setNewData(imgList);
                ImageView mIsLive = helper.getView(R.id.iv_islive);
                // An up_count of zero picks icon_unlive and any other value picks icon_live. The
                // number shown beside the icon comes from n_upnum, which is a separate field.
                if (qzDetailBean.getUp_count() == 0) {
                    mIsLive.setImageResource(R.mipmap.icon_unlive);
                } else {
                    mIsLive.setImageResource(R.mipmap.icon_live);
                }
                helper.setText(R.id.tv_live_number, qzDetailBean.getN_upnum() + "");
                // The count shown is the size of the bean's comment list.
                helper.setText(R.id.tv_comments_number, qzDetailBean.getComments().size() + "");
                // Taps on isLive and btn_share reach the base adapter's child click listener
                // together with this item's position.
                helper.addOnClickListener(R.id.isLive);
                helper.addOnClickListener(R.id.btn_share);

                //点击图片预览
                imageAapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        imageOnClick.imageClick(view.findViewById(R.id.m_img), imageAapter.getData(), position);
                    }
                });
                break;
            case QZDetailTypeBean.BOTTOM_COMMENT:
                qzDetailBean = item.getQzDetailTopBean();
                mCommentsList = helper.getView(R.id.m_comments_list);
                // Nested scrolling is turned off so the comments scroll with the outer detail
                // list.
                mCommentsList.setNestedScrollingEnabled(false);
                mCommentsList.setLayoutManager(new LinearLayoutManager(mContext));
                qzDetailCommentsAdapter = new QzDetailCommentsAdapter();
                mCommentsList.setAdapter(qzDetailCommentsAdapter);
                // The author id is set before the data because each comment row compares its
                // writer against this id while it binds.
                qzDetailCommentsAdapter.setUid(qzDetailBean.getN_u_id());
                qzDetailCommentsAdapter.setNewData(qzDetailBean.getComments());

                qzDetailCommentsAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked comment is read back from the adapter by position and passed
                        // to onComment together with that row's comment_item_view.
                        CommentBean bean = (CommentBean) adapter.getItem(position);
                        View commentView = view.findViewById(R.id.comment_item_view);
                        qzDeatilOnClickListion.onComment(bean,commentView);
                    }
                });

                break;
        }

    }

    public interface ImageOnClick {
        public void imageClick(View view, List<String> imgList, int position);
    }
    public interface QZDeatilOnClickListion{
        /**
         * Receives the tapped comment and the row's comment_item_view.
         */
        public void onComment(CommentBean item, View view);
    }
    public void setImageOnClick(ImageOnClick imageOnClick) {
        this.imageOnClick = imageOnClick;
    }
}
