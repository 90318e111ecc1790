/*
 * Defines the JSON shapes that Gson fills from response bodies for HttpEngine: a base envelope
 * with status code, message, success flag, paging counts and ts, plus one nested subclass per kind
 * of payload. Most subclasses add a public field named response and a getData accessor, so their
 * payload must sit under the JSON key "response". Strings and StringsArray read theirs from the
 * key "data" instead. HttpEngine's request methods take one of these classes as rClass and pass
 * the filled object to the callback.
 */
package com.app.http;

import com.app.bean.AddFrientBean;
import com.app.bean.AddressIdBean;
import com.app.bean.AddressSelectBean;
import com.app.bean.CodeBean;
import com.app.bean.FirentListBean;
import com.app.bean.FollowListBean;
import com.app.bean.GetOrderIdBean;
import com.app.bean.GroupListBean;
import com.app.bean.HomeMessageBean;
import com.app.bean.LoginBean;
import com.app.bean.OrderDetailBean;
import com.app.bean.OrderListBean;
import com.app.bean.PhoneBean;
import com.app.bean.PropsMallBean;
import com.app.bean.PropsMeBean;
import com.app.bean.PropsMeMallBean;
import com.app.bean.QZDetailBean;
import com.app.bean.QzBean;
import com.app.bean.SaveVipBean;
import com.app.bean.SearchDataBean;
import com.app.bean.TagListBean;
import com.app.bean.TelBean;
import com.app.bean.UpLoadBean;
import com.app.bean.UserCompanyRealBean;
import com.app.bean.UserDetailDataBean;
import com.app.bean.UserInfoBean;
import com.app.bean.UserRealBean;
import com.app.bean.UserTagBean;
import com.app.bean.VipPriceBean;
import com.app.bean.WXLoginBean;
import com.app.bean.WXLoginCheckPhoneBean;
import com.app.bean.WeChatPayBean;

import java.util.List;

/**
 * 网络请求返回的的实体类的基类
 * 要新增网络请求时注意这里新增一个相对的Response
 */

public class HttpResponse {
    /**
     * Gson fills fields by matching JSON key names, and a key missing from the body leaves 0, null
     * or false. HttpEngine reads code and isSuccess from the raw JSON before mapping into a
     * subclass.
     */
    public int code;//状态码，0为正常
    public String message;//返回msg
    /**
     * HttpEngine.request and requestExecute read this flag from the raw JSON, so the branch is
     * chosen before this field is filled.
     */
    public boolean isSuccess;//是否成功
    /**
     * total, last_page and per_page stay 0 when the body has no such keys.
     */
    public int total;
    public int last_page;
    public int per_page;//每页多少条数据
    public String ts;
    //登录
    public static class getLoginData extends HttpResponse{
        /**
         * The field name is the JSON key: the body's "response" object is mapped into LoginBean.
         */
        public LoginBean response;
        /**
         * Returns the mapped field as is; it is null when the body had no "response" key or held
         * null there.
         */
        public LoginBean getData(){
            return response;
        }
    }

    //微信登录
    public static class getWxLoginData extends HttpResponse{
        public WXLoginBean response;
        public WXLoginBean getData(){
            return response;
        }
    }

    //微信登录 - 判断绑定是否手机号
    public static class getWxLoginCheckPhoneData extends HttpResponse{
        public WXLoginCheckPhoneBean response;
        public WXLoginCheckPhoneBean getData(){
            return response;
        }
    }

    //获取首页系统消息
    public static class HomeMessageData extends HttpResponse{
        public HomeMessageBean response;
        public HomeMessageBean getData(){
            return response;
        }
    }

    //获取个人实名信息
    public static class getUserRealData extends HttpResponse{
        public UserRealBean response;
        public UserRealBean getData(){
            return response;
        }
    }

    //获取个人企业信息
    public static class getUserCompanyRealData extends HttpResponse{
        public UserCompanyRealBean response;
        public UserCompanyRealBean getData(){
            return response;
        }
    }

    //获取个人信息
    public static class getUserInfoData extends HttpResponse{
        public UserInfoBean response;
        public UserInfoBean getData(){
            return response;
        }
    }

    //获取商场道具
    public static class getPropsMeMallData extends HttpResponse{
        public PropsMeMallBean response;
        public PropsMeMallBean getData(){
            return response;
        }
    }



    //获取Vip商品价格
    public static class getVipData extends HttpResponse{
        /**
         * A list payload: Gson reads a JSON array under "response" into a List of VipPriceBean by
         * the field's generic type. An object in its place fails to parse, which request reports
         * as code 1.
         */
        public List<VipPriceBean> response;
        public List<VipPriceBean> getData(){
            return response;
        }
    }

