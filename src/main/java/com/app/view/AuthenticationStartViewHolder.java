/*
 * Lets the user pick personal or enterprise verification and opens the matching form. The two
 * option buttons set isEnterprise and swap the check icons, and the start button reads that flag
 * when tapped to choose which activity to open.
 */
package com.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.base.BaseViewHolder;
import com.app.smyy.AuthenticationEditTextActivity;
import com.app.smyy.EnterpriseEditTextActivity;
import com.app.smyy.R;
import com.app.utils.IntentUtils;
import com.flyco.roundview.RoundRelativeLayout;

public class AuthenticationStartViewHolder extends BaseViewHolder {
    private RoundRelativeLayout mBtnPersonal, mBtnEnterprise;
    private ImageView mIvPersonal, mIvEnterprise;
    /**
     * Null until either option is tapped, so it holds three states.
     */
    private Boolean isEnterprise;//人和企业的切换


    public AuthenticationStartViewHolder(Context mContext, ViewGroup viewGroup) {
        super(mContext, viewGroup);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_authentication_start_view;
    }

    @Override
    public void init() {
        mBtnPersonal = findViewById(R.id.btn_personal);
        mBtnEnterprise = findViewById(R.id.btn_enterprise);
        mIvPersonal = findViewById(R.id.iv_personal);
        mIvEnterprise = findViewById(R.id.iv_enterprise);
        // The form is started through IntentUtils with mContext; this holder does nothing further
        // after the activity opens.
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Boolean.TRUE.equals treats null like false, so before any choice the personal
                // form opens and a null flag is never unboxed.
                if (!Boolean.TRUE.equals(isEnterprise)) {
                    IntentUtils.startActivity(mContext, AuthenticationEditTextActivity.class);
                } else {
                    IntentUtils.startActivity(mContext, EnterpriseEditTextActivity.class);
                }

            }
        });

        mBtnPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEnterprise = false;
                // Both icons are set on each tap, so exactly one of them shows as checked
                // afterwards.
                mIvPersonal.setImageResource(R.mipmap.icon_tab_check);
                mIvEnterprise.setImageResource(R.mipmap.icon_tab_uncheck);
            }
        });

        mBtnEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEnterprise = true;
                mIvPersonal.setImageResource(R.mipmap.icon_tab_uncheck);
                mIvEnterprise.setImageResource(R.mipmap.icon_tab_check);

            }
        });
    }
}
