/*
 * Shows one order's details. initData reads the order id from the launching intent's extras.
 * initView then registers the screen with ActivityManager, sets the toolbar title and asks
 * HttpManager for that order, filling the text views when the callback reports success. The
 * request uses orderId, so initData must have run before initView.
 */
package com.app.smyy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.base.BaseActivity;
import com.app.bean.OrderDetailBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.ToastUtil;

public class OrderDatailActivity extends BaseActivity {


    /**
     * Taken from the "orderId" extra, which OrderListActivity fills with the tapped order's id;
     * Bundle.getInt gives 0 when that key is absent.
     */
    private int orderId;
    @BindView(R.id.tv_po_no)
    TextView tvPoNo;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_po_pp_name)
    TextView tvPoPpName;
    @BindView(R.id.tv_po_number)
    TextView tvPoNumber;
    @BindView(R.id.tv_po_pp_price)
    TextView tvPoPpPrice;
    @BindView(R.id.tv_totolPrice)
    TextView tvTotolPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @Override
    public int initLayoutView() {
        return R.layout.activity_order_datail;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getInt("orderId");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("订单详情");

        // Runs asynchronously; the views are filled only when the response arrives.
        HttpManager.getInstance().getOrderDetail(orderId, new HttpEngine.OnResponseCallback<HttpResponse.getOrderDetailData>() {
            @Override
            public void onResponse(int statusCode, @Nullable String message, @Nullable HttpResponse.getOrderDetailData content) {
                // Status 0 means success. Any other status shows the server message as a toast and
                // leaves the views as the layout defined them.
                if (statusCode == 0) {
                    // ivIcon and tvPayType are bound but not set on this path.
                    OrderDetailBean orderDetail = content.getData();
                    tvPoNo.setText("订单编号："+orderDetail.getNumOrder());
                    tvPoPpName.setText(orderDetail.getGoodsName());
                    // Quantity is shown with an x prefix, so number 3 becomes "x3".
                    tvPoNumber.setText("x"+orderDetail.getNumber());
                    tvPoPpPrice.setText("￥"+orderDetail.getPrice());
                    tvTotolPrice.setText("实付 ￥"+orderDetail.getTotolPrice());
                    tvCreateTime.setText("下单时间："+orderDetail.getCreate_time());

                } else {
                    ToastUtil.show(message);
                }
            }
        });


    }


}
