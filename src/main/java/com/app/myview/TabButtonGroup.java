package com.app.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Its TabButton children, in order, stand for the pager's pages; other children
 * (such as a centre button) are skipped. A tap on a tab checks it and moves the pager there.
 */
public class TabButtonGroup extends LinearLayout implements View.OnClickListener {
    private final List<TabButton> mTabButtons = new ArrayList<>();
    private ViewPager mViewPager;
    private int mCurPosition;
    private boolean mChanging;

    public TabButtonGroup(Context context) {
        super(context);
    }

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabButton) {
                child.setTag(mTabButtons.size());
                child.setOnClickListener(this);
                mTabButtons.add((TabButton) child);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (position != mCurPosition) {
            setCurPosition(position);
        }
    }

    /**
     * A call made while the pager is still switching (e.g. a page listener sending the bar back)
     * moves the pager once that switch has finished.
     */
    public void setCurPosition(int position) {
        if (position < 0 || position >= mTabButtons.size()) {
            return;
        }
        mTabButtons.get(mCurPosition).setChecked(false);
        mTabButtons.get(position).setChecked(true);
        mCurPosition = position;
        if (mViewPager == null) {
            return;
        }
        if (mChanging) {
            post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mCurPosition, false);
                }
            });
            return;
        }
        mChanging = true;
        mViewPager.setCurrentItem(position, false);
        mChanging = false;
    }

    public void cancelAnim() {
        for (TabButton tabButton : mTabButtons) {
            tabButton.cancelAnim();
        }
    }
}
