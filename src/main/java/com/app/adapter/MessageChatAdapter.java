/*
 * Renders the conversation list from TUIKit ConversationInfo objects: title, avatar, a one-line
 * preview with its time, and an unread badge. A revoked last message first has its extra text
 * replaced by a revoke notice, which the preview below then shows. A non-empty draft takes
 * priority over the last message. Otherwise custom message types get their text from registered
 * conversation listeners, and other types show the extra text after emojiJudge swaps known emoji
 * keys for their mapped values. emojiJudge and findeEmoji both read the filter arrays held by
 * FaceManager.
 */
package com.app.adapter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.DraftInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageChatAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {
    public MessageChatAdapter() {
        super(R.layout.layout_chat_message_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationInfo item) {
        MessageInfo lastMessage = item.getLastMessage();
        // 275: revoked message status
        if (lastMessage != null && lastMessage.getStatus() == 275) {
            // setExtra changes the MessageInfo itself, so the notice written here is the extra
            // text the preview branch below displays.
            if (lastMessage.isSelf()) {
                lastMessage.setExtra(TUIKit.getAppContext().getString(R.string.revoke_tips_you));
            } else {
                if (lastMessage.isGroup()) {
                    // The notice names the sender by group name card and falls back to the sender
                    // ID when the card is empty. The name goes through covert2HTMLString because
                    // the preview is later parsed with Html.fromHtml.
                    String revokeTips = TUIKitConstants.covert2HTMLString((TextUtils.isEmpty(lastMessage.getGroupNameCard())) ? lastMessage.getFromUser() : lastMessage.getGroupNameCard()) + TUIKit.getAppContext().getString(R.string.revoke_tips);
                    lastMessage.setExtra(revokeTips);
                } else {
                    lastMessage.setExtra(TUIKit.getAppContext().getString(R.string.revoke_tips_other));
                }
            }
        }
        helper.setText(R.id.tv_user_name, item.getTitle());
        TextView tv_message = helper.getView(R.id.tv_message);
        TextView tv_add_time = helper.getView(R.id.tv_add_time);
        ConversationIconView conversationIconView = helper.getView(R.id.conversation_icon);
        conversationIconView.setRadius(100);
        if (item.getIconUrlList() != null) {
            conversationIconView.setConversation(item);
        }
        DraftInfo draftInfo = item.getDraft();
        // A draft counts only when its text is non-empty. Its time, like the message times below,
        // is multiplied by 1000L to turn seconds into the milliseconds Date expects.
        if (draftInfo != null && !TextUtils.isEmpty(draftInfo.getDraftText())) {
            tv_message.setText(draftInfo.getDraftText());
            tv_add_time.setText(DateTimeUtil.getTimeFormatText(new Date(draftInfo.getDraftTime() * 1000L)));
        } else {
            // Cleared first, so a recycled row keeps no other conversation's preview or time.
            tv_message.setText("");
            tv_add_time.setText("");
            if (lastMessage != null) {
                // Types above 275 are custom. The first registered listener that returns non-null
                // text supplies the preview. If none does, the text stays empty.
                if (lastMessage.getMsgType() > 275) {
                    List<TUIConversationControllerListener> uiConversationListeners = TUIKitListenerManager.getInstance().getTUIConversationListeners();
                    for (TUIConversationControllerListener listener : uiConversationListeners) {
                        CharSequence display = listener.getConversationDisplayString(lastMessage);
                        if (display != null) {
                            tv_message.setText(display);
                            tv_message.setTextColor(mContext.getResources().getColor(R.color.list_bottom_text_bg));
                            break;
                        }
                    }
                    tv_add_time.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
                } else {
                    // A message with null extra keeps the cleared empty preview but still shows
                    // its time.
                    if (lastMessage.getExtra() != null) {
                        // emojiJudge runs on the raw HTML string before parsing, so emoji keys are
                        // replaced before the markup is read.
                        tv_message.setText(Html.fromHtml(emojiJudge(lastMessage.getExtra().toString())));
                        tv_message.setTextColor(mContext.getResources().getColor(R.color.list_bottom_text_bg));
                    }
                    tv_add_time.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
                }
            }
        }
        TextView red = helper.getView(R.id.tv_unLook);
        // The badge hides when nothing is unread or when the conversation shows the do-not-disturb
        // icon. Counts above 99 are capped: 150 shows as 99+, 7 shows as 7.
        if (item.getUnRead() > 0 && !item.isShowDisturbIcon()) {
            red.setVisibility(View.VISIBLE);
            if (item.getUnRead() > 99) {
                red.setText("99+");
            } else {
                red.setText(item.getUnRead() + "");
            }
        } else {
            red.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces each bracketed key that equals an entry of FaceManager.getEmojiFilters() with the
     * value at the same index in getEmojiFiltersValues(). Empty content returns an empty string.
     * Content comes back unchanged when no filters are loaded or when nothing matches the bracket
     * pattern.
     */
    private static String emojiJudge(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (FaceManager.getEmojiFilters() == null || FaceManager.getEmojiFilters().length == 0) {
            return content;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // Matches the shortest run of non-whitespace inside square brackets, so "[a][b]" yields
        // two keys, not one.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(content);
        List<EmojiData> emojiDataList = new ArrayList<>();
        int startIndex = -1;
        while (matcher.find()) {
            String key = matcher.group();
            int start = 0;
            // Each search starts at the end of the previous key, so a key that appears twice gets
            // its own start offset each time instead of repeating the first one.
            if (startIndex != -1) {
                start = content.indexOf(key, startIndex);
            } else {
                start = content.indexOf(key);
            }
            int end = start + key.length();
            startIndex = end;
            int index = findeEmoji(key);
            String[] emojiFiltersValue = FaceManager.getEmojiFiltersValues();
            // When the key is not a known filter or no value array exists, the bracket text itself
            // is recorded and later written back unchanged.
            if (index != -1 && emojiFiltersValue != null && emojiFiltersValue.length >= index) {
                key = emojiFiltersValue[index];
            }
            EmojiData emojiData = new EmojiData();
            emojiData.setStart(start);
            emojiData.setEnd(end);
            emojiData.setEmojiText(key);
            emojiDataList.add(emojiData);
        }
        if (emojiDataList.isEmpty()) {
            return content;
        }
        // Replaces from last to first because a value of different length would shift the saved
        // offsets of later keys. In "[a] hi [b]" (spans 0-3 and 7-10), replacing [b] first leaves
        // span 0-3 still valid.
        for (int i = emojiDataList.size() - 1; i >= 0; i--) {
            EmojiData emojiData = emojiDataList.get(i);
            String emojiText = emojiData.getEmojiText();
            int start = emojiData.getStart();
            int end = emojiData.getEnd();
            // Skips entries with empty text or a -1 offset, which indexOf returns when a key is
            // not found.
            if (TextUtils.isEmpty(emojiText) || start == -1 || end == -1) {
                continue;
            }
            spannableString.replace(start, end, emojiText);

        }
        return spannableString.toString();
    }

    /**
     * Linear search for the first filter equal to the whole bracketed key; returns -1 for empty
     * input, no filters, or no match.
     */
    private static int findeEmoji(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            return -1;
        }
        int index = -1;
        String[] emojiFilters = FaceManager.getEmojiFilters();
        if (emojiFilters == null || emojiFilters.length == 0) {
            return index;
        }
        for (int i = 0; i < emojiFilters.length; i++) {
            String key = emojiFilters[i];
            if (emoji.equals(key)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * One match: its start and end offsets in the original content and the text that replaces that
     * span.
     */
    private static class EmojiData {
        private int start;
        private int end;
        private String emojiText;

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getEmojiText() {
            return emojiText;
        }

        public void setEmojiText(String emojiText) {
            this.emojiText = emojiText;
        }
    }
}
