/*
 * Wraps the chat SDK's login and logout and syncs the app's stored user profile to the chat
 * account. After a successful login, login pushes the profile through updateProfile and broadcasts
 * an empty "login" event on LiveEventBus. loginOut clears the saved "user" preference and
 * broadcasts both "login" and "loginout" events, whatever the SDK result.
 */
package com.app.im;

import android.content.Context;
import android.text.TextUtils;

import com.app.bean.UserInfoBean;
import com.app.http.HttpManager;
import com.app.utils.ActivityManager;
import com.app.utils.LogUtils;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKitUtils {

    public static void login(String uid,String usig ) {
        TUIKit.login(uid, usig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Order after success: upload the profile, notify listeners of "login" with an
                // empty payload, then call exit on ActivityManager.
                updateProfile();
                LiveEventBus.get("login").post("");
                ActivityManager.getInstance().exit();

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed login only shows a toast and logs the code and message; no event is
                // posted.
                ToastUtil.show("登陆失败");
                LogUtils.e("imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }
        });
    }

    /**
     * Both callbacks perform the same cleanup, so local user data and listeners are reset even
     * when the SDK logout reports an error.
     */
    public static void loginOut(Context context) {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                SPUtils.remove(context,"user");
                LiveEventBus.get("login").post("");
                LiveEventBus.get("loginout").post("");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.show("退出登陆失败");
                LogUtils.e("imLoginOut errorCode = " + errCode + ", errorInfo = " + errMsg);
                SPUtils.remove(context,"user");
                LiveEventBus.get("login").post("");
                LiveEventBus.get("loginout").post("");

            }
        });
    }

    /**
     * Builds the chat profile from the HTTP user data. If that data is null, nothing is sent. If
     * the avatar URL is empty, the face URL is left unset on the info object while nickname and
     * signature are still sent. Results are only logged, and failures also toast the SDK's
     * description.
     */
    public static void updateProfile(){
        UserInfoBean userData= HttpManager.getInstance().getUserData();
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        if (userData!=null){
            if (!TextUtils.isEmpty(userData.getuHeadimg())){
                userFullInfo.setFaceUrl(userData.getuHeadimg());
            }
            userFullInfo.setNickname(userData.getuNickname());
            userFullInfo.setSelfSignature(userData.getuSign());
            userFullInfo.setAllowType(0);

            V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {

                @Override
                public void onSuccess() {
                    LogUtils.e("modifySelfProfile success");
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.e("modifySelfProfile err code = " + code + ", desc = " + desc);
                    ToastUtil.show(desc);
                }
            });

        }
    }

}
