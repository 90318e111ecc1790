/*
 * Binds each feed post to a list row. The row shows the avatar, the nickname, a time and district
 * line, optional rendered text, a nested picture grid, a comma-joined nickname line with a leading
 * icon, and a nested comment list. Each convert call builds new nested adapters for the pictures
 * and the comments, so a recycled row shows only the current post's data. Taps on the action
 * button and the avatar are reported through the base adapter's child click listener. Picture taps
 * go to the ImageOnClick callback, which has to be set through setImageOnClick before any picture
 * is tapped.
 */
package com.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.PicBean;
import com.app.bean.QZDetailBean;
import com.app.http.HttpManager;
import com.app.smyy.R;
import com.app.utils.CenterAlignImageSpan;
import com.app.utils.ImgLoader;
import com.app.utils.ScreenUtil;
import com.app.utils.TextRender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QzAdapter extends BaseQuickAdapter<QZDetailBean, BaseViewHolder> {
    private RecyclerView mPicList;
    private RecyclerView mCommentsList;
    /**
     * Recomputed on every convert call before it is used, so it only ever holds the column count
     * of the row bound most recently.
     */
    int spanCount = 3;
    int spacing = 5;
    boolean includeEdge = false;
    public ImageOnClick imageOnClick;

    public QzAdapter() {
        // Null data starts the adapter empty, and every row inflates layout_qz_item.
        super(R.layout.layout_qz_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QZDetailBean item) {
        CircleImageView civHead = helper.getView(R.id.m_user_heard);
        ImgLoader.displayAvatar(mContext, item.getU_headimg(), civHead);
        helper.setText(R.id.m_user_name, item.getU_nickname());
        // The time and district are joined by a middle dot and a space. For example, "10:00" and
        // "X" give "10:00· X".
        helper.setText(R.id.tv_add_time, item.getCreate_time() + "·" + " " + item.getDistrict_name());

        TextView mContent = helper.getView(R.id.tv_count);
        // The text view is hidden rather than left blank so it takes no space. getN_content has to
        // be non-null, because isEmpty is called on it directly.
        if (item.getN_content().isEmpty()) {
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(TextRender.renderVideoComment(item.getN_content()));
        }
        // Picture URIs are copied in order out of the PicBean list. A null pic list leaves imgList
        // empty, and that empty list still gets a grid and an adapter below.
        List<String> imgList = new ArrayList<>();
        if (item.getPic() != null) {
            List<PicBean> list = item.getPic();
            for (int i = 0; i < list.size(); i++) {
                imgList.add(list.get(i).getNtp_pic_uri());
            }
        }
        RecyclerView picList = helper.getView(R.id.m_pic_list);

        // A single picture gets one full-width column. Zero, two or more pictures get three
        // columns; for example, four pictures lay out as a row of three and then a row of one.
        if (imgList.size() != 1) {
            spanCount = 3;
        } else {
            spanCount = 1;
        }
        // Nested scrolling is turned off so the inner grid moves with the outer list instead of
        // scrolling on its own.
        picList.setNestedScrollingEnabled(false);
        picList.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        ImageAapter imageAapter = new ImageAapter();
        picList.setAdapter(imageAapter);
        imageAapter.setNewData(imgList);

        // The divider view is shown only when the post has both nicknames and comments, because it
        // separates those two blocks.
        if (item.getComments_nickname().size() > 0 && item.getComments().size() > 0) {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view).setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.tv_live);
        if (item.getComments_nickname().size() > 0) {
            textView.setVisibility(View.VISIBLE);
            String liveStr = "";
            // The nicknames are joined with commas and no trailing separator. For example, ["A",
            // "B", "C"] becomes "A,B,C".
            for (int i = 0; i < item.getComments_nickname().size(); i++) {
                if (liveStr.isEmpty()) {
                    liveStr = item.getComments_nickname().get(i);
                } else {
                    liveStr = liveStr + "," + item.getComments_nickname().get(i);
                }
            }
            textView.setText(liveStr);
            // setLiveText reads the text that was just set and prepends the icon to it, so the
            // setText call has to come first.
            setLiveText(textView);
        } else {
            textView.setVisibility(View.GONE);
        }
        if (item.getComments().size() > 0) {
            helper.getView(R.id.m_comments_view).setVisibility(View.VISIBLE);
            mCommentsList = helper.getView(R.id.m_comments_list);
            mCommentsList.setLayoutManager(new LinearLayoutManager(mContext));
            QzCommentsAdapter qzCommentsAdapter = new QzCommentsAdapter();
            // The post author's id is handed to the comment adapter before its data is set.
            qzCommentsAdapter.setUid(item.getN_u_id());
            mCommentsList.setAdapter(qzCommentsAdapter);
            qzCommentsAdapter.setNewData(item.getComments());

        } else {
            helper.getView(R.id.m_comments_view).setVisibility(View.GONE);
        }


        ImageView mCzBtn = helper.getView(R.id.m_cz_btn);
        // The action button is shown only when HttpManager returns non-null user data.
        if (HttpManager.getInstance().getUserData() != null) {
            mCzBtn.setVisibility(View.VISIBLE);
        } else {
            mCzBtn.setVisibility(View.GONE);
        }
        // Taps on these two ids reach the base adapter's child click listener together with this
        // row's position.
        helper.addOnClickListener(R.id.m_cz_btn);
        helper.addOnClickListener(R.id.m_user_heard);
        imageAapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Passes the tapped cell's m_img view, the full URI list shown in the grid and the
                // tapped index.
                imageOnClick.imageClick(view.findViewById(R.id.m_img), imageAapter.getData(), position);
            }
        });
    }

    /**
     * Prepends one space to the current text and covers that space with an icon span, so the icon
     * sits before the first nickname; for example, "A,B" becomes " A,B" with the icon drawn at
     * index 0. The bounds come from the drawable's minimum size because ImageSpan draws within the
     * drawable's bounds.
     */
    public void setLiveText(TextView tvText) {
        SpannableString spannableString = new SpannableString(" " + tvText.getText());
        Drawable drawable;
        drawable = ContextCompat.getDrawable(tvText.getContext(), R.mipmap.icon_qz_live_tx);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan span = new CenterAlignImageSpan(drawable, 0, ScreenUtil.dp2px(tvText.getContext(), 8));
        // SPAN_INCLUSIVE_EXCLUSIVE over the range 0 to 1 limits the span to the single leading
        // space.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvText.setText(spannableString);
    }

    public void setImageOnClick(ImageOnClick imageOnClick) {
        this.imageOnClick = imageOnClick;
    }

    /**
     * Receives the tapped image view, the URI list of the grid and the tapped position.
     */
    public interface ImageOnClick {
        public void imageClick(View view, List<String> imgList, int position);
    }
}
