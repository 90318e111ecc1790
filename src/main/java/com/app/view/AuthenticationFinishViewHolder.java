/*
 * Shows a user's finished or pending real-name verification, for either a person or a company.
 * init binds the views and sets the status label from type. loadData first asks the server for the
 * user's info and, from its auth type, runs one of two follow-up requests whose callbacks fill the
 * shared name and ID fields. The company path also reveals two extra rows and changes the name
 * caption. ID numbers pass through maskIdCardNumber before they are shown.
 */
package com.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.base.BaseViewHolder;
import com.app.bean.UserCompanyRealBean;
import com.app.bean.UserInfoBean;
import com.app.bean.UserRealBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.smyy.R;
import com.app.utils.ToastUtil;

public class AuthenticationFinishViewHolder extends BaseViewHolder {

    /**
     * Filled by init. Both fetch callbacks write tvName and tvCardCode, while only the company
     * callback writes btnName and tvCode.
     */
    private TextView tvCardCode, tvName, btnName, tvCode;
    /**
     * Set by the constructor and read by init to choose the status label.
     */
    public int type;

    /**
     * Only the company callback makes these rows visible, so for personal users they keep the
     * visibility the layout gives them.
     */
    private RelativeLayout codeRela, companyRela;
    private TextView tvCompanyName;

    public AuthenticationFinishViewHolder(Context mContext, ViewGroup viewGroup, int type) {
        super(mContext, viewGroup);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_authentication_finish_view;
    }

    @Override
    public void init() {
        tvCardCode = findViewById(R.id.tv_card_code);
        tvName = findViewById(R.id.tv_name);
        btnName = findViewById(R.id.btn_name);
        tvCode = findViewById(R.id.tv_code);
        TextView tvType = findViewById(R.id.tv_type);
        TextView btnStatus = findViewById(R.id.type);


        codeRela = findViewById(R.id.code_rela);
        tvCompanyName = findViewById(R.id.tv_company_name);
        companyRela = findViewById(R.id.company_name_rela);


        // Only 2 and 3 set a label; any other type leaves the status text as the layout defines
        // it.
        switch (type) {
            case 2:
                btnStatus.setText("审核中");
                break;
            case 3:
                btnStatus.setText("已完成");
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        HttpManager.getInstance().getUserInfo("", new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
            private UserInfoBean userInfoBean;

            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserInfoData data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                userInfoBean = data.getData();
                // Auth type 1 takes the company path; every other value, including 0, takes the
                // personal path.
                if (userInfoBean.getuAuthTyope() != 1) {
                    getUserAuthentication();
                } else {
                    getCompanyAuthentication();
                }
            }
        });


    }

    public void getUserAuthentication() {
        HttpManager.getInstance().getUserRealData(new HttpEngine.OnResponseCallback<HttpResponse.getUserRealData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserRealData data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                UserRealBean realNameBean = data.getData();
                tvName.setText(realNameBean.getRn_name());
                tvCardCode.setText(maskIdCardNumber(realNameBean.getRn_idcard()));
            }
        });
    }

    /**
     * 获取企业用户的实名信息,
     */
    public void getCompanyAuthentication() {
        HttpManager.getInstance().getCompanyRealData(new HttpEngine.OnResponseCallback<HttpResponse.getUserCompanyRealData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserCompanyRealData data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }

                codeRela.setVisibility(View.VISIBLE);
                companyRela.setVisibility(View.VISIBLE);
                // On this path the name field holds the legal person's name, so its caption
                // changes with it.
                btnName.setText("法人姓名");

                UserCompanyRealBean companyRealBean = data.getData();

                tvName.setText(companyRealBean.getRcn_peoplename());
                tvCode.setText(companyRealBean.getRcn_code());
                tvCardCode.setText(maskIdCardNumber(companyRealBean.getRcn_idcard()));
                tvCompanyName.setText(companyRealBean.getRcn_name());
            }
        });
    }

    /**
     * 传递过来的身份证号需要脱敏处理
     */
    public String maskIdCardNumber(String idCardNumber) {
        StringBuffer sb = new StringBuffer();
        // Needs at least 18 characters. The first six and the two at index 16 and 17 are kept, so
        // 123456789012345678 becomes 123456**********78; characters past index 17 are dropped.
        if (idCardNumber.length() > 17) {
            sb.append(idCardNumber.substring(0, 6));
            String middle = idCardNumber.substring(6, 16);
            // middle is replaced as a whole, so it always becomes exactly ten asterisks, whatever
            // the digits were.
            sb.append(middle.replace(middle, "**********"));

            sb.append(idCardNumber.substring(16, 18));
            return sb.toString();
        }

        // Shorter input, including an empty string, gives an empty result, so the field shows
        // nothing.
        return "";
    }

}
