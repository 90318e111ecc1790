/*
 * Shows the current user's avatar, nickname and membership status, and lists VIP price plans
 * horizontally with one plan marked as chosen. Pressing btn_save starts a purchase of the chosen
 * plan. initView loads the user, builds the list and its adapter, requests the plans, and creates
 * the PayUtils whose success callback reloads the user. initListener uses that adapter, so it
 * depends on initView having run first. The chosen plan lives in two fields that must change
 * together: checkListion holds its index and item holds its bean. If saveVip returns an order
 * number, it is handed to wechatPay.
 */
package com.app.smyy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.adapter.VipPriceAdapter;
import com.app.base.BaseActivity;
import com.app.bean.UserInfoBean;
import com.app.bean.VipPriceBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.interfaces.PayCallback;
import com.app.pay.PayUtils;
import com.app.utils.ActivityManager;
import com.app.utils.ImgLoader;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 会员中心Activity
 */
public class VipActivity extends BaseActivity {

    @BindView(R.id.m_user_heard)
    CircleImageView mUserHeard;
    @BindView(R.id.vip_price_list)
    RecyclerView vipPriceList;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_save)
    RoundTextView btnSave;
    /**
     * Index of the chosen plan. It starts at 0, so the first plan is preselected when the list
     * arrives. It must always point at the one bean whose check flag is true.
     */
    private int checkListion = 0;
    private VipPriceAdapter vipPriceAdapter;
    private PayUtils payUtils;
    /**
     * Bean of the chosen plan. It stays null until a non-empty plan list loads, and onClick does
     * nothing while it is null.
     */
    private VipPriceBean item;

    @Override
    public int initLayoutView() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("会员中心");
        loadUser();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Plans scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipPriceList.setLayoutManager(linearLayoutManager);
        vipPriceAdapter = new VipPriceAdapter();
        vipPriceList.setAdapter(vipPriceAdapter);
        //获取vip数据
        HttpManager.getInstance().getVipPriceData(new HttpEngine.OnResponseCallback<HttpResponse.getVipData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getVipData data) {
                // A non-zero code means failure: the server message is shown and the list stays
                // empty.
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }

                List<VipPriceBean> vipPriceBeans = data.getData();
                // A missing or empty list leaves item null, so the buy button stays a no-op.
                if (vipPriceBeans != null && vipPriceBeans.size() > 0) {
                    // checkListion is 0 at this point. With plans [A, B, C], A is marked checked
                    // and stored as item before the adapter receives the list, so the very first
                    // bind already shows it selected.
                    item = vipPriceBeans.get(checkListion);
                    item.setCheck(true);
                    vipPriceAdapter.setNewData(vipPriceBeans);
                }
            }
        });

        //支付结果回调
        payUtils = new PayUtils(this, new PayCallback() {
            @Override
            public void onSuccess() {
                loadUser();
            }

            @Override
            public void onFailed() {
                ToastUtil.show("支付失败");
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Moves the check mark between plans. For example, if plan 0 is chosen and plan 2 is
        // tapped: bean 2 is checked and redrawn, bean 0 is unchecked and redrawn, and checkListion
        // becomes 2. Tapping the plan that is already chosen is ignored, so a plan cannot be
        // deselected.
        vipPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != checkListion) {
                    item = (VipPriceBean) adapter.getItem(position);
                    item.setCheck(true);
                    // Only the two affected rows are redrawn, not the whole list.
                    adapter.notifyItemChanged(position);
                    VipPriceBean item2 = (VipPriceBean) adapter.getItem(checkListion);
                    item2.setCheck(false);
                    adapter.notifyItemChanged(checkListion);
                    checkListion = position;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Covers the cases where the plans have not loaded yet or came back empty.
                if (item == null) {
                    return;
                }
                //提交购买会员价格
                HttpManager.getInstance().saveVip(item.getMpId(), 1, new HttpEngine.OnResponseCallback<HttpResponse.saveVipData>() {
                    @Override
                    public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.saveVipData data) {
                        if (code != 0) {
                            ToastUtil.show(message);
                            return;
                        }
                        String moNo = data.getData().getMoNo();
                        // A missing or empty order number ends the flow silently, with no toast.
                        if (moNo == null || moNo.isEmpty()) {
                            return;
                        }
                        //微信支付
                        payUtils.wechatPay(1, moNo);
                    }
                });
                break;
        }
    }

    //获取用户信息
    public void loadUser() {
        // Called from initView and again after each successful payment. Each time it overwrites
        // the avatar, nickname and status text.
        HttpManager.getInstance().getUserInfo("", new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getUserInfoData data) {
                if (code != 0) {
                    ToastUtil.show(message);
                    return;
                }

                UserInfoBean userInfoBean = data.getData();
                ImgLoader.displayAvatar(VipActivity.this, userInfoBean.getuHeadimg(), mUserHeard);
                tvUserName.setText(userInfoBean.getuNickname());
                // The flag value "n" shows the not-yet-activated message. Any other value shows a
                // label followed by the membership end time.
                tvTime.setText(userInfoBean.getuIsMember().equals("n")?"尚未开通VIP服务":"到期时间："+userInfoBean.getuMemberendtime());
            }
        });
    }
}
