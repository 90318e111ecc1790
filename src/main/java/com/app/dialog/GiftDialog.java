/*
 * Shows a bottom-anchored, paged gift picker over a list of PropsMeMallBean.DataBean items and
 * hands the chosen item to SendCallBack. The selection lives in checkBean: it starts as the first
 * item flagged isCheck and is replaced whenever LiveGiftPagerAdapter reports onItemChecked. A
 * RadioGroup of page indicators, one per adapter page, follows the ViewPager through its
 * page-change listener. Sending leaves the dialog open; tapping the root view dismisses it.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.app.adapter.LiveGiftPagerAdapter;
import com.app.bean.PropsMeMallBean;
import com.app.custom.GiftPageViewPager;
import com.app.smyy.R;
import com.app.utils.ToastUtil;

import java.util.List;

public class GiftDialog extends Dialog implements View.OnClickListener {
    private GiftPageViewPager viewPager;
    private RadioGroup mRadioGroup;
    private Context mContext;
    private List<PropsMeMallBean.DataBean> propsMallBeanList;
    /**
     * Null until an item is checked, either by the initial isCheck flag or through the adapter;
     * onClick refuses to send while it is null.
     */
    private PropsMeMallBean.DataBean checkBean;
    /**
     * 0 labels the action button as using the item; any other value labels it as giving it.
     */
    public int type;
    public SendCallBack sendCallBack;

    public interface SendCallBack {
        public void send(PropsMeMallBean.DataBean dataBean);
    }

    public GiftDialog(@NonNull Context context, List<PropsMeMallBean.DataBean> propsMallBeanList, int type, SendCallBack sendCallBack) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.type = type;
        this.propsMallBeanList = propsMallBeanList;
        this.sendCallBack = sendCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gift_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        TextView btnSend = findViewById(R.id.btn_send);
        findViewById(R.id.m_root).setOnClickListener(this);
        if (type == 0) {
            btnSend.setText("使用");
        } else {
            btnSend.setText("赠送");
        }
        btnSend.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        mRadioGroup = findViewById(R.id.radio_group);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indicators are added in page order, so the child index equals the page index;
                // the cast relies on every child being a RadioButton inflated in showGiftList.
                if (mRadioGroup != null) {
                    ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showGiftList(propsMallBeanList);
    }


    private void showGiftList(List<PropsMeMallBean.DataBean> gift) {
        // Only the first flagged item is taken and later flagged items are ignored; an empty list
        // leaves checkBean null.
        for (int i = 0; i < gift.size(); i++) {
            if (gift.get(i).isCheck()) {
                checkBean = gift.get(i);
                break;
            }
        }
        LiveGiftPagerAdapter adapter = new LiveGiftPagerAdapter(mContext, gift);
        adapter.setActionListener(new LiveGiftPagerAdapter.ActionListener() {
            @Override
            public void onItemChecked(PropsMeMallBean.DataBean checkGift) {
                checkBean = checkGift;
            }

        });
        viewPager.setAdapter(adapter);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The indicator count is the adapter's page count, not the size of the gift list.
        int pageCount = adapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.view_gift_indicator, mRadioGroup, false);
            // Ids are distinct per page: page 0 gets 10000, page 3 gets 10003.
            radioButton.setId(10000 + i);
            // Only the first indicator starts checked, matching the pager's initial page 0.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            mRadioGroup.addView(radioButton);
        }
    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding with MATCH_PARENT width and bottom gravity makes the sheet span the
        // full screen width along the bottom edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_root:
                dismiss();
                break;
            case R.id.btn_send:
                if (checkBean != null) {
                    // The callback gets the current selection and the dialog stays visible, so
                    // several sends can follow without reopening it.
                    sendCallBack.send(checkBean);
                } else {
                    ToastUtil.show("请选择礼物");
                }
                break;
        }
    }
}
