// Stand-in for androidx RecyclerView: a scrolling ViewGroup that makes and binds a holder for every adapter item (no recycling), lays them out in rows through its LayoutManager, keeps only the items in view attached as children, and rebinds on each notify call.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final State mState = new State();
    private final AdapterDataObserver mObserver = new DataObserver();
    private static final MarginLayoutParams NO_MARGINS = new MarginLayoutParams(0, 0);
    private final Rect mTmpRect = new Rect();
    // Scroll position and content length along the layout manager's orientation.
    private int mOffset;
    private int mExtent;
    private int mPendingPosition = NO_POSITION;
    private int mPendingOffset;
    private int mScrollState;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private final OverScroller mScroller;
    private final Runnable mSettle = this::settleStep;
    private int mSettleLast;
    private VelocityTracker mVelocity;
    private int mDownMain;
    private int mLastMain;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    /**
     * Every item is created and bound at once, even with no layout manager and even far out of
     * view; androidx binds only the items its layout manager lays out.
     */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mOffset = 0;
        rebuild();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * A layout manager that already serves another list is taken over without a check; androidx
     * throws IllegalArgumentException for that.
     */
    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        mOffset = 0;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    // Only a hint for the real widget's layout passes; every change is laid out here anyway.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * No check is made for a call during layout or scroll, where androidx throws
     * IllegalStateException.
     */
    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mDecorations.size();
    }

    public void removeItemDecorationAt(int index) {
        mDecorations.remove(index);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /**
     * A view whose parent is some other view gives null here; androidx throws
     * IllegalArgumentException for it.
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    /**
     * Gives a holder for any position in the list, including items scrolled out of view; androidx
     * finds only holders whose views are currently children, and gives null otherwise.
     */
    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    // ---- holders ----

    private void rebuild() {
        while (!mHolders.isEmpty()) {
            remove(mHolders.size() - 1);
        }
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            insert(i);
        }
        requestLayout();
    }

    private void insert(int position) {
        ViewHolder holder = mAdapter.createViewHolder(this, mAdapter.getItemViewType(position));
        holder.mOwner = this;
        mHolders.add(position, holder);
        renumber(position);
        bind(holder, position, Collections.emptyList());
        int index = 0;
        for (int i = 0; i < position; i++) {
            index += mHolders.get(i).mAttached ? 1 : 0;
        }
        holder.mAttached = true;
        addView(holder.itemView, index);
    }

    private void remove(int position) {
        ViewHolder holder = mHolders.remove(position);
        holder.mOwner = null;
        if (holder.mAttached) {
            removeView(holder.itemView);
        } else {
            removeDetachedView(holder.itemView, false);
        }
        renumber(position);
    }

    // Items out of view are detached from the children (not removed), as the real widget only has
    // the items in view as children; decorations and callers walking the children see just those.
    private void attachVisible() {
        int viewport = viewport();
        int index = 0;
        for (ViewHolder holder : mHolders) {
            boolean visible = holder.mMain + holder.mSize > mOffset && holder.mMain < mOffset + viewport;
            if (visible && !holder.mAttached) {
                attachViewToParent(holder.itemView, index, holder.itemView.getLayoutParams());
                if (holder.itemView.isLayoutRequested()) {
                    requestLayout();
                }
            } else if (!visible && holder.mAttached) {
                detachViewFromParent(holder.itemView);
            }
            holder.mAttached = visible;
            index += visible ? 1 : 0;
        }
        invalidate();
    }

    private void renumber(int from) {
        for (int i = from; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    private void bind(ViewHolder holder, int position, List<Object> payloads) {
        mAdapter.onBindViewHolder(holder, position, payloads);
    }

    private static MarginLayoutParams margins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : NO_MARGINS;
    }

    /**
     * Notifications are applied and the items rebound at once, inside the notify call, with no
     * item animations; androidx defers them to its next layout pass and animates them.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            if (mHolders.size() != mAdapter.getItemCount()) {
                rebuild();
                return;
            }
            for (int i = start; i < start + count && i < mHolders.size(); i++) {
                ViewHolder holder = mHolders.get(i);
                if (holder.mItemViewType != mAdapter.getItemViewType(i)) {
                    remove(i);
                    insert(i);
                } else {
                    bind(holder, i, payload == null ? Collections.emptyList() : Collections.singletonList(payload));
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            if (start > mHolders.size() || mHolders.size() + count != mAdapter.getItemCount()) {
                rebuild();
                return;
            }
            for (int i = start; i < start + count; i++) {
                insert(i);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            if (start + count > mHolders.size() || mHolders.size() - count != mAdapter.getItemCount()) {
                rebuild();
                return;
            }
            for (int i = 0; i < count; i++) {
                remove(start);
            }
            requestLayout();
        }
    }

    // ---- layout ----

    private boolean vertical() {
        return mLayout == null || mLayout.orientation() == VERTICAL;
    }

    private int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    static int childSpec(int parentSize, int parentMode, int padding, int dimension, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (dimension >= 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (canScroll) {
            return dimension == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(size, parentMode) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (dimension == LayoutParams.MATCH_PARENT || parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    // Rows of spanCount items (one for a linear list) follow each other along the orientation; each
    // item gets its share of the cross axis plus the offsets its decorations ask for.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int spans = mLayout == null ? 1 : Math.max(1, mLayout.spanCount());
        mState.mItemCount = mHolders.size();
        int main = 0;
        int rowSize = 0;
        int crossUsed = 0;
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            View child = holder.itemView;
            int span = i % spans;
            if (span == 0) {
                main += rowSize;
                rowSize = 0;
            }
            Rect insets = holder.mInsets;
            insets.setEmpty();
            for (ItemDecoration decor : mDecorations) {
                mTmpRect.setEmpty();
                decor.getItemOffsets(mTmpRect, child, this, mState);
                insets.left += mTmpRect.left;
                insets.top += mTmpRect.top;
                insets.right += mTmpRect.right;
                insets.bottom += mTmpRect.bottom;
            }
            MarginLayoutParams lp = margins(child);
            int cellStart = crossSize * span / spans;
            int cell = crossSize * (span + 1) / spans - cellStart;
            int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int verticalSpace = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(childSpec(cell, MeasureSpec.getMode(crossSpec), horizontal, lp.width, false),
                        childSpec(MeasureSpec.getSize(mainSpec) - mainPadding, MeasureSpec.getMode(mainSpec), verticalSpace, lp.height, true));
            } else {
                child.measure(childSpec(MeasureSpec.getSize(mainSpec) - mainPadding, MeasureSpec.getMode(mainSpec), horizontal, lp.width, true),
                        childSpec(cell, MeasureSpec.getMode(crossSpec), verticalSpace, lp.height, false));
            }
            int childMain = vertical ? child.getMeasuredHeight() + verticalSpace : child.getMeasuredWidth() + horizontal;
            int childCross = vertical ? child.getMeasuredWidth() + horizontal : child.getMeasuredHeight() + verticalSpace;
            holder.mMain = main;
            holder.mCross = cellStart;
            holder.mSize = childMain;
            rowSize = Math.max(rowSize, childMain);
            crossUsed = Math.max(crossUsed, cellStart + childCross);
        }
        mExtent = mLayout == null ? 0 : main + rowSize;
        int mainResult = resolveSize(Math.max(mExtent + mainPadding, vertical ? getSuggestedMinimumHeight() : getSuggestedMinimumWidth()), mainSpec);
        int crossResult = resolveSize(Math.max(crossUsed + crossPadding, vertical ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight()), crossSpec);
        setMeasuredDimension(vertical ? crossResult : mainResult, vertical ? mainResult : crossResult);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = vertical();
        int viewport = viewport();
        if (mPendingPosition != NO_POSITION && mPendingPosition < mHolders.size()) {
            ViewHolder target = mHolders.get(mPendingPosition);
            int end = target.mMain + target.mSize;
            if (mPendingOffset != Integer.MIN_VALUE) {
                mOffset = target.mMain - mPendingOffset;
            } else if (target.mMain < mOffset) {
                mOffset = target.mMain;
            } else if (end > mOffset + viewport) {
                mOffset = end - viewport;
            }
        }
        mPendingPosition = NO_POSITION;
        mOffset = Math.max(0, Math.min(mOffset, mExtent - viewport));
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            MarginLayoutParams lp = margins(child);
            int main = holder.mMain - mOffset;
            int x = getPaddingLeft() + holder.mInsets.left + lp.leftMargin + (vertical ? holder.mCross : main);
            int y = getPaddingTop() + holder.mInsets.top + lp.topMargin + (vertical ? main : holder.mCross);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        attachVisible();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDrawOver(c, this, mState);
        }
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, Integer.MIN_VALUE);
    }

    // An offset of Integer.MIN_VALUE scrolls just enough to show the item.
    void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        stopScroll();
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        // Jumps to the item exactly as scrollToPosition does, with no animation; androidx animates
        // the scroll through its layout manager.
        scrollToPosition(position);
    }

    /**
     * Even a zero distance starts settling, so listeners see SETTLING and later IDLE; androidx
     * ignores a call whose distances are both zero.
     */
    public void smoothScrollBy(int dx, int dy) {
        stopScroll();
        mScroller.startScroll(0, 0, dx, dy);
        startSettling();
    }

    @Override
    public void scrollBy(int x, int y) {
        boolean vertical = vertical();
        int wanted = mOffset + (vertical ? y : x);
        int delta = Math.max(0, Math.min(wanted, mExtent - viewport())) - mOffset;
        if (mLayout == null || delta == 0) {
            return;
        }
        mOffset += delta;
        for (ViewHolder holder : mHolders) {
            if (vertical) {
                holder.itemView.offsetTopAndBottom(-delta);
            } else {
                holder.itemView.offsetLeftAndRight(-delta);
            }
        }
        attachVisible();
        awakenScrollBars();
        int dx = vertical ? 0 : delta;
        int dy = vertical ? delta : 0;
        for (int i = 0; i < mScrollListeners.size(); i++) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    public void stopScroll() {
        removeCallbacks(mSettle);
        mScroller.abortAnimation();
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            for (int i = 0; i < mScrollListeners.size(); i++) {
                mScrollListeners.get(i).onScrollStateChanged(this, state);
            }
        }
    }

    private void startSettling() {
        mSettleLast = 0;
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(mSettle);
    }

    private void settleStep() {
        if (!mScroller.computeScrollOffset()) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int position = vertical() ? mScroller.getCurrY() : mScroller.getCurrX();
        int delta = position - mSettleLast;
        int before = mOffset;
        mSettleLast = position;
        scrollBy(delta, delta);
        if (delta != 0 && before == mOffset) {
            stopScroll();
        } else {
            postOnAnimation(mSettle);
        }
    }

    private boolean canScrollContent() {
        return mLayout != null && mExtent > viewport();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return vertical() ? mOffset : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? mExtent : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return vertical() ? viewport() : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return vertical() ? 0 : mOffset;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? 0 : mExtent;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return vertical() ? 0 : viewport();
    }

    /**
     * Only pointer index 0 of each event is read and ACTION_POINTER_DOWN and ACTION_POINTER_UP are
     * ignored; androidx follows an active pointer id through multi-touch and also offers nested
     * scrolling and edge glows, which are absent here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e, true);
        return mLayout != null;
    }

    // Drags along the orientation scroll the list once past the touch slop; a fast release flings it.
    private boolean track(MotionEvent e, boolean scroll) {
        if (mLayout == null) {
            return false;
        }
        int main = (int) (vertical() ? e.getY() : e.getX());
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mVelocity.clear();
                mDownMain = mLastMain = main;
                boolean settling = mScrollState == SCROLL_STATE_SETTLING;
                stopScroll();
                if (settling) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && Math.abs(main - mDownMain) > mTouchSlop && canScrollContent()) {
                    mLastMain = main;
                    startDrag();
                }
                if (scroll && mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy(mLastMain - main, mLastMain - main);
                    mLastMain = main;
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocity.addMovement(e);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    mVelocity.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) -(vertical() ? mVelocity.getYVelocity() : mVelocity.getXVelocity());
                    if (Math.abs(velocity) >= mMinFling) {
                        mScroller.fling(0, 0, velocity, velocity, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        startSettling();
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return false;
        }
        mVelocity.addMovement(e);
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private void startDrag() {
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Can be changed while observers are registered; androidx throws IllegalStateException
         * then.
         */
        public void setHasStableIds(boolean hasStableIds) {
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        /**
         * An itemView that already has a parent is not rejected here; androidx throws
         * IllegalStateException for it.
         */
        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        /**
         * A null or already registered observer is added again, and removing an unknown one is
         * ignored; androidx throws IllegalArgumentException or IllegalStateException in these
         * cases.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView mOwner;
        boolean mAttached;
        int mPosition = NO_POSITION;
        int mItemViewType;
        // Where the layout put the item: start of its row, start of its cell, its length along
        // the orientation (with margins and decoration offsets), and those offsets.
        int mMain;
        int mCross;
        int mSize;
        final Rect mInsets = new Rect();

        /**
         * A null itemView is accepted; androidx throws IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // Lays items out along orientation() in rows of spanCount(); LinearLayoutManager and GridLayoutManager set those.
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }
}
