package com.app.smyy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.app.bean.LoginBean;
import com.app.bean.WXLoginBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.im.TUIKitUtils;
import com.app.smyy.BindingPhoneActivity;
import com.app.url.Constants;
import com.app.utils.GsonUtils;
import com.app.utils.IntentUtils;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login and share callback. A login code is exchanged at setWXLogin: an openid not yet
 * bound to a user goes on to BindingPhoneActivity, a bound one is logged in as LoginActivity does.
 * Share answers and cancelled logins only close the screen, which closes at once in every case.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != 0) {
            return;
        }
        HttpManager.getInstance().setWXLogin(((SendAuth.Resp) resp).code, new HttpEngine.OnResponseCallback<HttpResponse.getWxLoginData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getWxLoginData data) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                WXLoginBean wxLoginBean = data.getData();
                // No token means the openid has no user yet: the phone binding screens take it
                // from here.
                if (TextUtils.isEmpty(wxLoginBean.getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", wxLoginBean.getOpenid());
                    IntentUtils.startActivity(WXEntryActivity.this, BindingPhoneActivity.class, bundle);
                    return;
                }
                LoginBean loginData = new Gson().fromJson(GsonUtils.toJson(wxLoginBean), LoginBean.class);
                SPUtils.put(WXEntryActivity.this, "user", GsonUtils.toJson(loginData));
                loadInfoData(WXEntryActivity.this, loginData);
            }
        });
    }

    /**
     * As after a login (LoginActivity.loadInfoData): the profile is stored with the user, then IM logs in.
     */
    public static void loadInfoData(Context context, LoginBean loginData) {
        HttpManager.getInstance().getUserInfo("", new HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUserInfoData data) {
                if (code != 0) {
                    return;
                }
                loginData.setUserInfoBean(data.getData());
                SPUtils.put(context, "user", GsonUtils.toJson(loginData));
                TUIKitUtils.login(data.getData().getuId(), loginData.getUserSig());
            }
        });
    }
}
