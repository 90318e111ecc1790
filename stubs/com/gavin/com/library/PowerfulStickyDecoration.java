// Stand-in for StickyDecoration's PowerfulStickyDecoration: draws a header view above the first row of each group (a new group wherever the group name changes), the current one sticking to the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener mListener;
    private final SparseArray<View> mHeaders = new SparseArray<>();
    private final Paint mPaint = new Paint();
    private int mGroupHeight = 120;

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        mListener = listener;
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(mListener.getGroupName(position - 1), mListener.getGroupName(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && mListener.getGroupName(position) != null && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mListener.getGroupName(position) == null) continue;
            int bottom;
            if (i == 0) {
                // The top row's header sticks, and is pushed up by the next group's header.
                bottom = Math.max(mGroupHeight, child.getTop() + parent.getPaddingTop());
                if (position + 1 < count && isFirstInGroup(position + 1) && child.getBottom() < bottom) bottom = child.getBottom();
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            drawHeader(c, position, left, right, bottom);
        }
    }

    private void drawHeader(Canvas c, int position, int left, int right, int bottom) {
        c.drawRect(left, bottom - mGroupHeight, right, bottom, mPaint);
        View header = mHeaders.get(position);
        if (header == null) header = mListener.getGroupView(position);
        if (header == null) return;
        mHeaders.put(position, header);
        header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, right - left, mGroupHeight);
        c.save();
        c.translate(left, bottom - mGroupHeight);
        header.draw(c);
        c.restore();
    }

    // Takes a changed header view for a group (e.g. after its images loaded) and redraws the list.
    public void notifyRedraw(RecyclerView recyclerView, View groupView, int position) {
        mHeaders.put(position, groupView);
        recyclerView.invalidate();
    }

    public void clearCache() {
        mHeaders.clear();
    }

    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mPaint.setColor(color);
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
