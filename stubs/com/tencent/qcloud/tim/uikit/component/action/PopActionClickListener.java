// Stand-in for the chat UI kit's PopActionClickListener: a pop-menu action was picked for an item.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
