/*
 * Binds one post per row of a detail list: time and district, rendered text, a picture grid, a
 * comma-joined line of names behind a leading icon, and a nested comment list. Each nested list
 * gets a new adapter on every bind, so recycled rows carry nothing over. Picture taps are passed
 * on to the ImageOnClick set by the owning screen.
 */
package com.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.PicBean;
import com.app.bean.QZDetailBean;
import com.app.smyy.R;
import com.app.utils.CenterAlignImageSpan;
import com.app.utils.ScreenUtil;
import com.app.utils.TextRender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserDatailAdapter extends BaseQuickAdapter<QZDetailBean, BaseViewHolder> {
    public UserDatailAdapter() {
        super(R.layout.layout_user_detail_list_item, null);
    }

    /**
     * Overwritten by each bind that has comments, so it refers to the last such row.
     */
    private RecyclerView mCommentsList;
    /**
     * Shared across binds but reset on each one before use, so no row inherits another row's
     * column count.
     */
    int spanCount = 3;

    @Override
    protected void convert(BaseViewHolder helper, QZDetailBean item) {
        helper.setText(R.id.tv_add_time, item.getCreate_time() + "· " + item.getDistrict_name());

        TextView tv_count = helper.getView(R.id.tv_count);
        // Empty content hides the text view; non-empty content is passed through TextRender before
        // display.
        if (item.getN_content().isEmpty()) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(TextRender.renderVideoComment(item.getN_content()));
        }

        List<String> imagData = new ArrayList<>();

        // A null picture list yields an empty grid instead of failing.
        if (item.getPic() != null) {
            List<PicBean> picBeans = item.getPic();
            for (int j = 0; j < picBeans.size(); j++) {
                imagData.add(picBeans.get(j).getNtp_pic_uri());
            }
        }
        RecyclerView mPicList = helper.getView(R.id.m_pic_list);
        // One picture fills a single full-width column. Zero, or two or more, use three columns;
        // for example, four pictures give one full row of three plus one more.
        if (imagData.size() == 1) {
            spanCount = 1;
        } else {
            spanCount = 3;
        }

        // Nested scrolling is off so the grid scrolls together with the outer list.
        mPicList.setNestedScrollingEnabled(false);
        mPicList.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        final ImageAapter imageAapter = new ImageAapter();
        mPicList.setAdapter(imageAapter);
        imageAapter.setNewData(imagData);

        // The separator appears only when both names and comments are present.
        if (item.getComments_nickname().size() > 0 && item.getComments().size() > 0) {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view).setVisibility(View.GONE);
        }

        TextView tv_live = helper.getView(R.id.tv_live);
        if (item.getComments_nickname().size() > 0) {
            tv_live.setVisibility(View.VISIBLE);
            // Joins the names with commas and no spaces; for example, A, B and C give "A,B,C".
            String data = "";
            for (int i = 0; i < item.getComments_nickname().size(); i++) {
                if (data.isEmpty()) {
                    data = item.getComments_nickname().get(i);
                } else {
                    data = data + "," + item.getComments_nickname().get(i);
                }
            }
            tv_live.setText(data);
            // Must come after setText, because setLiveText builds its span from the view's current
            // text.
            setLiveText(tv_live);
        } else {
            tv_live.setVisibility(View.GONE);
        }

        if (item.getComments().size() > 0) {
            helper.getView(R.id.m_comments_view).setVisibility(View.VISIBLE);
            mCommentsList = helper.getView(R.id.m_comments_list);
            mCommentsList.setLayoutManager(new LinearLayoutManager(mContext));
            QzCommentsAdapter commentsAdapter = new QzCommentsAdapter();
            // The post author's id is handed to the comment adapter before its data is set.
            commentsAdapter.setUid(item.getN_u_id());
            mCommentsList.setAdapter(commentsAdapter);
            commentsAdapter.setNewData(item.getComments());
        } else {
            helper.getView(R.id.m_comments_view).setVisibility(View.GONE);
        }

        // Taps on iv_cz go to the child-click listener registered on this adapter.
        helper.addOnClickListener(R.id.iv_cz);

        imageAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter adapter, View view, int position) {
                ImageView iv_img = view.findViewById(R.id.m_img);
                // setImageOnClick must have been called before a picture is tapped. The callback
                // gets the tapped ImageView, the full path list and the index.
                imageOnClick.imageClick(iv_img, imageAapter.getData(), position);
            }
        });
    }

    public void setLiveText(TextView textView) {
        // Prepends a space as the character the icon span replaces, so the names start after the
        // icon.
        SpannableString spannableString = new SpannableString(" " + textView.getText());
        Drawable aboveDrawable = ContextCompat.getDrawable(textView.getContext(), R.mipmap.icon_qz_live_tx);
        // A drawable needs bounds to draw inside a span; here its minimum size is used.
        aboveDrawable.setBounds(0, 0, aboveDrawable.getMinimumWidth(), aboveDrawable.getMinimumHeight());
        // The last argument is 8dp converted to pixels for the screen density; how it is applied
        // is up to CenterAlignImageSpan.
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(aboveDrawable, 0,
                ScreenUtil.dp2px(textView.getContext(), 8f));
        // Covers only the added first character. The inclusive start means text inserted at index
        // 0 would also take the span.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public ImageOnClick imageOnClick;

    public void setImageOnClick(ImageOnClick imageOnClick) {
        this.imageOnClick = imageOnClick;
    }

    public interface ImageOnClick {
        void imageClick(View view, List<String> data, int position);
    }
}
