// Stand-in for the chat UI kit's ConversationListLayout: the logged-in user's conversations from the in-process store, kept current while shown.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.DraftInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is a ListView, while the kit's ConversationListLayout is a RecyclerView. Rows have no view
 * holders, and row() rebuilds each one on every bind.
 */
public class ConversationListLayout extends ListView {
    private final List<ConversationInfo> mData = new ArrayList<>();
    private final Runnable mRefresh = this::loadConversation;
    private final BaseAdapter mAdapter;
    private int mTopSize = 16, mBottomSize = 12, mDateSize = 10, mAvatarRadius;
    private boolean mNoUnreadDot;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);

        void onItemDeleteClick(View view, int position, ConversationInfo messageInfo);
    }

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public ConversationInfo getItem(int position) {
                return mData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(position);
            }
        };
        setAdapter(mAdapter);
        super.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) mListener.onItemClick(view, position, mData.get(position));
        });
    }

    // Reloads the logged-in user's conversations from the store.
    public void loadConversation() {
        mData.clear();
        for (V2TIMConversation c : V2TIMManager.getConversationManager().getConversationList()) {
            mData.add(ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(c));
        }
        mAdapter.notifyDataSetChanged();
    }

    // Title, draft or last message, time, unread count and a delete button.
    private View row(final int position) {
        final ConversationInfo info = mData.get(position);
        Context context = getContext();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ConversationIconView icon = new ConversationIconView(context);
        icon.setRadius(mAvatarRadius);
        icon.setConversation(info);
        row.addView(icon, new LinearLayout.LayoutParams(pad * 6, pad * 6));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView title = text(mTopSize, info.getTitle());
        DraftInfo draft = info.getDraft();
        MessageInfo last = info.getLastMessage();
        TextView message = text(mBottomSize, draft != null ? draft.getDraftText() : last != null ? String.valueOf(last.getExtra()) : "");
        message.setSingleLine();
        texts.addView(title);
        texts.addView(message);
        row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        long time = draft != null ? draft.getDraftTime() : last != null ? last.getMsgTime() : 0;
        row.addView(text(mDateSize, time == 0 ? "" : DateTimeUtil.getTimeFormatText(new Date(time * 1000L))));
        if (!mNoUnreadDot && info.getUnRead() > 0) {
            TextView unread = text(mDateSize, info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            row.addView(unread);
        }
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        delete.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemDeleteClick(v, position, info);
        });
        row.addView(delete);
        return row;
    }

    private TextView text(int sizeSp, String value) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setText(value);
        return view;
    }

    public void setItemTopTextSize(int size) {
        mTopSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemBottomTextSize(int size) {
        mBottomSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemDateTextSize(int size) {
        mDateSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemAvatarRadius(int radius) {
        mAvatarRadius = radius;
        mAdapter.notifyDataSetChanged();
    }

    public void disableItemUnreadDot(boolean disable) {
        mNoUnreadDot = disable;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getConversationManager().addObserver(mRefresh);
        loadConversation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        V2TIMManager.getConversationManager().removeObserver(mRefresh);
    }
}
