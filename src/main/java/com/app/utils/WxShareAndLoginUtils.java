/*
 * Builds WeChat OpenSDK requests for login, web-page sharing and payment. Each public method first
 * asks getApi for an API instance. getApi creates it and registers it with Constants.APP_ID, but
 * shows a toast and returns null when WeChat is not installed. In that case the calling method
 * returns without sending anything. The methods only send requests; nothing here waits for or
 * reads a response.
 */
package com.app.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.app.bean.WeChatPayBean;
import com.app.url.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * Sends login, web-page share and pay requests to WeChat. The answers come back in
 * com.app.smyy.wxapi.WXEntryActivity (login, share) and WXPayEntryActivity (pay).
 */
public class WxShareAndLoginUtils {

    private static IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        // Registration is repeated on every call, so callers need no separate setup step before
        // any of the methods.
        api.registerApp(Constants.APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信");
            return null;
        }
        return api;
    }

    public static void WxLogin(Context context) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A random UUID goes in as state, which the login response carries back. This class does
        // not keep it, so nothing here compares the reply against it.
        req.state = String.valueOf(UUID.randomUUID());
        api.sendReq(req);
    }

    /**
     * scene is Constants.WECHAT_FRIEND (chat) or Constants.WECHAT_MOMENT (moments).
     */
    public static void WxUrlShare(Context context, String url, String title, String description, int thumbRes, int scene) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), thumbRes));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is prefixed with the media kind and made unique by the current
        // time, so responses to different share requests can be told apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only WECHAT_MOMENT maps to the timeline; WECHAT_FRIEND and any other value share to a
        // chat session.
        req.scene = scene == Constants.WECHAT_MOMENT ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void WxPay(Context context, WeChatPayBean bean) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        // Every field, sign included, is copied unchanged from the bean; this method computes
        // nothing for the payment itself.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
