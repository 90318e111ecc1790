/*
 * The constructor builds count equal-width numeric EditText children and keeps them in mBoxes.
 * Each box's TextWatcher calls onBoxChanged with that box's index, and each box's key listener
 * handles delete. When a box gets more than one character, onBoxChanged trims it and pushes the
 * surplus into the next box, whose own watcher repeats the step. Otherwise it moves focus forward
 * and reports to the listener. getContent joins the boxes' texts in order.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of single-digit boxes; the count is android:maxLength (default 4). Typing moves to the
 * next box and delete on an empty box goes back. Several digits entered into one box at once are
 * spread over the following boxes. After every change the listener hears inputComplete with the
 * whole code once all boxes are filled, otherwise inputNoComplete.
 */
public class VerifyEditText extends LinearLayout {
    private EditText[] mBoxes;
    private inputCompleteListener mListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        int count = a.getInt(0, 4);
        a.recycle();
        // Converts 4 dp to pixels; the margin is applied on both sides of each box.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        mBoxes = new EditText[count];
        for (int i = 0; i < count; i++) {
            // This final copy of i lets each box's handlers know which box fired.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setSingleLine(true);
            // Zero width with weight 1 splits the row evenly among the boxes.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            addView(box, lp);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onBoxChanged(index, s);
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mBoxes[index].length() == 0 && index > 0) {
                        mBoxes[index - 1].setText("");
                        mBoxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            mBoxes[i] = box;
        }
    }

    private void onBoxChanged(int index, Editable s) {
        if (s.length() > 1) {
            // With four boxes, pasting 1234 into box 0 keeps 1 there and sets box 1 to 234. Box 1
            // keeps 2 and passes 34 on, and so on. Any surplus past the last box is dropped.
            String rest = s.toString().substring(1);
            s.delete(1, s.length());
            if (index + 1 < mBoxes.length) {
                mBoxes[index + 1].setText(rest);
            }
            // The delete above changes s inside afterTextChanged, which calls this watcher again
            // with one character. That nested pass does the focus move and the report, so this
            // pass returns.
            return;
        }
        if (s.length() == 1 && index + 1 < mBoxes.length) {
            mBoxes[index + 1].requestFocus();
        }
        if (mListener == null) {
            return;
        }
        String content = getContent();
        // The code counts as complete only when the total length equals the box count, meaning
        // every box holds one character.
        if (content.length() == mBoxes.length) {
            mListener.inputComplete(this, content);
        } else {
            mListener.inputNoComplete();
        }
    }

    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : mBoxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        mListener = listener;
    }

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText view, String content);

        void inputNoComplete();
    }
}
