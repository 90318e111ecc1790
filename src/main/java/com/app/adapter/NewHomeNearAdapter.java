/*
 * Binds chat-style rows. Each row uses a right-hand layout when the item's uId equals the
 * logged-in user's ID and a left-hand one otherwise, and fills in the avatar, name and city. A
 * body view for message type 1 (rendered text), 2 (image URL) or 3 (voice URL) is then inflated
 * into that layout's view_group. The assembled view replaces whatever the row's message_group
 * held. Avatar, image and voice events go out through ImageOnClick, which must be set with
 * setImageOnClick before any of them fires.
 */
package com.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.HomeMessageBean;
import com.app.custom.ActiveVoiceLayout;
import com.app.http.HttpManager;
import com.app.smyy.R;
import com.app.utils.ImgLoader;
import com.app.utils.TextRender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewHomeNearAdapter extends BaseQuickAdapter<HomeMessageBean.DataBean, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only holds the most recently bound row's layout.
     */
    private View inflate;
    public ImageOnClick imageOnClick;
    /**
     * Points at the voice layout of the most recently bound type-3 row.
     */
    private ActiveVoiceLayout mNowPlayVoiceLayout;
    private CircleImageView mUserHeard;

    public NewHomeNearAdapter() {
        super(R.layout.layout_message_item_view, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMessageBean.DataBean item) {
        // equals is called on the current user's ID, so a null item uId compares as false.
        if (HttpManager.getInstance().getUId().equals(item.getUId())) {
            // A fresh side layout is inflated with a null parent on every bind; it gets its params
            // only when added to message_group below.
            inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_message_right_view, null);
        } else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_message_left_view, null);
        }
        mUserHeard = inflate.findViewById(R.id.m_user_heard);
        ImgLoader.displayAvatar(mContext, item.getHeadimg(), mUserHeard);
        mUserHeard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageOnClick.heardClick(item);
            }
        });
        TextView name = inflate.findViewById(R.id.tv_name);
        // Null-checked so that a side layout without tv_name or tv_address still binds.
        if (name != null) {
            name.setText(item.getNickname());
        }
        TextView address = inflate.findViewById(R.id.tv_address);
        if (address != null) {
            address.setText(item.getCity());
        }
        View view = null;
        // Any other message type leaves view null, so view_group keeps the contents it was
        // inflated with.
        switch (item.getMessageType()) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_text_view, null);
                TextView tv_count = view.findViewById(R.id.tv_count);
                tv_count.setText(TextRender.renderVideoComment(item.getContent()));
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_img_view, null);
                // Explicit wrap-content params are set because the body was inflated without a
                // parent.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView count_img = view.findViewById(R.id.iv_count);
                ImgLoader.displayCorner(mContext, item.getContent(), count_img);
                count_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview callback receives a one-element list with the image URL at
                        // index 0.
                        List<String> strings = new ArrayList<>();
                        strings.add(item.getContent());
                        imageOnClick.imageClick(v, strings, 0);
                    }
                });
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_voice_view, null);
                mNowPlayVoiceLayout = view.findViewById(R.id.voice_layout);
                mNowPlayVoiceLayout.setVoiceUrl(item.getContent());
                // The item's content time is passed to setSecondsMax on the voice layout.
                mNowPlayVoiceLayout.setSecondsMax(item.getmContentTime());
                // Every voice event is forwarded unchanged to imageOnClick, which handles playback
                // and download outside the adapter.
                mNowPlayVoiceLayout.setActionListener(new ActiveVoiceLayout.ActionListener() {
                    @Override
                    public void onPlayStart(ActiveVoiceLayout layout, File file) {
                        imageOnClick.playVoice(layout, file);

                    }

                    @Override
                    public void onPlayStop() {
                        imageOnClick.onPlayStop();
                    }

                    @Override
                    public void onNeedDownload(ActiveVoiceLayout layout, String audioUrl) {
                        imageOnClick.onNeedDownload(layout, audioUrl);

                    }
                });
                break;
        }
        LinearLayout view_group = inflate.findViewById(R.id.view_group);
        if (view_group != null) {
            if (view != null) {
                // Cleared first so the new body is the only child of view_group.
                view_group.removeAllViews();
                view_group.addView(view);
            }
        }
        FrameLayout message_group = helper.getView(R.id.message_group);
        if (inflate != null) {
            // Old children are removed because a recycled row would otherwise stack one message
            // view per bind.
            message_group.removeAllViews();
            message_group.addView(inflate);
        }
    }

    /**
     * Implemented by the host to handle image preview, avatar taps and voice playback for rows.
     */
    public interface ImageOnClick {
        void imageClick(View view, List<String> strings, int index);

        void heardClick(HomeMessageBean.DataBean dataBean);

        void playVoice(ActiveVoiceLayout layout, File file);

        void onNeedDownload(ActiveVoiceLayout layout, String audioUrl);

        void onPlayStop();
    }

    public void setImageOnClick(ImageOnClick imageOnClick) {
        this.imageOnClick = imageOnClick;
    }
}
