/*
 * Shows one post's detail in a RecyclerView and lets the user comment on it, reply to a comment,
 * like or unlike it and share it. The post id comes from the intent, and the fetched detail is
 * kept in qzDetailBean; loadInfo splits it into a top row and a comment row that share that bean.
 * n_u_id decides whether the next send comments on the post (empty) or replies to a user.
 * inPutShow sets it, and both a hidden keyboard and a successful send reset it. After a send, like
 * or unlike, the local bean is patched instead of refetched, the row is refreshed, and the bean is
 * posted on LiveEventBus for other observers.
 */
package com.app.smyy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.adapter.QzDetailAdapter;
import com.app.base.BaseActivity;
import com.app.bean.CommentBean;
import com.app.bean.QZDetailBean;
import com.app.bean.QZDetailTypeBean;
import com.app.bean.UserInfoBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.interfaces.InputShowCallBack;
import com.app.url.Constants;
import com.app.utils.ActivityManager;
import com.app.utils.EditTextScollerWorkaround;
import com.app.utils.ToastUtil;
import com.app.utils.WxShareAndLoginUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QZDetailActivity extends BaseActivity {

    /**
     * Post id read from the "id" extra in initData and passed to getQzDetailData in initView.
     */
    private int id;
    private QzDetailAdapter qzDetailAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Filled by inPutShow and sent as the reply target in setQzCommentData.
     */
    private String n_u_id = "";//被回复用户的id，为空时评论动态本身
    /**
     * Nickname captured together with n_u_id in inPutShow; written as ntc_u_names on a locally
     * built reply, so it only matters while n_u_id is non-empty.
     */
    private String ntc_u_name;
    /**
     * Null until the detail response arrives, and the send handler returns early while it is null;
     * setLive and removeLive point it at the tapped row's bean.
     */
    private QZDetailBean qzDetailBean;
    @BindView(R.id.et_commernt)
    EditText etCommernt;
    @BindView(R.id.m_List)
    RecyclerView mList;

    @Override
    public int initLayoutView() {
        return R.layout.activity_qzdetail;
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras; Bundle.getInt yields 0 when "id" is absent.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        // Keyboard callbacks: show() keeps the last comment visible above the input, and hint()
        // leaves reply mode.
        EditTextScollerWorkaround.assistActivity(this,null,new InputShowCallBack() {
            @Override
            public void show() {
                // Only in plain-comment mode, because replies already scroll to the tapped comment
                // through inPutShow; the nested comments adapter stays null until the comment row
                // has been bound.
                if (n_u_id.isEmpty() && qzDetailAdapter.getQzDetailCommentsAdapter() != null && qzDetailAdapter.getmCommentsList() != null) {
                    // Finds the view of the last comment (data size - 1) in the nested list; this
                    // returns null when that item is not laid out, hence the check below.
                    View view = qzDetailAdapter.getQzDetailCommentsAdapter().getViewByPosition(qzDetailAdapter.getmCommentsList(), qzDetailAdapter.getQzDetailCommentsAdapter().getData().size() - 1, R.id.comment_item_view);
                    if (view != null) {
                        showInputComment(view);
                    }
                }
            }

            @Override
            public void hint() {
                if (qzDetailBean != null) {
                    etCommernt.setHint("请输入评论~");
                    // Closing the keyboard cancels a pending reply, so the next send targets the
                    // post itself.
                    n_u_id = "";
                }
            }
        });
        setToolBar("");
        qzDetailAdapter = new QzDetailAdapter();
        linearLayoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(linearLayoutManager);
        mList.setAdapter(qzDetailAdapter);
        qzDetailAdapter.setQzDeatilOnClickListion(new QzDetailAdapter.QZDeatilOnClickListion() {
            @Override
            public void onComment(CommentBean commentBean, View view) {
                inPutShow(commentBean, view);
            }
        });
        qzDetailAdapter.setImageOnClick(new QzDetailAdapter.ImageOnClick() {
            @Override
            public void imageClick(View view, List<String> data, int postion) {
                showImage(view, data, postion);
            }
        });
        qzDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is a QZDetailTypeBean built by loadInfo.
                QZDetailTypeBean qzDetailTypeBean = (QZDetailTypeBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.isLive:
                        if (qzDetailTypeBean.getQzDetailTopBean() != null)
                            if (qzDetailTypeBean.getQzDetailTopBean().getUp_count() == 0) {
                                setLive(qzDetailTypeBean, position);
                            } else {
                                removeLive(qzDetailTypeBean, position);
                            }
                        break;
                    case R.id.btn_share:
                        // Uses the post author's nickname for both the title and the description
                        // and targets WeChat friends; relies on qzDetailBean having been loaded.
                        WxShareAndLoginUtils.WxUrlShare(QZDetailActivity.this, "http://www.sharehost.example/", qzDetailBean.getU_nickname(), qzDetailBean.getU_nickname() + "邀请您加入", R.mipmap.icon_logo, Constants.WECHAT_FRIEND);
                        break;
                }
            }
        });
        HttpManager.getInstance().getQzDetailData(id, new HttpEngine.OnResponseCallback<HttpResponse.getQzDetailData>() {
            @Override
            public void onResponse(int errorCode, @Nullable String error, @Nullable HttpResponse.getQzDetailData getQzDetailData) {
                // A non-zero errorCode shows the server message and leaves the list empty.
                if (errorCode != 0) {
                    ToastUtil.show(error);
                    return;
                }
                // Kept in a field because the send, share and keyboard handlers all read it later.
                qzDetailBean = getQzDetailData.getData();
                loadInfo(qzDetailBean);
            }
        });
        etCommernt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“发送”键
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Trimmed, so input that is only whitespace counts as empty.
                    final String contents = etCommernt.getText().toString().trim();
                    if (contents.isEmpty()) {
                        ToastUtil.show("请输入评论内容");
                        // Returning false leaves the action unconsumed.
                        return false;
                    }
                    if (qzDetailBean == null) {
                        return false;
                    }
                    // With an empty n_u_id this posts a comment on the post; otherwise it replies
                    // to that user.
                    HttpManager.getInstance().setQzCommentData(qzDetailBean.getN_id(), n_u_id, contents, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int errorCode, @Nullable String error, @Nullable HttpResponse.Strings userInfo) {
                            if (errorCode != 0) {
                                ToastUtil.show(error);
                                return;
                            }
                            // The new comment is built locally from the logged-in user's data
                            // rather than refetched.
                            UserInfoBean userInfoBean = HttpManager.getInstance().getUserData();
                            CommentBean bean = new CommentBean();
                            // The branches differ only in ntc_u_ids and ntc_u_names: a top-level
                            // comment gets "0" and the post author's nickname, and a reply gets
                            // the target's id and the captured ntc_u_name.
                            if (n_u_id.isEmpty()) {
                                bean.setNtc_u_ids("0");
                                bean.setNtc_u_id(userInfoBean.getuId());
                                bean.setNtc_u_name(userInfoBean.getuNickname());
                                bean.setNtc_u_img(userInfoBean.getuHeadimg());
                                bean.setNtc_u_names(qzDetailBean.getU_nickname());
                                bean.setNtc_content(contents);
                                bean.setCreate_time(getTime());
                            } else {
                                bean.setNtc_u_ids(n_u_id);
                                bean.setNtc_u_id(userInfoBean.getuId());
                                bean.setNtc_u_name(userInfoBean.getuNickname());
                                bean.setNtc_u_img(userInfoBean.getuHeadimg());
                                bean.setNtc_u_names(ntc_u_name);
                                bean.setNtc_content(contents);
                                bean.setCreate_time(getTime());
                            }
                            // If the nested adapter exists, the comment is shown right away;
                            // otherwise it is appended to the bean's list, so it appears when the
                            // comment row binds.
                            if (qzDetailAdapter.getQzDetailCommentsAdapter() != null) {
                                qzDetailAdapter.getQzDetailCommentsAdapter().addData(bean);
                                scrollToBottom();
                            } else {
                                qzDetailBean.getComments().add(bean);
                            }
                            // Row 0 is the TOP_DETAIL row created by loadInfo.
                            QZDetailTypeBean qzDetailTypeBean = (QZDetailTypeBean) qzDetailAdapter.getItem(0);
                            if (qzDetailAdapter.getQzDetailCommentsAdapter() != null) {
                                // Copies the nested adapter's list back so the top bean's comments
                                // match what is displayed.
                                qzDetailTypeBean.getQzDetailTopBean().setComments(qzDetailAdapter.getQzDetailCommentsAdapter().getData());
                            }
                            qzDetailAdapter.notifyItemChanged(0, qzDetailTypeBean);
                            // Publishes the updated bean on the "qzDetail" channel and the row on
                            // the "userDetail" channel.
                            LiveEventBus.get("qzDetail").post(qzDetailTypeBean.getQzDetailTopBean());
                            LiveEventBus.get("userDetail").post(qzDetailTypeBean);
                            // Reply mode and the input are cleared only after success, so on
                            // failure the typed text stays.
                            n_u_id = "";
                            etCommernt.setText("");
                        }
                    });
                    // Consumes the send action; the result arrives later in the callback.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both rows reference the same bean, so edits to it show in either row; setNewData replaces
     * any earlier rows.
     */
    private void loadInfo(QZDetailBean bean) {
        List<QZDetailTypeBean> list = new ArrayList<>();
        QZDetailTypeBean qzDetailTypeBean = new QZDetailTypeBean(QZDetailTypeBean.TOP_DETAIL);
        qzDetailTypeBean.setQzDetailTopBean(bean);
        list.add(qzDetailTypeBean);

        QZDetailTypeBean commentTypeBean = new QZDetailTypeBean(QZDetailTypeBean.BOTTOM_COMMENT);
        commentTypeBean.setQzDetailTopBean(bean);
        list.add(commentTypeBean);
        qzDetailAdapter.setNewData(list);
    }


    /**
     * Enters reply mode for the tapped comment: it stores the target, puts the target's name in
     * the hint, focuses the input, forces the keyboard open and, given a view, scrolls that
     * comment above the input.
     */
    public void inPutShow(CommentBean bean, View v) {
        ntc_u_name = bean.getNtc_u_name();
        n_u_id = bean.getNtc_u_id();
        etCommernt.setHint("回复" + bean.getNtc_u_name());
        etCommernt.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        if (v != null) {
            showInputComment(v);
        }
    }

    /**
     * Timestamp for locally added comments, formatted as "yyyy-MM-dd HH:mm:ss" in the device's
     * default time zone.
     */
    public String getTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * Scrolls the list so v's bottom edge lines up with the input's top. v's y is taken now, and
     * the input's y after 300 ms, once the keyboard has moved it. Example: v at y=1200 with height
     * 100 and the input at y=900 gives 1200 - (900 - 100) = 400, so the content moves up 400 and v
     * ends at 800..900.
     */
    public void showInputComment(View v) {
        final int rvInputY = getY(v);
        final int height = v.getHeight();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int inputY = getY(etCommernt);
                int endLocation = rvInputY - (inputY - height);
                mList.smoothScrollBy(0, endLocation);
            }
        }, 300);
    }

    /**
     * Screen y of the view's top edge; getLocationOnScreen writes x and y into the array.
     */
    private int getY(View v) {
        int[] location = new int[]{0, 0};
        v.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Hides the keyboard, then jumps the outer list to its last row, the comment row.
     */
    public void scrollToBottom() {
        hideShowKeyboard();
        if (qzDetailAdapter.getQzDetailCommentsAdapter().getItemCount() > 0 && linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(qzDetailAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }

    //关闭键盘
    public void hideShowKeyboard() {

        // toggleSoftInput flips the keyboard state; it is only called while the input method
        // reports active.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Likes the post. Nothing changes locally until the server succeeds; then the count goes up by
     * one, up_count becomes 1, the user's nickname is added to the liker list, the row is
     * refreshed and the bean is posted on "qzDetail".
     */
    public void setLive(final QZDetailTypeBean qzDetailTypeBean, final int position) {
        qzDetailBean = qzDetailTypeBean.getQzDetailTopBean();
        HttpManager.getInstance().setLive(qzDetailBean.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int errorCode, @Nullable String error, @Nullable HttpResponse.Strings userInfo) {
                if (errorCode != 0) {
                    ToastUtil.show(error);
                    return;
                }
                qzDetailBean.setN_upnum(qzDetailBean.getN_upnum() + 1);
                qzDetailBean.setUp_count(1);
                qzDetailBean.getComments_nickname().add(HttpManager.getInstance().getUserData().getuNickname());
                qzDetailTypeBean.setQzDetailTopBean(qzDetailBean);
                qzDetailAdapter.notifyItemChanged(position, qzDetailTypeBean);
                LiveEventBus.get("qzDetail").post(qzDetailTypeBean.getQzDetailTopBean());
            }
        });
    }

    /**
     * Unlikes the post, mirroring setLive: on success the count goes down by one, up_count becomes
     * 0, liker entries matching the current user name are removed, the row is refreshed and the
     * bean is posted on "qzDetail".
     */
    public void removeLive(final QZDetailTypeBean qzDetailTypeBean, final int position) {
        qzDetailBean = qzDetailTypeBean.getQzDetailTopBean();
        HttpManager.getInstance().setUnLive(qzDetailBean.getN_id(), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int errorCode, @Nullable String error, @Nullable HttpResponse.Strings userInfo) {
                if (errorCode != 0) {
                    ToastUtil.show(error);
                    return;
                }
                qzDetailBean.setN_upnum(qzDetailBean.getN_upnum() - 1);
                qzDetailBean.setUp_count(0);
                List<String> liveList = qzDetailBean.getComments_nickname();
                for (int i = 0; i < liveList.size(); i++) {
                    if (liveList.get(i).equals(HttpManager.getInstance().getUserName())) {
                        liveList.remove(i);
                    }
                }
                qzDetailTypeBean.setQzDetailTopBean(qzDetailBean);
                qzDetailAdapter.notifyItemChanged(position, qzDetailTypeBean);
                LiveEventBus.get("qzDetail").post(qzDetailTypeBean.getQzDetailTopBean());
            }
        });
    }
}
