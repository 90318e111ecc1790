// Stand-in for the chat UI kit's InputLayout: a text field and a send button (the owning ChatLayout does the sending).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {
    private final EditText mInput;
    private final ImageButton mSend;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mInput = new EditText(context);
        mSend = new ImageButton(context);
        mSend.setImageResource(android.R.drawable.ic_menu_send);
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mSend);
    }

    public EditText getInputText() {
        return mInput;
    }

    public ImageButton getSendButton() {
        return mSend;
    }

    // The stand-in sends text only, so there is no file action to hide.
    public void disableSendFileAction(boolean disable) {
    }
}
