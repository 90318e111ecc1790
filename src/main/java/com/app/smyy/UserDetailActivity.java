/*
 * Shows one user's profile page: a header with avatar, name, signature and VIP mark, and below it
 * a paged list of that user's posts with refresh, load-more and a per-post popup for like, unlike,
 * comment and delete. There are also actions to chat with, follow, befriend or set a remark name
 * for the shown user. Setup reads uid, fills the header either from the logged-in user's data or
 * through getUserInfo, then asks loadType for page 1 of posts. The shared userData field holds the
 * user the header shows, and the chat, dialog and follow buttons read its id, so they do nothing
 * while it is null. A child click on a row stores that post in item and its position in index, and
 * the popup handlers then act on those two fields.
 */
package com.app.smyy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.UserDatailAdapter;
import com.app.base.BaseActivity;
import com.app.bean.QZDetailBean;
import com.app.bean.QzBean;
import com.app.bean.UserInfoBean;
import com.app.dialog.SetBZDialog;
import com.app.dialog.UserLiveDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.url.Constants;
import com.app.utils.ActivityManager;
import com.app.utils.ImgLoader;
import com.app.utils.IntentUtils;
import com.app.utils.PopRightWindowUtil;
import com.app.utils.RefreshUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserDetailActivity extends BaseActivity implements UserDatailAdapter.ImageOnClick {
    @BindView(R.id.cz_bg)
    LinearLayout czBg;
    @BindView(R.id.btn_toChat)
    RoundTextView btnToChat;
    @BindView(R.id.m_bottom)
    LinearLayout mBottom;
    @BindView(R.id.m_list)
    RecyclerView mList;
    @BindView(R.id.m_SmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.is_follow)
    RoundTextView isFollow;
    @BindView(R.id.tv_user_sing)
    TextView tvUserSing;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.m_user_heard)
    CircleImageView mUserHeard;
    @BindView(R.id.m_user_name)
    TextView mUserName;
    @BindView(R.id.back_bg)
    LinearLayout backBg;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.m_title_line)
    LinearLayout mTitleLine;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.scollow)
    NestedScrollView scollow;
    /**
     * One-based page number sent to getUserList; a refresh puts it back to 1 and each load-more
     * adds one before its request goes out.
     */
    private int page = 1;
    private UserDatailAdapter userDatailAdapter;
    private String uid;
    private UserInfoBean userData;
    private UserLiveDialog userLiveDialog;
    private SetBZDialog setBZDialog;
    private PopRightWindowUtil popRightWindowUtil;
    /**
     * Negated measured width and height of popView, passed as the x and y offsets each time the
     * post popup is shown.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    private View popView;
    /**
     * Row position and post saved by the last child click; showPopWindow, setLive, removeLive,
     * qzDelete and the comment handler all read these instead of taking arguments.
     */
    private int index;
    private QZDetailBean item;

    @Override
    public void initData() {
        super.initData();
        // uid is the user whose profile is shown; loadUserInfo, every getUserList request and the
        // popup helper all take it.
        uid = getIntent().getExtras().getString("uid");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setTop(mTitleLine);
        setTop(czBg);
        setTop(backBg);
        // This starts as the logged-in user. On another user's profile it is cleared and holds the
        // viewed user once getUserInfo succeeds. The chat, follow and dialog actions all read it.
        userData = HttpManager.getInstance().getUserData();
        //加载用户数据
        loadUserInfo(uid);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float totalScrollRangle = appBarLayout.getTotalScrollRange();
                float scrolled = verticalOffset * -1;
                // The title bar fades in over the first half of the collapse range. Example: with
                // a range of 400 and an offset of -100, scrolled is 100 and alpha is 0.25 * 2 =
                // 0.5; from an offset of -200 on, alpha is clamped to 1.
                float alpha = (scrolled / totalScrollRangle) * 2;
                alpha = alpha >= 1 ? 1 : alpha;
                if (mTitleLine != null) {
                    mTitleLine.setAlpha(alpha);
                }
            }
        });
        userDatailAdapter = new UserDatailAdapter();
        userDatailAdapter.setImageOnClick(this);
        userDatailAdapter.setEmptyView(loadEmptyView());
        // On one's own profile loadUserInfo leaves userData as the logged-in user, whose id
        // matches uid, so the own-profile empty text is chosen; for anyone else userData was
        // cleared and the other text is used.
        if (userData != null && uid.equals(userData.getuId())) {
            tvEmptyTitle.setText("您还没发布圈子~");
        } else {
            tvEmptyTitle.setText("TA还没发布圈子~");
        }
        mList.setNestedScrollingEnabled(false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        mList.addItemDecoration(dividerItemDecoration);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(userDatailAdapter);
        // Page 1 is requested as a refresh, so its result replaces the adapter data and decides
        // whether refresh and load-more stay enabled.
        page = 1;
        loadType("NETWORK_REFRESH");
        //初始化View
        popView = LayoutInflater.from(this).inflate(R.layout.layout_user_qz_pop_view, null);
        // Measuring with zero specs means unspecified width and height, so the measured size is
        // the inflated layout's own content size.
        popView.measure(0, 0);
        // These negated sizes go to showAsDropDown as offsets, moving the popup left by its own
        // width and up by its own height from its usual spot below the anchor.
        mShowMorePopupWindowWidth = -popView.getMeasuredWidth();
        mShowMorePopupWindowHeight = -popView.getMeasuredHeight();
        // The popup helper is built once here and reused for every row; the post it acts on is set
        // again before each show.
        popRightWindowUtil = new PopRightWindowUtil(this, popView, uid);

        // The observer is bound to this activity's lifecycle, so posts published under "qzDetail"
        // elsewhere are merged into the list by setQzNotify while the page is alive.
        LiveEventBus.get("qzDetail", QZDetailBean.class).observe(this, new Observer<QZDetailBean>() {
            @Override
            public void onChanged(@Nullable QZDetailBean bean) {
                setQzNotify(bean);
            }
        });

    }

    /**
     * Every row whose n_id matches takes the bean and is redrawn. If there is no match, nothing
     * changes.
     */
    public void setQzNotify(QZDetailBean bean) {
        if (userDatailAdapter != null) {
            for (int i = 0; i < userDatailAdapter.getData().size(); i++) {
                // Rows are matched by post id, not by object, since the bean from the event is a
                // different instance; the bean is also passed as the change payload.
                if (userDatailAdapter.getData().get(i).getN_id() == bean.getN_id()) {
                    userDatailAdapter.getData().set(i, bean);
                    userDatailAdapter.notifyItemChanged(i, bean);
                }
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, and the running load-more is finished so
                // only one indicator is active.
                page = 1;
                mSmartRefresh.finishLoadMore();
                loadType("NETWORK_REFRESH");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, loadType replaces page
                // with the value RefreshUtil.endFailedLoad returns.
                page++;
                mSmartRefresh.finishRefresh();
                loadType("NETWORK_LOAD_MORE");
            }
        });
        userDatailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked post and its position are stored for the popup handlers, which run
                // later and have no position of their own.
                item = (QZDetailBean) userDatailAdapter.getItem(position);
                index = position;
                // Only the iv_cz child opens the popup, anchored to that view.
                if (view.getId() == R.id.iv_cz) {
                    showPopWindow(view.findViewById(R.id.iv_cz));
                }
            }
        });
        userDatailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself opens the post detail page with the post id under "id".
                QZDetailBean qzDetailBean = (QZDetailBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", qzDetailBean.getN_id());
                IntentUtils.startActivity(UserDetailActivity.this, QZDetailActivity.class, bundle);
            }
        });
    }

    public void loadType(String type) {
        // Both refresh and load-more use this request; type only decides whether the returned list
        // replaces or extends the adapter data.
        HttpManager.getInstance().getUserList(page, Constants.PAGE_SIZE, uid, new HttpEngine.OnResponseCallback<HttpResponse.getQzData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getQzData data) {
                if (code != 0) {
                    ToastUtil.show(message);
                    // On a failed reply the message is shown and the refresh layout and page
                    // number are handed to RefreshUtil.endFailedLoad, whose return value becomes
                    // the new page.
                    page = RefreshUtil.endFailedLoad(mSmartRefresh, type, page);
                    return;
                }

                // When the reply holds no QzBean, the list is left as it is and neither
                // finishRefresh nor a load-more finish is called here.
                QzBean qzBean = data.getData();
                if (qzBean != null) {
                    List<QZDetailBean> qzList = qzBean.getData();
                    if ("NETWORK_REFRESH".equals(type)) {
                        mSmartRefresh.finishRefresh();
                        userDatailAdapter.setNewData(qzList);
                        // An empty first page turns off refresh, load-more and nested scrolling of
                        // the outer view, so the empty view stays put; any non-empty first page
                        // turns all three back on.
                        if (qzList.size() == 0) {
                            mSmartRefresh.setEnableLoadMore(false);
                            mSmartRefresh.setEnableRefresh(false);
                            scollow.setNestedScrollingEnabled(false);
                        } else {
                            mSmartRefresh.setEnableLoadMore(true);
                            mSmartRefresh.setEnableRefresh(true);
                            scollow.setNestedScrollingEnabled(true);
                        }
                    } else {
                        // A load-more result is appended after the rows already shown.
                        userDatailAdapter.addData(qzList);
                    }
                    // A short page marks the end. Example: with per_page 10, a page of 7 posts
                    // ends loading with no more data, while a full page of 10 leaves load-more
                    // available.
                    if (qzList.size() < qzBean.getPer_page()) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefresh.finishLoadMore();
                    }

                }

            }
        });
    }

    @Override
    @OnClick({R.id.back_bg, R.id.btn_toChat, R.id.cz_bg, R.id.is_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bg:
                finish();
                break;
            case R.id.btn_toChat:
                // userData is null while another user's info is still loading or after that
                // request failed; the chat, dialog and follow buttons then do nothing.
                if (userData == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                // A one-to-one conversation is opened, keyed by the shown user's id and titled
                // with their nickname, and ChatInfo is passed to ChatActivity as a serializable
                // extra.
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(userData.getuId());
                chatInfo.setChatName(userData.getuNickname());
                Bundle chatBundle = new Bundle();
                chatBundle.putSerializable("ChatInfo", chatInfo);
                //跳转
                IntentUtils.startActivity(this, ChatActivity.class, chatBundle);
                break;
            case R.id.cz_bg:
                if (userData == null) {
                    return;
                }
                // Each dialog callback acts on the shown user's id; the follow and friend handlers
                // close this dialog once their request succeeds.
                userLiveDialog = new UserLiveDialog(this, userData, new UserLiveDialog.UserLiveCallBack() {
                    @Override
                    public void addFirend() {
                        setFirend(userData.getuId());
                    }

                    @Override
                    public void removeFirend() {
                        deleteFirend(userData.getuId());
                    }

                    @Override
                    public void setName() {
                        setBZ(userData.getuId());
                    }

                    @Override
                    public void setFollow() {
                        setFollows(userData.getuId());
                    }

                    @Override
                    public void unFollow() {
                        canleFollow(userData.getuId());
                    }
                });
                userLiveDialog.show();

                break;
            case R.id.is_follow:
                if (userData == null) {
                    return;
                }
                // The header follow button only ever follows; unfollowing is reached through the
                // dialog.
                setFollows(userData.getuId());
                break;

        }
    }

    //加载数据
    public void loadUserInfo(String uid) {
        // Only the logged-in user's own profile is drawn from local data. For any other uid, or
        // when there is no logged-in data, userData is cleared and refilled by getUserInfo.
        if (userData == null || !uid.equals(userData.getuId())) {
            userData = null;
            //加载头像 名称
            HttpManager.getInstance().getUserInfo(uid, new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
                @Override
                public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getUserInfoData data) {
                    if (code != 0) {
                        ToastUtil.show(message);
                        return;
                    }
                    // From here on userData is the viewed user, and the button and dialog handlers
                    // use this object.
                    userData = data.getData();
                    mTitle.setText(userData.getuNickname());
                    ImgLoader.displayAvatar(UserDetailActivity.this, userData.getuHeadimg(), mUserHeard);
                    mUserName.setText(userData.getuNickname());
                    // A null or empty signature both show the placeholder text.
                    tvUserSing.setText(userData.getuSign() == null ? "还未设置签名" : userData.getuSign().isEmpty() ? "还未设置签名" : userData.getuSign());
                    if (userData.getIsFollow() == 0) {//都是没关注的状态的时候才显示
                        isFollow.setVisibility(View.VISIBLE);
                    } else {
                        isFollow.setVisibility(View.GONE);
                    }
                    // A member flag of "n" hides the VIP icon; any other value shows it.
                    ivVip.setVisibility(userData.getuIsMember().equals("n") ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            // One's own profile hides the bottom bar and czBg, so chat, the user dialog and the
            // follow button are not offered there.
            mBottom.setVisibility(View.GONE);

            if (userData != null) {
                czBg.setVisibility(View.GONE);
                mTitle.setText(userData.getuNickname());
                ImgLoader.displayAvatar(this, userData.getuHeadimg(), mUserHeard);
                mUserName.setText(userData.getuNickname());
                tvUserSing.setText(userData.getuSign() == null ? "还未设置签名" : userData.getuSign().isEmpty() ? "还未设置签名" : userData.getuSign());
                ivVip.setVisibility(userData.getuIsMember().equals("n") ? View.GONE : View.VISIBLE);
            }

        }
    }

    /**
     * 取消关注
     */
    public void canleFollow(String uid) {
        HttpManager.getInstance().setUnFollow(uid, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings strings) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }
                // On success the cached flag is set to 0 and the follow button shows again,
                // matching the rule that it is visible only when isFollow is 0.
                userData.setIsFollow(0);
                isFollow.setVisibility(View.VISIBLE);
                if (userLiveDialog != null) {
                    userLiveDialog.dismiss();
                }
            }
        });
    }

    /**
     * 关注
     */
    public void setFollows(String uid) {
        HttpManager.getInstance().setFollow(uid, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings strings) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }

                // On success the cached flag becomes 1 and the follow button hides; the user
                // dialog, if one was opened, is closed.
                userData.setIsFollow(1);
                isFollow.setVisibility(View.GONE);
                if (userLiveDialog != null) {
                    userLiveDialog.dismiss();
                }
            }
        });
    }

    //设置备注
    private void setBZ(String uid) {
        // The remark request is sent only when the user confirms a name in SetBZDialog, and uid is
        // captured from the call.
        setBZDialog = new SetBZDialog(this, new SetBZDialog.USerNameCallBack() {
            @Override
            public void setUserName(String name) {
                HttpManager.getInstance().setBZ(uid, name, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings strings) {
                        if (code != 0) {
                            ToastUtil.show(message);
                            return;
                        }
                        // The server message is shown on success and on failure; the remark dialog
                        // closes only on success.
                        ToastUtil.show(message);
                        setBZDialog.dismiss();
                    }
                });
            }
        });
        setBZDialog.show();
        // setBZ is reached only from the user dialog's setName callback, so userLiveDialog is set
        // here; it closes as soon as the remark dialog opens.
        userLiveDialog.dismiss();
    }

    //设置好友
    public void setFirend(String uid) {
        HttpManager.getInstance().addFriend(uid, new HttpEngine.OnResponseCallback<HttpResponse.addFrientData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.addFrientData data) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }
                // Only the cached friend flag on userData changes; the header is not redrawn.
                userData.setIsFriend(1);
                userLiveDialog.dismiss();
            }
        });
    }
    //删除好友
    public void deleteFirend(String uid) {
        HttpManager.getInstance().removeFriend(uid, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings strings) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }

                userData.setIsFriend(0);
                userLiveDialog.dismiss();
            }
        });
    }

    public void showPopWindow(View view) {
        // The post from the last child click is passed in before showing; the click listener is
        // set anew on each show and calls back into this activity's handlers.
        popRightWindowUtil.setBean(item);
        popRightWindowUtil.showAsDropDown(view, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight);
        popRightWindowUtil.setOnClickListion(new PopRightWindowUtil.ViewOnClickListion() {
            @Override
            public void deleteQz() {
                //删除
                qzDelete();
            }

            @Override
            public void setQzLive() {
                //点赞
                setLive();
            }

            @Override
            public void removeQzLive() {
                removeLive();
            }

            @Override
            public void setComment() {
                // The popup is closed first, then the post detail page opens with the stored
                // post's id, where commenting takes place.
                if (popRightWindowUtil != null) {
                    popRightWindowUtil.dismiss();
                }
                //去QZ详情进行评论
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getN_id());
                IntentUtils.startActivity(UserDetailActivity.this, QZDetailActivity.class, bundle);
            }

        });
    }

    public void setLive() {
        if (item == null) {
            return;
        }
        // Liking is applied only on the client: the count goes up by one, the own-like flag is set
        // to 1 and the logged-in user's nickname is added to the post's name list in place.
        item.setN_upnum(item.getN_upnum() + 1);
        item.setUp_count(1);
        List<String> comments_nickname = item.getComments_nickname();
        comments_nickname.add(HttpManager.getInstance().getUserData().getuNickname());
        item.setComments_nickname(comments_nickname);
        // The row at the position saved by the last child click is redrawn with the changed post
        // as payload.
        userDatailAdapter.notifyItemChanged(index, item);
        if (popRightWindowUtil != null) {
            popRightWindowUtil.dismiss();
        }
    }

    public void removeLive() {
        if (item == null) {
            return;
        }
        // Unliking reverses setLive on the client: the count drops by one, the own-like flag
        // becomes 0 and entries equal to the logged-in user's name are removed from the list.
        item.setN_upnum(item.getN_upnum() - 1);
        item.setUp_count(0);
        List<String> comments_nickname = item.getComments_nickname();
        for (int i = 0; i < comments_nickname.size(); i++) {
            if (comments_nickname.get(i).equals(HttpManager.getInstance().getUserName())) {
                comments_nickname.remove(i);
            }
        }
        item.setComments_nickname(comments_nickname);
        userDatailAdapter.notifyItemChanged(index, item);
        if (popRightWindowUtil != null) {
            popRightWindowUtil.dismiss();
        }
    }

    public void qzDelete() {
        if (item == null) {
            return;
        }
        // The post is held in a local so the reply still refers to it even if another row click
        // replaces item before the server answers.
        final QZDetailBean deleted = item;
        HttpManager.getInstance().qzDelete(item.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings strings) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }
                // The row is found again by its post, as the list may have changed meanwhile, and
                // then everything is rebound so later rows pick up their shifted positions.
                int position = userDatailAdapter.getData().indexOf(deleted);
                if (position >= 0) {
                    userDatailAdapter.remove(position);
                    userDatailAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void imageClick(View view, List<String> imgUrls, int index) {
        // The index parameter shadows the row position field of the same name, so that field is
        // left unchanged here.
        showImage(view, imgUrls, index);
    }

    @Override
    public int initLayoutView() {
        // Layout inflated for this page; every field bound with BindView must exist in it.
        return R.layout.activity_user_detail;
    }

}
