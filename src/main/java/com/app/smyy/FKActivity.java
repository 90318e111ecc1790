/*
 * Lets the user pick a feedback category from a four-column grid and submit some text. initView
 * builds four FkTypeBean entries and marks the one at checkPostion as checked. The item click
 * handler moves the check mark and updates fkTypeBean. On submit, the selected bean's title and
 * the trimmed text go to HttpManager.setFrrdBack; on success the server message is shown and the
 * screen closes.
 */
package com.app.smyy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.FKTypeAdapter;
import com.app.base.BaseActivity;
import com.app.bean.FkTypeBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.DpUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FKActivity extends BaseActivity {
    @BindView(R.id.m_list)
    RecyclerView mList;
    /**
     * Holds the currently checked category. It is set in initView before any click can reach
     * onClick and is replaced whenever the selection changes.
     */
    private FkTypeBean fkTypeBean;
    int spanCount = 4; // 列数
    /**
     * Given in dp and turned into pixels by DpUtil.dp2px when the decoration is added.
     */
    int spacing = 10;
    /**
     * With false, the grid decoration puts spacing only between items and none along the outer
     * edges.
     */
    boolean includeEdge = false;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    RoundTextView btnSubmit;
    /**
     * Adapter index of the checked item. It must stay in step with fkTypeBean, with exactly one
     * bean flagged as checked.
     */
    private int checkPostion = 0;

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("意见反馈");
        List<FkTypeBean> list = new ArrayList<>();
        list.add(new FkTypeBean("功能建议", false));
        list.add(new FkTypeBean("内容建议", false));
        list.add(new FkTypeBean("Bug反馈", false));
        list.add(new FkTypeBean("其他问题", false));

        // The default selection is marked before the list reaches the adapter, so the first bind
        // already shows it as checked.
        fkTypeBean = list.get(checkPostion);
        fkTypeBean.setCheck(true);
        FKTypeAdapter typeAdapter = new FKTypeAdapter();
        mList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DpUtil.dp2px(spacing), includeEdge));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        mList.setLayoutManager(gridLayoutManager);
        mList.setAdapter(typeAdapter);
        typeAdapter.setNewData(list);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item that is already checked does nothing, so a category can never
                // be unchecked. For example, with 0 checked and a tap on 2, item 2 is set and
                // redrawn, item 0 is cleared and redrawn, and checkPostion becomes 2.
                if (position != checkPostion) {
                    fkTypeBean = (FkTypeBean) adapter.getItem(position);
                    fkTypeBean.setCheck(true);
                    adapter.notifyItemChanged(position);
                    ((FkTypeBean) adapter.getItem(checkPostion)).setCheck(false);
                    adapter.notifyItemChanged(checkPostion);
                    // Updated last, because the two lines above still need the old index to clear
                    // the previous item.
                    checkPostion = position;
                }
            }
        });

    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_fk;
    }

    @Override
    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_submit:
                String content = etContent.getText().toString().trim();
                // Only the text is required, since the category always has a value from the
                // default selection.
                if (content.isEmpty()) {
                    ToastUtil.show("请输入反馈意见");
                    return;
                }
                HttpManager.getInstance().setFrrdBack(fkTypeBean.getTitle(), content, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // The server message is shown on success too, and then the screen closes.
                        ToastUtil.show(msg);
                        finish();
                    }
                });

                break;
        }
    }

}
