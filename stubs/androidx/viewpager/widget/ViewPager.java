// Stand-in for androidx ViewPager: shows one page of its PagerAdapter at a time (pages within the offscreen limit stay made, side by side), pages by horizontal swipe or setCurrentItem (without animation), and tells its OnPageChangeListeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, this stub saves no instance state, so the current page is not restored after
 * recreation, and it has no page margins, decor views or fake drag.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenLimit = 1;
    private int mScrollState;
    // Position -> the object instantiateItem returned for it.
    private final SparseArray<Object> mItems = new SparseArray<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int mTouchSlop;
    private final int mMinFling;
    private VelocityTracker mVelocity;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
    }

    // A new adapter starts at page 0 without telling the listeners.
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            for (int i = 0; i < mItems.size(); i++) {
                mAdapter.destroyItem(this, mItems.keyAt(i), mItems.valueAt(i));
            }
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            // Pages are made at once here, while androidx defers this to the first layout when the
            // pager has not been laid out yet.
            populate();
        }
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, isLaidOut());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    // onPageSelected only when the page really changes; then onPageScrolled for the new position.
    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (!always && item == mCurItem) {
            return;
        }
        boolean selected = item != mCurItem;
        mCurItem = item;
        populate();
        // androidx animates a smooth scroll and stays SETTLING until it ends; here the pager jumps
        // and is IDLE again within this call.
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        if (selected) {
            for (int i = 0, z = mListeners.size(); i < z; i++) {
                mListeners.get(i).onPageSelected(item);
            }
        }
        scrollTo(item * getWidth(), 0);
        pageScrolled();
        setScrollState(SCROLL_STATE_IDLE);
    }

    // Makes the pages within the offscreen limit of the current one and destroys the others.
    private void populate() {
        // Unlike androidx, no startUpdate, setPrimaryItem or finishUpdate calls bracket these
        // calls, and a count changed without notifyDataSetChanged does not throw.
        if (mAdapter == null) {
            return;
        }
        int from = Math.max(0, mCurItem - mOffscreenLimit);
        int to = Math.min(mAdapter.getCount() - 1, mCurItem + mOffscreenLimit);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            int position = mItems.keyAt(i);
            if (position < from || position > to) {
                mAdapter.destroyItem(this, position, mItems.valueAt(i));
                mItems.removeAt(i);
            }
        }
        for (int position = from; position <= to; position++) {
            if (mItems.indexOfKey(position) < 0) {
                mItems.put(position, mAdapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    private void dataSetChanged() {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            // androidx also moves a page to the new index getItemPosition returns and follows the
            // current page there; here any value but POSITION_NONE keeps the old position.
            if (mAdapter.getItemPosition(mItems.valueAt(i)) == PagerAdapter.POSITION_NONE) {
                mAdapter.destroyItem(this, mItems.keyAt(i), mItems.valueAt(i));
                mItems.removeAt(i);
            }
        }
        int count = mAdapter.getCount();
        if (count > 0) {
            setCurrentItemInternal(Math.min(mCurItem, count - 1), false, true);
        } else {
            populate();
        }
    }

    private void pageScrolled() {
        int width = getWidth();
        int position = width > 0 ? getScrollX() / width : mCurItem;
        int pixels = width > 0 ? getScrollX() - position * width : 0;
        float offset = width > 0 ? pixels / (float) width : 0;
        for (int i = 0, z = mListeners.size(); i < z; i++) {
            mListeners.get(i).onPageScrolled(position, offset, pixels);
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (int i = 0, z = mListeners.size(); i < z; i++) {
                mListeners.get(i).onPageScrollStateChanged(state);
            }
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mAdapter.isViewFromObject(child, mItems.valueAt(i))) {
                return mItems.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    // Page n sits n widths to the right; the pager scrolls to the current one.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = positionOf(child) * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (mScrollState != SCROLL_STATE_DRAGGING) {
            scrollTo(mCurItem * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        track(ev, true);
        return true;
    }

    // A mostly horizontal drag past the touch slop moves the pages; on release the pager settles on
    // the page the fling points to, or else on the nearer one.
    private boolean track(MotionEvent ev, boolean drag) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mVelocity.clear();
        }
        mVelocity.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // androidx starts a drag only when the horizontal move exceeds twice the vertical
                // one and no child can scroll horizontally; here exceeding the vertical move is
                // enough.
                if (mScrollState != SCROLL_STATE_DRAGGING && mAdapter != null && Math.abs(x - mDownX) > mTouchSlop
                        && Math.abs(x - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mLastX = x;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (drag && mScrollState == SCROLL_STATE_DRAGGING) {
                    int max = (mAdapter.getCount() - 1) * getWidth();
                    scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (mLastX - x))), 0);
                    mLastX = x;
                    pageScrolled();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int width = Math.max(1, getWidth());
                    int page = getScrollX() / width;
                    float offset = (getScrollX() - page * width) / (float) width;
                    mVelocity.computeCurrentVelocity(1000);
                    float velocity = mVelocity.getXVelocity();
                    // Unlike androidx, a fling needs no minimum drag distance, and a slow release
                    // rounds at half a page instead of at 0.4 or 0.6 depending on direction.
                    int target = ev.getActionMasked() == MotionEvent.ACTION_CANCEL ? mCurItem
                            : Math.abs(velocity) > mMinFling ? (velocity > 0 ? page : page + 1) : Math.round(page + offset);
                    setCurrentItemInternal(target, true, true);
                }
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
