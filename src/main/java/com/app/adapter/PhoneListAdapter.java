package com.app.adapter;

import android.graphics.Color;

import com.app.bean.IsReGgistBean;
import com.app.smyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

public class PhoneListAdapter extends BaseQuickAdapter<IsReGgistBean, BaseViewHolder> {

    public PhoneListAdapter() {
        super(R.layout.layout_phone_item_view, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IsReGgistBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getMobile());
        RoundTextView add_status = helper.getView(R.id.btn_add_status);
        // A null or empty uId marks an unregistered contact. Only the not-yet-friends state
        // registers the button click that MailListAdapter handles. Unregistered and already-added
        // rows get no click, and keep the layout's plain style even on a row that showed "添加".
        add_status.getDelegate().setBackgroundColor(Color.TRANSPARENT);
        add_status.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        add_status.setOnClickListener(null);
        add_status.setClickable(false);
        if (item.getuId() == null || item.getuId().isEmpty()) {
            add_status.setText("未注册");
        } else {
            if (item.isFriends()) {
                add_status.setText("已添加");
            } else {
                add_status.setText("添加");
                RoundViewDelegate delegate = add_status.getDelegate();
                delegate.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                add_status.setTextColor(mContext.getResources().getColor(R.color.white));
                delegate.setCornerRadius(25);

                helper.addOnClickListener(R.id.btn_add_status);
            }
        }
    }
}
