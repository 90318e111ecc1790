// Stand-in for androidx LinearLayoutManager: lays a RecyclerView's items out one after another, vertically or horizontally (no reversed layouts: no caller asks for one).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    @Override
    int orientation() {
        return mOrientation;
    }

    // Puts the item's start edge offset pixels from the list's start; Integer.MIN_VALUE just brings it into view.
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        }
    }
}
