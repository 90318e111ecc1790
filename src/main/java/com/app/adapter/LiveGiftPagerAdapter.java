/*
 * Splits a gift list into ViewPager pages of 10 gifts. Each page is a five-column RecyclerView
 * with its own LiveGiftAdapter, and the pages are all built in the constructor and then reused. A
 * tap on an unchecked gift clears the check flag on every page and checks the tapped gift. It then
 * reports that gift through ActionListener.onItemChecked. A single selection is therefore held
 * across all pages by the beans' check flags.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.app.bean.PropsMeMallBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftPagerAdapter extends PagerAdapter {
    /**
     * 每页礼物数
     */
    private static final int GIFT_COUNT = 10;
    /**
     * One prebuilt RecyclerView per page, indexed by pager position. getCount, instantiateItem and
     * destroyItem all read from this list.
     */
    private List<RecyclerView> mViewList;
    /**
     * 页码
     */
    private int mPage = -1;
    /**
     * 操作回调
     */
    private ActionListener mActionListener;
    private Context mContext;
    private LiveGiftAdapter liveGiftAdapter;
    /**
     * The most recently tapped gift. The click handlers of all pages share this field.
     */
    private PropsMeMallBean.DataBean item;

    /**
     * Every gift bean is given its page index via setPage while the pages are being filled. An
     * empty list gives zero pages.
     */
    public LiveGiftPagerAdapter(Context context, List<PropsMeMallBean.DataBean> giftList) {
        mContext = context;
        mViewList = new ArrayList<>();
        int size = giftList.size();
        // The page count rounds up: 23 gifts give 23 / 10 = 2 with a remainder of 3, so 3 pages.
        int pageSize = size / GIFT_COUNT;
        if (size % GIFT_COUNT > 0) {
            pageSize++;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // j is not reset per page, so it walks through giftList continuously from page to page.
        for (int i = 0, j = 0; i < pageSize; i++) {
            RecyclerView page = (RecyclerView) inflater.inflate(R.layout.view_gift_page, null, false);
            page.setHasFixedSize(true);
            // 5 columns, vertical, not reversed, so 10 gifts fill exactly two rows.
            page.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
            // The slice end is clamped to the list size. With 23 gifts, the third page starts at j
            // = 20, and offset becomes 30, clamped to 23, giving 3 gifts.
            int offset = j + GIFT_COUNT;
            if (offset > size) {
                offset = size;
            }
            List<PropsMeMallBean.DataBean> datas = new ArrayList<>();
            for (; j < offset; j++) {
                PropsMeMallBean.DataBean giftBean = giftList.get(j);
                giftBean.setPage(i);
                datas.add(giftBean);
            }
            // The same list is given both to the constructor and to setNewData, so the adapter's
            // data and its mList start as one list.
            liveGiftAdapter = new LiveGiftAdapter(datas);
            liveGiftAdapter.setNewData(datas);
            page.setAdapter(liveGiftAdapter);
            mViewList.add(page);

            liveGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    item = (PropsMeMallBean.DataBean) adapter.getItem(position);

                    // Tapping a gift that is already checked does nothing, so the gift cannot be
                    // unchecked and the callback is not repeated.
                    if (!item.isCheck()) {
                        // 清除所有页的选中状态
                        for (int p = 0; p < mViewList.size(); p++) {
                            LiveGiftAdapter pageAdapter = (LiveGiftAdapter) mViewList.get(p).getAdapter();
                            if (pageAdapter != null) {
                                for (int k = 0; k < pageAdapter.getData().size(); k++) {
                                    pageAdapter.getItem(k).setCheck(false);
                                    pageAdapter.notifyItemChanged(k);
                                }
                            }
                        }
                        item.setCheck(true);
                        adapter.notifyItemChanged(position);
                        // The listener is called without a null check, so setActionListener must
                        // be called before the user can tap a gift.
                        mActionListener.onItemChecked(item);
                    }

                }
            });
        }


    }


    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are the RecyclerViews themselves, so a page matches an object only when they are
        // the same instance.
        return view == o;
    }

    /**
     * The stored page is attached and returned as the key object, so it is never inflated again.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is only detached from the container. It stays in mViewList, so its adapter and
        // check state survive for the next instantiateItem.
        container.removeView(mViewList.get(position));
    }

    public void release() {
    }


    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        /**
         * 选中项改变
         *
         * @param item 选中的Item
         */
        void onItemChecked(PropsMeMallBean.DataBean item);

    }


}
