/*
 * Wraps the library chat screen, restyles it, and routes title-bar and avatar clicks to an
 * IMCallBack supplied by the host screen. The host must call initDefault(callBack) before any
 * click can occur, because every listener calls the stored callback. That method first styles the
 * message bubbles and fonts, then runs the base initialisation, then adjusts the title bar and
 * installs the listeners. setCenterTitle and setLeftTitle can be called afterwards to fill in the
 * title texts.
 */
package com.app.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.http.HttpManager;
import com.app.interfaces.IMCallBack;
import com.app.smyy.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class IMChatLayout extends ChatLayout{
    public IMChatLayout(Context context) {
        super(context);
    }

    public IMChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Receives all navigation and avatar events; stays null until initDefault runs.
     */
    public IMCallBack imCallBack;

    /**
     * callBack must be non-null, since the back, right-icon and avatar handlers call it without
     * checking.
     */
    public void initDefault(IMCallBack callBack) {
        imCallBack=callBack;
        MessageLayout messageLayout = getMessageLayout();
        messageLayout.setAvatarRadius(70);
        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.im_gray_bg));
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.im_gray_bg));
        messageLayout.setChatContextFontSize(13);
        messageLayout.setRightChatContentFontColor(getResources().getColor(R.color.im_text));
        messageLayout.setLeftChatContentFontColor(getResources().getColor(R.color.im_text));

        // Message-layout styling is applied before the base initialisation, and title-bar changes
        // after it.
        super.initDefault();
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.white));
        // The right icon is assigned but then hidden, so rightClick only fires once the icon is
        // made visible elsewhere.
        getTitleBar().setRightIcon(R.mipmap.icon_qz_cz);
        getTitleBar().getRightIcon().setVisibility(View.GONE);
        getTitleBar().getLeftTitle().setVisibility(View.GONE);
        getTitleBar().setLeftIcon(R.mipmap.icon_back);

        getTitleBar().setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imCallBack.back();
            }
        });
        getTitleBar().setOnRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imCallBack.rightClick();
            }
        });

        // Despite the setter's name, this installs the long-click and avatar-click handler.
        getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The popup menu receives the adapter position reduced by one.
                getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);

            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo==null){
                    return;
                }
                // The sender id is compared with the logged-in user's id. For example, a message
                // whose sender equals getUId() triggers heardRight, and any other sender triggers
                // heardleft. fromUser must be non-null, because equals is called on it.
                String fromUser=messageInfo.getFromUser();
                if (fromUser.equals(HttpManager.getInstance().getUId())){
                    imCallBack.heardRight();
                }else {
                    imCallBack.heardleft();
                }
            }


        });

        // Removes the file-sending action from the input bar.
        getInputLayout().disableSendFileAction(true);
    }

    public void setCenterTitle(String name){
        getTitleBar().getMiddleTitle().setText(name);
        getTitleBar().getMiddleTitle().setTextColor(getResources().getColor(R.color.black_333333));
    }
    /**
     * Styles the left title as a badge, with white text on the red number background. initDefault
     * hides this view, so setting text here does not show it unless its visibility is restored.
     */
    public void setLeftTitle(String name){
        TextView leftTitle = getTitleBar().getLeftTitle();
        leftTitle.setMinHeight(20);
        leftTitle.setMinHeight(20);
        leftTitle.setTextColor(getResources().getColor(R.color.white));
        leftTitle.setBackgroundResource(R.drawable.red_number_bg);
        leftTitle.setText(name);
    }
}
