/*
 * Searches by the typed keyword and shows the results in a paged list with pull-to-refresh.
 * Pressing Enter with a non-empty keyword, or pulling to refresh, resets page to 1 and replaces
 * the list. Loading more increments page and appends. Each successful response is split into two
 * adapter items: one holds the entries of type "user", the other holds all the rest. A successful
 * first page also records the keyword in a search history, kept in preferences as a JSON list of
 * strings.
 */
package com.app.smyy;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.SearchResultAdapter;
import com.app.base.BaseActivity;
import com.app.bean.SearchBean;
import com.app.bean.SearchDataBean;
import com.app.bean.SearchHistoryBean;
import com.app.bean.SearchResultBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.url.Constants;
import com.app.utils.ActivityManager;
import com.app.utils.GsonUtils;
import com.app.utils.RefreshUtil;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.et_clear_iv)
    ImageView etClearIv;
    @BindView(R.id.m_list)
    RecyclerView mList;
    @BindView(R.id.m_SmartRefresh)
    SmartRefreshLayout mSmartRefresh;

    @Override
    public int initLayoutView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");
        mList.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter();
        mList.setAdapter(searchResultAdapter);
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!etSearch.getText().toString().trim().isEmpty()) {
                        page = 1;
                        loadType("NETWORK_REFRESH");
                    }

                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the trimmed text is not empty.
                if (s.toString().trim().isEmpty()) {
                    etClearIv.setVisibility(View.GONE);
                } else {
                    etClearIv.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    private List<String> beanList;
    private SearchResultAdapter searchResultAdapter;

    /**
     * Keeps the ten most recent keywords, newest first. It reads the stored list and puts the
     * keyword at the front unless it is already there; an existing entry keeps its place. Only one
     * keyword is added per call, so a list of ten becomes eleven and the loop removes index 10,
     * the oldest.
     */
    public void addHistory() {
        //获取当前历史
        String json = (String) SPUtils.get(this, "searchHistory", "");
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setSearchKey(etSearch.getText().toString().trim());
        if (!json.isEmpty()) {
            beanList = GsonUtils.getBeanList(json, String.class);
            if (!beanList.contains(etSearch.getText().toString().trim())) {
                Log.e("搜索历史", GsonUtils.toJson(beanList));
                beanList.add(0, etSearch.getText().toString().trim());
                if (beanList.size() > 10) {
                    for (int i = 10; i < beanList.size(); i++) {
                        beanList.remove(i);
                    }
                }
            }
        } else {
            beanList = new ArrayList<>();
            beanList.add(0, etSearch.getText().toString().trim());
        }
        SPUtils.put(this, "searchHistory", GsonUtils.toJson(beanList));
    }

    private int page = 1;

    public void loadType(String type) {
        // addHistory reads the field again when the response arrives, so the history records the
        // text present then.
        HttpManager.getInstance().getSearchList(etSearch.getText().toString().trim(), page, Constants.PAGE_SIZE, new HttpEngine.OnResponseCallback<HttpResponse.getSearchData>() {
            @Override
            public void onResponse(int error, @Nullable String msg, @Nullable HttpResponse.getSearchData bean) {
                if (error != 0) {
                    ToastUtil.show(msg);
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, type, page);
                    return;
                }
                if (page == 1) {
                    addHistory();
                }
                hideInputMethod(SearchActivity.this, etSearch);
                SearchDataBean data = bean.getData();
                List<SearchResultBean> SearchResult = new ArrayList<>();
                List<SearchBean> UserList = new ArrayList<>();
                SearchResultBean searchResultBean = new SearchResultBean(SearchResultBean.TOP_LIST);
                // Two passes over the same data keep the original order within each group. For
                // example, entries typed user, other, user give a top item with both users and a
                // bottom item with the other.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (data.getData().get(i).getType().equals("user")) {
                        UserList.add(data.getData().get(i));
                    }
                }
                searchResultBean.setSearchData(UserList);
                SearchResult.add(searchResultBean);

                List<SearchBean> OtherList = new ArrayList<>();

                for (int i = 0; i < data.getData().size(); i++) {
                    if (!data.getData().get(i).getType().equals("user")) {
                        OtherList.add(data.getData().get(i));
                    }

                }
                searchResultBean = new SearchResultBean(SearchResultBean.BOTTOM_LIST);
                searchResultBean.setSearchData(OtherList);
                SearchResult.add(searchResultBean);
                // Refresh replaces the adapter contents with the two new items. Load-more appends
                // another pair, so every loaded page adds its own top and bottom item.
                if ("NETWORK_REFRESH".equals(type)) {
                    mSmartRefresh.finishRefresh();
                    searchResultAdapter.setNewData(SearchResult);
                } else {
                    searchResultAdapter.addData(SearchResult);
                }

                // A page counts as the last one when it returns fewer entries than per_page. For
                // example, 13 of 20 turns off further load-more, while exactly 20 allows one more
                // request, which may come back empty.
                if ((UserList.size() + OtherList.size()) < data.getPer_page()) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.et_clear_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_clear_iv:
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Each listener ends the other gesture's indicator before loading, so refresh and
                // load-more never show progress at the same time.
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
            }
        });
    }

    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard: it opens if hidden and closes if shown. It acts only
        // while the input method manager reports an active view.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
