/*
 * Shows two grids of tags, the ones the user already has and the ones they can still add, and lets
 * the user move tags between them through the server. Loading is chained: loadUserTageData fills
 * the user's grid and then calls loadTagList, which drops from the full list every tag whose id
 * matches one already held. Tapping a tag in the lower grid adds it, and tapping one in the user's
 * grid while in delete mode removes it; either success reloads both grids. The edit button toggles
 * the isDelete flag, which the click handlers and the user-tag adapter share.
 */
package com.app.smyy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.TagAdapter;
import com.app.adapter.TagUserAdapter;
import com.app.base.BaseActivity;
import com.app.bean.TagListBean;
import com.app.bean.UserTagBean;
import com.app.dialog.LoadingDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.DpUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

public class TagListActivity extends BaseActivity {
    @BindView(R.id.m_my_tag_list)
    RecyclerView mUserTagList;

    @BindView(R.id.m_tag_list)
    RecyclerView mTagList;

    @BindView(R.id.user_tag_list)
    LinearLayout userTagList;

    @BindView(R.id.tag_list)
    LinearLayout TagList;

    @BindView(R.id.btn_bj)
    RoundTextView btnBj;

    private TagAdapter tagAdapter;
    private TagUserAdapter usertagAdapter;

    /**
     * Four columns with a 10 dp gap between cells and no outer edge spacing, used for both grids
     * so that their cells line up.
     */
    private int spanCount = 4;
    private int spacing = 10;
    private boolean includeEdge = false;
    /**
     * True while the user's grid is in removal mode; it decides which of the two item click
     * handlers acts.
     */
    private boolean isDelete = false;

    @Override
    public int initLayoutView() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("");

        mTagList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DpUtil.dp2px(spacing), includeEdge));
        mUserTagList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DpUtil.dp2px(spacing), includeEdge));

        mTagList.setLayoutManager(new GridLayoutManager(this, spanCount));
        mUserTagList.setLayoutManager(new GridLayoutManager(this, spanCount));

        mTagList.setNestedScrollingEnabled(false);
        mUserTagList.setNestedScrollingEnabled(false);

        tagAdapter = new TagAdapter();
        mTagList.setAdapter(tagAdapter);

        usertagAdapter = new TagUserAdapter();
        // The adapter starts out of delete mode, matching the initial false value of isDelete.
        usertagAdapter.setDelete(isDelete);
        mUserTagList.setAdapter(usertagAdapter);

        // Only the user's tags are requested here; the full tag list is loaded from this request's
        // callback.
        loadUserTageData();
    }

    /**
     * 加载用户标签列表
     */
    public void loadUserTageData() {
        HttpManager.getInstance().getUserTagData(new HttpEngine.OnResponseCallback<HttpResponse.getUserTagListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserTagListData data) {
                LoadingDialog.disDialog();
                // A zero code marks success; any other code only shows the server's message and
                // leaves both grids as they were.
                if (code == 0) {
                    List<UserTagBean> userTags = data.getData();
                    if (userTags.size() > 0) {
                        userTagList.setVisibility(View.VISIBLE);
                    } else {
                        // With no tags left there is nothing to delete, so delete mode is switched
                        // off and the button is reset to its edit label, which keeps onClick's
                        // size check consistent.
                        userTagList.setVisibility(View.GONE);
                        isDelete = false;
                        usertagAdapter.setDelete(isDelete);
                        btnBj.setText("编辑");
                    }
                    // The user's tags are stored before loadTagList runs, because that call
                    // filters against this adapter's data.
                    usertagAdapter.setNewData(userTags);
                    loadTagList();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 加载标签列表
     */
    public void loadTagList() {
        HttpManager.getInstance().getTagData(new HttpEngine.OnResponseCallback<HttpResponse.getTagListData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getTagListData data) {
                LoadingDialog.disDialog();
                if (code == 0) {
                    List<TagListBean> tags = data.getData();
                    if (usertagAdapter != null) {
                        // Each held tag's utt_t_id is compared with every t_id in the full list,
                        // and matching entries are removed so that a tag the user already has is
                        // not offered again.
                        for (int i = 0; i < usertagAdapter.getData().size(); i++) {
                            UserTagBean bean = usertagAdapter.getData().get(i);
                            for (int j = 0; j < tags.size(); j++) {
                                if (bean.getUtt_t_id() == tags.get(j).getT_id()) {
                                    tags.remove(j);
                                }
                            }
                        }
                    }
                    // The whole available-tags section is hidden when nothing is left to add.
                    if (tags.size() > 0) {
                        TagList.setVisibility(View.VISIBLE);
                    } else {
                        TagList.setVisibility(View.GONE);
                    }
                    tagAdapter.setNewData(tags);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adding is ignored while delete mode is on.
                if (!isDelete) {
                    TagListBean item = (TagListBean) adapter.getItem(position);
                    // On success, loadUserTageData reloads the user's tags and then the available
                    // list, so the tapped tag moves from the lower grid to the upper one.
                    HttpManager.getInstance().setTagAdd(item.getT_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings strings) {
                            if (code == 0) {
                                loadUserTageData();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }
        });
        usertagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the user's tags act only in delete mode. The tag is deleted by its
                // utt_t_id, the same id used to filter the full list.
                if (isDelete) {
                    UserTagBean item = (UserTagBean) adapter.getItem(position);
                    HttpManager.getInstance().deleteTagData(item.getUtt_t_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings strings) {
                            if (code == 0) {
                                loadUserTageData();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_bj})
    public void onClick(View view) {
        // Only btn_bj is wired here. Each tap flips delete mode; for example, isDelete goes from
        // false to true and the label changes to done.
        switch (view.getId()) {
            case R.id.btn_bj:
                if (usertagAdapter == null) {
                    return;
                }
                // With no user tags the button does nothing, so delete mode can't be entered on an
                // empty grid.
                if (usertagAdapter.getData().size() > 0) {
                    if (isDelete) {
                        isDelete = false;
                        usertagAdapter.setDelete(isDelete);
                        btnBj.setText("编辑");
                    }else {
                        isDelete = true;
                        usertagAdapter.setDelete(isDelete);
                        btnBj.setText("完成");
                    }
                    // A full refresh redraws every item so that the adapter's new delete setting
                    // shows.
                    usertagAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


}
