// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over a data list, one layout per row bound through convert(), with item/child click listeners and an empty view.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x555;
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    private boolean emptyShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return emptyShown() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return emptyShown() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = viewType == EMPTY_VIEW ? mEmptyLayout : LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Always a plain BaseViewHolder cast to K, whereas the real adapter builds the K subclass
        // through reflection.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) return;
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
        }
        convert(holder, mData.get(position));
    }

    void onItemChildClick(View view, int position) {
        if (mOnItemChildClickListener != null) mOnItemChildClickListener.onItemChildClick(this, view, position);
    }

    public void setEmptyView(View emptyView) {
        boolean wasShown = emptyShown();
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (!wasShown && emptyShown()) notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(T data) {
        mData.add(data);
        inserted(mData.size() - 1, 1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        inserted(mData.size() - newData.size(), newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        inserted(position, newData.size());
    }

    // Rows replacing the empty view are a change of the whole list, not an insertion.
    private void inserted(int position, int count) {
        if (mEmptyLayout != null && mData.size() == count) notifyDataSetChanged();
        else notifyItemRangeInserted(position, count);
    }

    public void remove(int position) {
        mData.remove(position);
        if (emptyShown()) notifyDataSetChanged();
        else notifyItemRemoved(position);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.getView(viewId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // The stand-in RecyclerView binds rows as soon as data is set; rebind those so they get it, as lazily bound real rows would.
        if (!mData.isEmpty()) notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
