/*
 * Builds the "me" tab: a collapsing header that fades in a title bar, a menu list that opens
 * screens by title, shortcut buttons, and the user's profile and counts. `init` wires the views
 * and listeners once. `loadData` then calls `loadInfoData`, which fills the header from the
 * locally held user data. It then asks the server for fresh user info; on success it stores the
 * result in `userInfoBean` and shows the four counts. The authentication button reads the
 * `userInfoBean` field, so it does nothing until that server reply has arrived.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.MeClassAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.MeClassBean;
import com.app.bean.UserInfoBean;
import com.app.dialog.LoadingDialog;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.im.TUIKitUtils;
import com.app.smyy.AboutActivity;
import com.app.smyy.AuthenticationStartActivity;
import com.app.smyy.ChangePwsActivity;
import com.app.smyy.FKActivity;
import com.app.smyy.OrderListActivity;
import com.app.smyy.PropsMallActivity;
import com.app.smyy.R;
import com.app.smyy.SettingUserInfoActivity;
import com.app.smyy.UserDetailActivity;
import com.app.smyy.VipActivity;
import com.app.utils.GlideCatchUtil;
import com.app.utils.ImgLoader;
import com.app.utils.IntentUtils;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainMeViewHolder extends BaseViewHolder {
    private CircleImageView mUserHeard;
    private LinearLayout mRoot;
    AppBarLayout appBarLayout;
    private LinearLayout mTitleLine;
    private TextView mTitkeView;

    private TextView tvFriendsNum;
    private TextView tvMyFollowNum;
    private TextView tvFollowMyNum;
    private TextView tvUpNum;

    private TextView tvUserName;
    private TextView tvUserSign;

    /**
     * Set only by the successful `getUserInfo` callback in `loadInfoData`; it stays null until
     * then, and the auth button returns early while it is null.
     */
    private UserInfoBean userInfoBean;


    public MainMeViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void init() {
        mRoot = findViewById(R.id.m_root);
        mTitleLine = findViewById(R.id.m_title_line);
        setTop(mRoot);
        setTop(mTitleLine);
        mTitkeView = findViewById(R.id. titleView);
        appBarLayout = findViewById(R.id.appBarLayout);
        // Fades the title bar in as the header collapses, so it is hidden when the header is fully
        // open.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // `verticalOffset` is zero or negative while collapsing, so negating it gives the
                // distance scrolled so far.
                float rVerticalOffset = verticalOffset * -1;
                float rTotalScrollRange = appBarLayout.getTotalScrollRange();
                // Doubled so the bar is fully opaque by half the scroll range: with a 200 px
                // range, an offset of -50 gives 50/200*2 = 0.5, and -100 or beyond is clamped to
                // 1.
                float alpha = (rVerticalOffset / rTotalScrollRange) * 2;
                if (alpha >= 1.0f) alpha = 1.0f;
                if (mTitleLine != null) {
                    mTitleLine.setAlpha(alpha);
                }
            }
        });

        tvFriendsNum = findViewById(R.id.tv_friendsNum);
        tvMyFollowNum = findViewById(R.id.tv_myFollowNum);
        tvFollowMyNum = findViewById(R.id.tv_followMyNum);
        tvUpNum = findViewById(R.id.tv_upNum);

        RecyclerView recyclerView = findViewById(R.id.m_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Fixed menu of icon and title pairs. The click handler below matches these exact title
        // strings, so a changed title must be changed in both places or its row does nothing.
        List<MeClassBean> list=new ArrayList<>();
        list.add(new MeClassBean(R.mipmap.icon_me_order,"订单管理"));
        list.add(new MeClassBean(R.mipmap.icon_me_setting,"完善信息"));
        list.add(new MeClassBean(R.mipmap.icon_me_pws,"登录密码"));
        list.add(new MeClassBean(R.mipmap.icon_me_work,"我的圈子"));
        list.add(new MeClassBean(R.mipmap.icon_me_qc,"清除缓存"));
        list.add(new MeClassBean(R.mipmap.icon_me_fk,"意见反馈"));
        list.add(new MeClassBean(R.mipmap.icon_me_about,"关于我们"));

        MeClassAdapter mAdpter=new MeClassAdapter();
        recyclerView.setAdapter(mAdpter);
        mAdpter.setNewData(list);
        mAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MeClassBean meClassBean= (MeClassBean) adapter.getItem(position);
                // Dispatches on the displayed title rather than the position, so reordering the
                // list needs no change here; a title with no matching case is ignored.
                switch (meClassBean.getTitle()){
                    case "订单管理":
                        IntentUtils.startActivity(mContext, OrderListActivity.class);
                        break;
                    case "完善信息":
                        IntentUtils.startActivity(mContext, SettingUserInfoActivity.class);
                        break;
                    case "登录密码":
                        IntentUtils.startActivity(mContext, ChangePwsActivity.class);
                        break;
                    case "意见反馈":
                        IntentUtils.startActivity(mContext, FKActivity.class);
                        break;
                    case "关于我们":
                        IntentUtils.startActivity(mContext, AboutActivity.class);
                        break;
                    case "我的圈子":
                        Bundle bundle=new Bundle();
                        // Opens the detail screen for the logged-in user by passing the current
                        // uid under the "uid" key.
                        bundle.putString("uid", HttpManager.getInstance().getUId());
                        IntentUtils.startActivity(mContext, UserDetailActivity.class,bundle);
                        break;
                    case "清除缓存":
                        // The loading dialog stays up for a fixed 2000 ms delay posted on
                        // `mHandler`. The delay does not wait for the cache clear; after it the
                        // dialog closes and a success toast shows.
                        LoadingDialog.showLoading(mContext);
                        GlideCatchUtil.getInstance().clearImageAllCache();
                        GlideCatchUtil.getInstance().clearImageAllCache();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.disDialog();
                                ToastUtil.show("清除成功");
                            }
                        },2000);
                        break;
                }



            }
        });



        mUserHeard = findViewById(R.id.m_user_heard);
        tvUserName = findViewById(R.id.tv_usr_name);
        tvUserSign = findViewById(R.id.tv_usr_sign);

        //vip入口
        findViewById(R.id.line_me_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, VipActivity.class);
            }
        });

        //道具商城
        findViewById(R.id.line_me_dj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, PropsMallActivity.class);
            }
        });

        // Authentication entry; it passes a single "uAuthTyope" value chosen from the auth type
        // and the company-auth flag.
        findViewById(R.id.btn_rz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user info not loaded yet
                if (userInfoBean == null) {
                    return;
                }
                Bundle bundle=new Bundle();
                // Type 1 with company auth 1 passes 1. Any other type, such as 2, passes that
                // type. Type 1 with company auth 0 passes 0, the company flag.
                if (userInfoBean.getuAuthTyope()==1&&userInfoBean.getuCompanyAuth()==1){
                    bundle.putInt("uAuthTyope",userInfoBean.getuAuthTyope());
                }else if (userInfoBean.getuAuthTyope()!=1){
                    bundle.putInt("uAuthTyope",userInfoBean.getuAuthTyope());
                }else {
                    bundle.putInt("uAuthTyope",userInfoBean.getuCompanyAuth());
                }
                IntentUtils.startActivity(mContext, AuthenticationStartActivity.class,bundle);
            }
        });

        findViewById(R.id.login_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUIKitUtils.loginOut(mContext);
            }
        });

        findViewById(R.id.user_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, SettingUserInfoActivity.class);
            }
        });
    }


    @Override
    public void loadData() {
        // Runs the base class's loading first, then refreshes the profile.
        super.loadData();
        loadInfoData();
    }

    public void loadInfoData() {
        // This local copy is the locally held user data used for the header; it shadows the
        // `userInfoBean` field, which only the server reply below fills. When it is null the
        // method leaves every view untouched and makes no request.
        UserInfoBean userInfoBean = HttpManager.getInstance().getUserData();
        if (userInfoBean != null) {
            ImgLoader.displayAvatar(mContext,
                    userInfoBean.getuHeadimg(),
                    mUserHeard);
            tvUserName.setText(userInfoBean.getuNickname());
            // Falls back to a placeholder text when the signature is null or empty.
            tvUserSign.setText(userInfoBean.getuSign() == null || userInfoBean.getuSign().isEmpty() ? "还未设置签名" : userInfoBean.getuSign());
            HttpManager.getInstance().getUserInfo("", new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
                @Override
                public void onResponse(int code, @androidx.annotation.Nullable String message, @androidx.annotation.Nullable HttpResponse.getUserInfoData data) {
                    // Code 0 means success. Any other code shows the server's message as a toast
                    // and leaves the counts and the field as they were.
                    if (code == 0) {
                        MainMeViewHolder.this.userInfoBean = data.getData();
                        // Concatenation with an empty string turns each numeric count into text,
                        // so `setText` gets a string and not a resource id.
                        tvFriendsNum.setText(MainMeViewHolder.this.userInfoBean.getFriendsNum() + "");
                        tvMyFollowNum.setText(MainMeViewHolder.this.userInfoBean.getMyFollowNum() + "");
                        tvFollowMyNum.setText(MainMeViewHolder.this.userInfoBean.getFollowMyNum() + "");
                        tvUpNum.setText(MainMeViewHolder.this.userInfoBean.getUpNum() + "");
                    } else {
                        ToastUtil.show(message);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mainme_view;
    }
}
