/*
 * Collects the server endpoints the client calls, each built by appending a fixed API path to one
 * base address. The base is read from the app.url system property, with a fixed HTTPS default, and
 * every endpoint constant is computed from it once, during class initialization, in declaration
 * order. Most paths sit under Clientapi, grouped by area: login and SMS codes, user data and
 * follows, VIP and prop orders, uploads, posts and comments, friends and groups, authentication,
 * tags and payment.
 */
package com.app.url;

public class URL {

    /**
     * Base address for every endpoint; it must end with "/" because each path below is appended
     * directly, with no separator. The field is not final, but reassigning it later changes none
     * of the endpoint constants, which already captured its value at class initialization. For
     * example, if app.url is set to an address ending in a slash, LOGIN becomes that address
     * followed by Clientapi/Login/login.
     */
    public static String URL_PROJECT = System.getProperty("app.url", "https://203.0.113.10:8088/");


    //api 系列

    public static final String LOGIN = URL_PROJECT + "Clientapi/Login/login";//登录
    /**
     * Each path is sent exactly as written, including its letter case, which varies between
     * entries such as user and User.
     */
    public static final String CHANGE_PWD = URL_PROJECT + "Clientapi/user/changePwd"; // 修改密码
    public static final String GET_CODE = URL_PROJECT + "Clientapi/SmsCode/createCode"; // 获取验证码
    public static final String YZ_CODE = URL_PROJECT + "Clientapi/SmsCode/hasMobileToCode"; // 验证验证码
    public static final String SET_REGISTER = URL_PROJECT + "Clientapi/Login/register"; // 注册
    public static final String GET_LOGIN_CODE = URL_PROJECT + "Clientapi/SmsCode/captchaCode"; // 验证码登录
    public static final String SET_RELODPAS = URL_PROJECT + "Clientapi/Login/relodPassword"; // 重设密码

    public static final String GET_USERINFO = URL_PROJECT + "Clientapi/User/getUserInfo"; // 获取用户信息
    public static final String SER_FOLLOW = URL_PROJECT + "Clientapi/UserToUsers/save"; // 关注用户
    public static final String SER_UN_FOLLOW = URL_PROJECT + "Clientapi/UserToUsers/delete"; // 取消关注用户
    /**
     * Unlike the other endpoints, this constant already carries a query string beginning with "?",
     * so any extra query parameters appended to it go after an "&".
     */
    public static final String SEND_MESSAGE = URL_PROJECT + "Clientapi/Message/send?mContent"; // 发送消息
    public static final String GET_MESSAGE_LIST = URL_PROJECT + "Clientapi/Message/getMessageList"; // 获取消息列表
    public static final String GET_VIP_PRICE = URL_PROJECT + "Clientapi/MemberPrice/getMemberPriceList"; // VIP 价格
    public static final String GET_VIP_SAVE = URL_PROJECT + "Clientapi/MemberOrder/save"; // 支付VIP

    public static final String GET_PROP_PRICE = URL_PROJECT + "Clientapi/PropPrice/getPropPriceList"; // 道具价格
    public static final String GET_PROP_LIST = URL_PROJECT + "Clientapi/userUseProp/getLog"; // 道具列表

    public static final String GET_SAVE_PROP = URL_PROJECT + "Clientapi/PropOrder/save"; // 支付道具
    public static final String GET_ME_PROP_LIST = URL_PROJECT + "Clientapi/UserToProp/myGetPropList"; // 我的道具列表

    /**
     * Upload sits under the Index controller rather than Clientapi.
     */
    public static final String UPLOAD = URL_PROJECT + "Index/Upload/upload"; // 单个或多个图片上传


    public static final String USER_LIST = URL_PROJECT + "Clientapi/User/getUserToNewsList"; // 用户列表
    public static final String CREATE_NEW = URL_PROJECT + "Clientapi/news/createNews"; // 发布新动态
    public static final String QZ_DELETE = URL_PROJECT + "Clientapi/news/deleteNews"; // 删除动态
    public static final String QZ_LIST = URL_PROJECT + "Clientapi/news/newsList"; // 动态列表
    /**
     * Shares its description with QZ_LIST but uses a different path: common/newsList instead of
     * news/newsList.
     */
    public static final String NEAR_QZ_LIST = URL_PROJECT + "Clientapi/common/newsList"; // 动态列表
    public static final String USER_QZ_LIST = URL_PROJECT + "Clientapi/user/newsList"; // 个人作者动态列表
    public static final String RECOMMEND_QZ_LIST = URL_PROJECT + "Clientapi/common/recommendList"; // 猜你喜欢动态列表
    public static final String QZ_COMMENT = URL_PROJECT + "Clientapi/news/commentNews"; // 评论
    public static final String ADDRESS_LIST = URL_PROJECT + "Clientapi/Region/getRegionList"; // 城市列表
    public static final String FEEDBACK = URL_PROJECT + "Clientapi/userFeedback/createFeedback"; // 意见反馈
    public static final String QZ_DETAIL = URL_PROJECT + "Clientapi/news/readNews"; // 动态详情
    public static final String FOLLOW_LIST = URL_PROJECT + "Clientapi/userToUsers/index"; // 关注列表

