// Stand-in for SmartRefreshLayout: a FrameLayout around its content that starts a refresh on a pull down at the top and a load-more on a pull up at the bottom.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer is shown and nothing moves while pulling, unlike the library, which drags
 * the content and shows refresh and load-more indicators.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true;
    private boolean refreshing, loading, noMoreData;
    private final float trigger;
    private float downY;
    private boolean atTop, atBottom;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    // Watches each gesture without taking it from the content: a pull past the trigger that began
    // with the content at its top refreshes, one that began at its bottom loads more.
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (getChildCount() > 0 && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            atTop = !getChildAt(0).canScrollVertically(-1);
            atBottom = !getChildAt(0).canScrollVertically(1);
        } else if (getChildCount() > 0 && e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            if (atTop && dy > trigger) autoRefresh();
            else if (atBottom && dy < -trigger) autoLoadMore();
        }
        return super.dispatchTouchEvent(e);
    }
}
