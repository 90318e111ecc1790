// Stand-in for the chat UI kit's TitleBarLayout: a title bar with a left group (icon, title), a middle title and a right icon.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final LinearLayout mLeftGroup;
    private final ImageView mLeftIcon, mRightIcon;
    private final TextView mLeftTitle, mMiddleTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        mLeftGroup = new LinearLayout(context);
        mLeftGroup.setGravity(Gravity.CENTER_VERTICAL);
        mLeftIcon = new ImageView(context);
        mLeftTitle = new TextView(context);
        mLeftGroup.addView(mLeftIcon);
        mLeftGroup.addView(mLeftTitle);
        mMiddleTitle = new TextView(context);
        mMiddleTitle.setGravity(Gravity.CENTER);
        mMiddleTitle.setTextSize(17);
        mRightIcon = new ImageView(context);
        addView(mLeftGroup);
        addView(mMiddleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightIcon);
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public TextView getLeftTitle() {
        return mLeftTitle;
    }

    public TextView getMiddleTitle() {
        return mMiddleTitle;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
    }
}