    /**
     * Listing and adding friends go through the Im2 controller, while deleting a friend and
     * setting a remark (SET_BZ) use UserToFriends.
     */
    public static final String FRIEND_LIST = URL_PROJECT + "Clientapi/Im2/friend_get_list"; // 朋友列表
    public static final String ADD_FRIEND = URL_PROJECT + "Clientapi/Im2/friend_add"; // 加好友
    public static final String DELETE_FRIEND = URL_PROJECT + "Clientapi/UserToFriends/delete"; // 删除好友
    public static final String SEND_GIF = URL_PROJECT + "Clientapi/User/userSendProp"; // 发送礼物

    /**
     * Liking and unliking a post use the save and del actions of the same NewsToUp controller.
     */
    public static final String LIVE_SAVE = URL_PROJECT + "Clientapi/NewsToUp/save"; // 点赞
    public static final String LIVE_DEL = URL_PROJECT + "Clientapi/NewsToUp/del"; // 取消点赞
    public static final String REAL_NAME = URL_PROJECT + "Clientapi/User/realName"; // 个人实名认证
    public static final String QY_REAL_NAME = URL_PROJECT + "Clientapi/User/realCompanyName"; // 企业实名认证
    public static final String USER_UPDATE = URL_PROJECT + "Clientapi/User/update"; // 用户更新信息
    public static final String GET_REGION_NAME = URL_PROJECT + "Clientapi/Region/getRegionName"; // 获取省市县
    /**
     * Holds the same path as UPLOAD, so both constants are equal strings.
     */
    public static final String REFUSH_USERSIN = URL_PROJECT + "Index/Upload/upload";
    public static final String WX_LOGIN = URL_PROJECT + "Clientapi/login/wxLogin"; // 微信登录
    public static final String WX_CHECK_PHONE = URL_PROJECT + "Clientapi/login/checkPhone"; // 检测微信手机号是否注册
    public static final String WX_PHONE_REGIST = URL_PROJECT + "Clientapi/login/wxRegister"; // 微信手机号注册

    public static final String GET_MY_ORDER = URL_PROJECT + "Clientapi/user/userOrder"; // 用户订单
    public static final String GET_ORDER_DETAIL = URL_PROJECT + "Clientapi/propOrder/getDetail"; // 订单详情

    public static final String SET_BZ = URL_PROJECT + "Clientapi/UserToFriends/save"; // 设置备注

    public static final String TIME_MESSAGE = URL_PROJECT + "Clientapi/Message/getTimeMessageList"; // 定时信息

    public static final String USER_REAL = URL_PROJECT + "Clientapi/User/getUserReal"; // 用户个人认证信息
    public static final String USER_COMPANY_REAL = URL_PROJECT + "Clientapi/User/getUserCompanyReal"; // 用户企业认证信息
    /**
     * Payment paths are split by purpose: VIP and prop purchases save orders through their own
     * order controllers, while the WeChat app payment call goes through Weixinpay/appPay.
     */
    public static final String WX_PAY = URL_PROJECT + "Clientapi/Weixinpay/appPay";// 微信支付

    public static final String TAG_LIST = URL_PROJECT + "Clientapi/Tag/getTagList";// 标签列表
    public static final String TAG_ADD = URL_PROJECT + "Clientapi/User/userToTagAdd";// 添加标签
    public static final String TAG_DELETE = URL_PROJECT + "Clientapi/User/userToTagDel";// 删除标签
    public static final String TAG_USER_LIST = URL_PROJECT + "Clientapi/User/getUserToTag";// 标签下面的会员


    /**
     * Creating and listing groups share the Group controller, using its save and index actions.
     */
    public static final String GROUP_SAVE = URL_PROJECT + "Clientapi/Group/save";// 创建群组
    public static final String GROUP_LIST = URL_PROJECT + "Clientapi/Group/index";// 群组列表

    public static final String SEARCH_QZ_AND_USER = URL_PROJECT + "Clientapi/User/searchUserToNews";// 用户昵称搜索发现界面
    /**
     * Checks whether a phone number is registered through the User controller, separate from
     * WX_CHECK_PHONE, which sits under login.
     */
    public static final String GRT_PHONE_IS_REGISTER = URL_PROJECT + "Clientapi/User/getPhoneIsRegister";// 检测手机号是否注册

    public static final String GRT_INFOR_MATION = URL_PROJECT + "clientapi/Systems/getInformation";// 信息

}