    //保存Vip
    public static class saveVipData extends HttpResponse{
        public SaveVipBean response;
        public SaveVipBean getData(){
            return response;
        }
    }

    //获取微信下单信息OrderId
    public static class getOrderId extends HttpResponse{
        public GetOrderIdBean response;
        public GetOrderIdBean getData(){
            return response;
        }
    }

    //获取微信支付的信息
    public static class getWeChatData extends HttpResponse{
        public WeChatPayBean response;
        public WeChatPayBean getData(){
            return response;
        }
    }


    //获取个人道具
    public static class getPropsMeData extends HttpResponse{
        public PropsMeBean response;
        public PropsMeBean getData(){
            return response;
        }
    }

    //添加好友
    public static class addFrientData extends HttpResponse{
        public AddFrientBean response;
        public AddFrientBean getData(){
            return response;
        }
    }

    //获取商品列表
    public static class getPropsData extends HttpResponse{
        /**
         * Same list mapping as getVipData, with PropsMallBean elements.
         */
        public List<PropsMallBean> response;
        public List<PropsMallBean> getData(){
            return response;
        }
    }

    //获取标签列表
    public static class getTagListData extends HttpResponse{
        public List<TagListBean> response;
        public List<TagListBean> getData(){
            return response;
        }
    }

    //获取个人标签
    public static class getUserTagListData extends HttpResponse{
        /**
         * A missing "response" key leaves this list null, not empty, so callers of getData get
         * null.
         */
        public List<UserTagBean> response;
        public List<UserTagBean> getData(){
            return response;
        }
    }
    //获取扫码登录
    public static class getCodeData extends HttpResponse{
        public CodeBean response;
        public CodeBean getData(){
            return response;
        }
    }

    //上传
    public static class getUpLoadData extends HttpResponse{
        public UpLoadBean response;
        public UpLoadBean getData(){
            return response;
        }
    }

    public static class getQzData extends HttpResponse{
        public QzBean response;
        public QzBean getData(){
            return response;
        }
    }

    //获取群列表
    public static class getGroupData extends HttpResponse{
        public GroupListBean response;
        public GroupListBean getData(){
            return response;
        }
    }

    //获取搜索页数据
    public static class getSearchData extends HttpResponse{
        public SearchDataBean response;
        public SearchDataBean getData(){
            return response;
        }
    }

    //获取消息联系人列表
    public static class getPhoneData extends HttpResponse{
        /**
         * A JSON array under "response" becomes a List of PhoneBean; an empty array gives an empty
         * list.
         */
        public List<PhoneBean> response;
        public List<PhoneBean> getData(){
            return response;
        }
    }

    //获取获取新消息
    public static class getTelData extends HttpResponse{
        public TelBean response;
        public TelBean getData(){
            return response;
        }
    }

    //获取获取订单列表
    public static class getOrderData extends HttpResponse{
        public OrderListBean response;
        public OrderListBean getData(){
            return response;
        }
    }

    //获取订单详情数据
    public static class getOrderDetailData extends HttpResponse{
        public OrderDetailBean response;
        public OrderDetailBean getData(){
            return response;
        }
    }

    //获取关注与粉丝
    public static class getFollowData extends HttpResponse{
        public FollowListBean response;
        public FollowListBean getData(){
            return response;
        }
    }

    public static class getQzDetailData extends HttpResponse{
        public QZDetailBean response;
        public QZDetailBean getData(){
            return response;
        }
    }

    //获取地址
    public static class getAddressData extends HttpResponse{
        public AddressSelectBean response;
        public AddressSelectBean getData(){
            return response;
        }
    }

    //获取地址id
    public static class getAddressIdData extends HttpResponse{
        public AddressIdBean response;
        public AddressIdBean getData(){
            return response;
        }
    }

    //获取用户详情
    public static class getUserDatailData extends HttpResponse{
        public UserDetailDataBean response;
        public UserDetailDataBean getData(){
            return response;
        }
    }
    public static class getFirentsListData extends HttpResponse{
        /**
         * Same list pattern as the other wrappers, with FirentListBean elements.
         */
        public List<FirentListBean> response;
        public List<FirentListBean> getData(){
            return response;
        }
    }

    public static class Strings extends HttpResponse{
        /**
         * Unlike the wrappers above, this one reads its payload from the JSON key "data", so a
         * body that puts the string under "response" leaves it null.
         */
        public String data;
        public String getData() {
            return data;
        }
    }
    public static class StringsArray extends HttpResponse{
        /**
         * Also reads "data", as a JSON array of strings; a missing key leaves the list null.
         */
        public List<String> data;
        public List<String> getData() {
            return data;
        }
    }
}
