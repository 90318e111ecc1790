// Stand-in for the chat UI kit's TUIConversationControllerListener: supplies list previews for custom messages.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface TUIConversationControllerListener {
    CharSequence getConversationDisplayString(MessageInfo messageInfo);
}
