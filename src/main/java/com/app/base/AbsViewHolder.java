package com.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view holder that is not a View: it inflates getLayoutId() for parentView, and addToParent()
 * attaches it and then calls init(), so subclasses may set their own fields after super().
 */
public abstract class AbsViewHolder implements LifeCycleListener {

    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;

    public AbsViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
    }

    protected abstract int getLayoutId();

    public abstract void init();

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void addToParent() {
        mParentView.addView(mContentView);
        init();
    }

    /**
     * The host must be a BaseActivity; it then forwards its lifecycle to this holder.
     */
    public void subscribeActivityLifeCycle() {
        ((BaseActivity) mContext).addLifeCycleListener(this);
    }

    protected void setTop(LinearLayout layout) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        // Same as BaseActivity.setTop: status bar height plus 3 px.
        layout.setPadding(0, statusBarHeight + 3, 0, 0);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReStart() {
    }

    @Override
    public void onDestroy() {
    }
}
