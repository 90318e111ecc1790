// Stand-in for the chat UI kit's MessageLayout: a list of a chat's messages as bubbles (own on the right) with avatars.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is a ListView, while the kit's MessageLayout is a RecyclerView. Each row here is built anew
 * in row() on every bind, and convertView is never reused.
 */
public class MessageLayout extends ListView {
    private final List<MessageInfo> mData = new ArrayList<>();
    private int mAvatarRadius, mFontSize = 15, mLeftColor = Color.BLACK, mRightColor = Color.BLACK;
    private Drawable mLeftBubble, mRightBubble;
    private OnItemLongClickListener mListener;

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public MessageInfo getItem(int position) {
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
        });
    }

    // Shows these messages, oldest first.
    public void setMessages(List<MessageInfo> messages) {
        mData.clear();
        mData.addAll(messages);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    // Listener positions count a header row before the first message, so message i is reported as i + 1.
    private View row(final int position) {
        final MessageInfo info = mData.get(position);
        boolean self = info.isSelf();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(self ? Gravity.END : Gravity.START);
        row.setPadding(pad, pad, pad, pad);
        ConversationIconView avatar = new ConversationIconView(getContext());
        avatar.setRadius(mAvatarRadius);
        avatar.setContentDescription(info.getFromUser());
        avatar.setOnClickListener(v -> {
            if (mListener != null) mListener.onUserIconClick(v, position + 1, info);
        });
        TextView bubble = new TextView(getContext());
        bubble.setText(String.valueOf(info.getExtra()));
        bubble.setTextSize(mFontSize);
        bubble.setTextColor(self ? mRightColor : mLeftColor);
        bubble.setPadding(pad, pad, pad, pad);
        Drawable bg = self ? mRightBubble : mLeftBubble;
        if (bg != null) bubble.setBackground(bg.getConstantState() == null ? bg : bg.getConstantState().newDrawable());
        bubble.setOnLongClickListener(v -> {
            if (mListener != null) mListener.onMessageLongClick(v, position + 1, info);
            return true;
        });
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(pad * 5, pad * 5);
        avatarParams.setMargins(pad, 0, pad, 0);
        row.addView(avatar, avatarParams);
        row.addView(bubble, self ? 0 : 1);
        return row;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
    }

    // In sp.
    public void setChatContextFontSize(int size) {
        mFontSize = size;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        mRightColor = color;
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        mListener = listener;
    }

    // A pop menu at the message's view offering to copy its text.
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        // This menu offers only a copy action. The kit's menu also offers delete and, for the
        // user's own messages, revoke.
        PopMenuAction copy = new PopMenuAction();
        copy.setActionName(getContext().getString(android.R.string.copy));
        copy.setActionClickListener((position, data) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, String.valueOf(((MessageInfo) data).getExtra())));
        });
        final List<PopMenuAction> actions = Collections.singletonList(copy);
        ListView list = new ListView(getContext());
        PopDialogAdapter adapter = new PopDialogAdapter();
        list.setAdapter(adapter);
        adapter.setDataSource(actions);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        final PopupWindow window = PopWindowUtil.popupWindow(list, view, at[0], at[1]);
        list.setOnItemClickListener((parent, v, pos, id) -> {
            actions.get(pos).getActionClickListener().onActionClick(index, messageInfo);
            window.dismiss();
        });
    }
}
