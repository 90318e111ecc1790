/*
 * Renders search results as sections, each a heading over a nested vertical list of SearchBean
 * rows. The item type of each SearchResultBean picks between a user section and a circle section.
 * convert fills the inner RecyclerView with a fresh SearchUserAdapter or SearchQzAdapter. It also
 * wires that child adapter's row clicks to open the matching detail screen, passing the row's id
 * in a Bundle.
 */
package com.app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.SearchBean;
import com.app.bean.SearchResultBean;
import com.app.smyy.QZDetailActivity;
import com.app.smyy.R;
import com.app.smyy.UserDetailActivity;
import com.app.utils.IntentUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultBean, BaseViewHolder> {
    /**
     * Both fields are overwritten on every bind of their type, so each holds only the child
     * adapter built most recently.
     */
    private SearchUserAdapter searchUserAdapter;
    private SearchQzAdapter searchQzAdapter;

    public SearchResultAdapter() {
        // Starts with no data; items arrive later through the base adapter's data setters.
        super(null);
        // Both types inflate the same layout, so the type only decides the heading text and the
        // child adapter chosen in convert.
        addItemType(SearchResultBean.TOP_LIST, R.layout.layout_search_user_view);
        addItemType(SearchResultBean.BOTTOM_LIST, R.layout.layout_search_user_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean item) {
        RecyclerView mlist = helper.getView(R.id.search_list);
        mlist.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty result list hides both the list and the heading. Both must be set back to
        // VISIBLE otherwise, because recycled rows keep the last visibility.
        if (item.getSearchData().size() == 0) {
            mlist.setVisibility(View.GONE);
            helper.getView(R.id.m_type).setVisibility(View.GONE);
        } else {
            mlist.setVisibility(View.VISIBLE);
            helper.getView(R.id.m_type).setVisibility(View.VISIBLE);
        }
        switch (helper.getItemViewType()) {
            case SearchResultBean.TOP_LIST:
                helper.setText(R.id.m_type, "相关用户");
                // A new child adapter is made on every bind, so a recycled row never shows the
                // previous row's data or click handler.
                searchUserAdapter = new SearchUserAdapter();
                searchUserAdapter.setNewData(item.getSearchData());
                mlist.setAdapter(searchUserAdapter);
                searchUserAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SearchBean searchBean = (SearchBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // The user screen receives the id as a string under "uid".
                        bundle.putString("uid", searchBean.getId());
                        IntentUtils.startActivity(mContext, UserDetailActivity.class, bundle);
                    }
                });
                break;
            case SearchResultBean.BOTTOM_LIST:
                helper.setText(R.id.m_type, "相关圈子");
                searchQzAdapter = new SearchQzAdapter();
                searchQzAdapter.setNewData(item.getSearchData());
                mlist.setAdapter(searchQzAdapter);
                searchQzAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SearchBean searchBean = (SearchBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // The circle screen expects an int under "id", so getId must hold a
                        // decimal integer or parseInt throws NumberFormatException.
                        bundle.putInt("id", Integer.parseInt(searchBean.getId()));
                        IntentUtils.startActivity(mContext, QZDetailActivity.class, bundle);
                    }
                });
                break;
        }
    }
}
