/*
 * Builds every page of a face picker up front. The face list from FaceUtil is padded with empty
 * strings to a multiple of twenty, cut into twenty-face pages, and each page becomes a
 * seven-column grid RecyclerView whose last entry is "<". The pages stay in mViewList for the
 * adapter's whole life, so the ViewPager callbacks only attach and detach the same views by
 * position.
 */
package com.app.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.app.adapter.ImChatFaceAdapter;
import com.app.interfaces.OnFaceClickListener;
import com.app.smyy.R;
import com.app.utils.FaceUtil;

import java.util.ArrayList;
import java.util.List;

public class ImChatFacePagerAdapter extends PagerAdapter {

    /**
     * Prebuilt page views in page order, where the index equals the ViewPager position.
     */
    private List<View> mViewList;

    /**
     * Faces per page. With the trailing "<" entry, each page holds 21 items, which is exactly
     * three rows of the seven-column grid.
     */
    private static final int FACE_COUNT = 20;

    public ImChatFacePagerAdapter(Context context, OnFaceClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewList = new ArrayList<>();
        // An empty list gives zero pages and an adapter with no views.
        List<String> list = FaceUtil.getFaceList();
        int len = list.size();
        // Ceiling division. With 45 faces, 45 / 20 = 2 remainder 5, so page becomes 3 and add = 3
        // * 20 - 45 = 15 blanks, which fills every page.
        int page = len / FACE_COUNT;
        if (len % FACE_COUNT > 0) {
            page++;
            int add = page * FACE_COUNT - len; // 计算应该补充多少空数据
            for (int i = 0; i < add; i++) {
                list.add("");
            }
        }
        int start = 0;
        for (int i = 0; i < page; i++) {
            // The view is inflated with no parent and cast, so the layout's root must be a
            // RecyclerView. Each page gets its own grid and adapter.
            RecyclerView view = (RecyclerView) inflater.inflate(R.layout.view_chat_face_page,
                    null, false);
            view.setHasFixedSize(true);
            view.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));
            int end = start + FACE_COUNT;
            List<String> subList = new ArrayList<>();
            // Copies indexes start to end - 1. The padding above guarantees that end never passes
            // the list size.
            for (int j = start; j < end; j++) {
                subList.add(list.get(j));
            }
            subList.add("<"); // 最后补一个假的删除键
            view.setAdapter(new ImChatFaceAdapter(subList, inflater, listener));
            mViewList.add(view);
            start = end;
        }
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@Nullable View view, @Nullable Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(@Nullable ViewGroup container, int position) {
        // The prebuilt view itself is returned as the page key, which is why isViewFromObject
        // compares by identity.
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@Nullable ViewGroup container, int position, @Nullable Object object) {
        // Only detaches the view. It stays in mViewList and is added again the next time this
        // position is instantiated.
        container.removeView(mViewList.get(position));
    }
}
