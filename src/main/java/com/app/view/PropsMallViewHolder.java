/*
 * Shows purchasable props in a three-column grid with one item selected, and pays for that item
 * through WeChat. loadData fetches the price list and marks the item at checkPostion as selected,
 * and taps move that selection. The pay button first creates an order for the selected prop on the
 * server. It then hands the returned order number to PayUtils, whose callback shows the result as
 * a toast.
 */
package com.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapter.PropsMallAdapter;
import com.app.base.BaseViewHolder;
import com.app.bean.PropsMallBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.interfaces.PayCallback;
import com.app.pay.PayUtils;
import com.app.smyy.R;
import com.app.utils.DpUtil;
import com.app.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

/**
 * 礼物商城
 */
public class PropsMallViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Currently selected prop; it stays null until the first non-empty list loads, and while it is
     * null the pay button does nothing.
     */
    private PropsMallBean propsMallBean;
    private PropsMallAdapter propsMallAdapter;
    /**
     * Index of the selected item, starting at 0; it must stay in step with the checked flag in the
     * adapter's data.
     */
    private int checkPostion=0;
    private PayUtils payUtils;
    public PropsMallViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_props_mall_view;
    }

    @Override
    public void init() {
        RecyclerView mList = findViewById(R.id.m_list);
        mList.addItemDecoration(new GridSpacingItemDecoration(3, DpUtil.dp2px(10),false));
        mList.setLayoutManager(new GridLayoutManager(mContext, 3));
        propsMallAdapter = new PropsMallAdapter();
        mList.setAdapter(propsMallAdapter);
        propsMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected item does nothing. Otherwise, e.g. tapping 2 while 0 is
                // selected, item 2 is checked, item 0 is unchecked, both rows are redrawn and
                // checkPostion becomes 2.
                if(position!=checkPostion){
                    propsMallBean = (PropsMallBean) adapter.getItem(position);
                    propsMallBean.setChcek(true);
                    adapter.notifyItemChanged(position);

                    PropsMallBean propsMallBean2 = (PropsMallBean) adapter.getItem(checkPostion);
                    propsMallBean2.setChcek(false);
                    adapter.notifyItemChanged(checkPostion);
                    checkPostion = position;
                }
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(this);
        payUtils=new PayUtils(mContext, new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show("支付成功");
            }

            @Override
            public void onFailed() {
                ToastUtil.show("支付失败");
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        HttpManager.getInstance().getPropPriceData(new HttpEngine.OnResponseCallback<HttpResponse.getPropsData>() {
            @Override
            public void onResponse(int code, @Nullable String errorMsg, @Nullable HttpResponse.getPropsData response) {
                // Any non-zero code counts as failure: the message is shown and the grid is left
                // unchanged.
                if(code!=0){
                    ToastUtil.show(errorMsg);
                    return;
                }
                List<PropsMallBean> data = response.getData();
                // An empty or missing list leaves the previous data and selection in place.
                // Otherwise the item at checkPostion is checked before the list reaches the
                // adapter, so the highlight shows on the first draw.
                if(data!=null&&data.size()>0){
                    propsMallBean= data.get(checkPostion);
                    propsMallBean.setChcek(true);
                    if(propsMallAdapter!=null){
                        propsMallAdapter.setNewData(data);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay) {
            if(propsMallBean==null){
                return;
            }
            // Creates an order for the selected prop's id, with the two further arguments 1 and 1;
            // payment starts only from the order number in the reply.
            HttpManager.getInstance().saceProp(this.propsMallBean.getPpId(), 1, 1, new HttpEngine.OnResponseCallback<HttpResponse.getOrderId>() {
                @Override
                public void onResponse(int code, @Nullable String errorMsg, @Nullable HttpResponse.getOrderId response) {
                    if(code!=0){
                        ToastUtil.show(errorMsg);
                        return;
                    }
                    String poNo = response.getData().getPoNo();
                    // A null or empty order number ends the flow with no message; otherwise WeChat
                    // pay starts with 2 as its first argument.
                    if(poNo!=null&&!poNo.isEmpty()){
                        payUtils.wechatPay(2,poNo);
                    }

                }
            });
        }
    }

}
