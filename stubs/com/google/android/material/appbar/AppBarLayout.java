// Stand-in for material AppBarLayout: a vertical LinearLayout that reports its offset to its OnOffsetChangedListeners after layout. Nothing here scrolls it (that is CoordinatorLayout's part), so the offset stays 0, fully expanded.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mReportedRange = -1;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    // Every child scrolls away except its minimum height, which stays pinned.
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            range += child.getHeight() + lp.topMargin + lp.bottomMargin - child.getMinimumHeight();
        }
        return Math.max(0, range);
    }

    // Listeners hear of the offset after the first layout and again whenever the range changes.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int range = getTotalScrollRange();
        if (range != mReportedRange) {
            mReportedRange = range;
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onOffsetChanged(this, 0);
            }
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
