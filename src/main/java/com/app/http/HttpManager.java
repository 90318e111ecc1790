/*
 * Builds and sends the app's HTTP calls to its server. Each request method packs its arguments
 * into an OkHttp POST body, either form-encoded or multipart. It targets one constant from URL and
 * passes the request, the expected HttpResponse type and the caller's callback to one shared
 * HttpEngine. Several methods also add the current user's id or the last stored longitude,
 * latitude and city id, read through the getters at the end from SPUtils preferences. When those
 * values are not yet saved, empty strings are sent. The getters also parse the stored "user" JSON
 * with Gson for callers that need login details.
 */
package com.app.http;

import android.util.Log;

import com.app.MyApplaction;
import com.app.bean.LoginBean;
import com.app.bean.UserInfoBean;
import com.app.url.URL;
import com.app.utils.LogUtils;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpManager {

    /**
     * Created when the class is initialized, so getInstance normally finds it already set and
     * returns it without locking.
     */
    private static HttpManager sInstance = new HttpManager();
    /**
     * Every request method, and cancel, delegates to this one engine, so all traffic built here
     * goes through the same HttpEngine instance.
     */
    private HttpEngine mHttpEngine = new HttpEngine();
    private String SALT = "YOUR_SALT";

    /**
     * Double-checked creation: the outer test skips the lock once the field is set, and the inner
     * test inside the class lock stops two threads that both saw null from each building an
     * instance.
     */
    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Posts mobile and password exactly as given, with no trimming or hashing here, and asks the
     * engine to map the reply to HttpResponse.getLoginData.
     */
    public void getLoginData(String mobile, String password, HttpEngine.OnResponseCallback<HttpResponse.getLoginData> callback) {
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", password)
                .build();
        Request request = new Request.Builder()
                .url(URL.LOGIN)
                .post(body)
                .build();
        mHttpEngine.request(request, HttpResponse.getLoginData.class, callback);
    }

    public void getLoginCode(String sign, HttpEngine.OnResponseCallback<HttpResponse.getCodeData> callback) {
        // The sign value is written to the Android log at error level before the request is built,
        // so it appears in logcat on every call.
        Log.e("Http---获取验证码", sign);
        FormBody body = new FormBody.Builder()
                .add("sign", sign)
                .build();
        Request request = new Request.Builder()
                .url(URL.GET_LOGIN_CODE)
                .post(body)
                .build();
        mHttpEngine.request(request, HttpResponse.getCodeData.class, callback);
    }

    /**
     * Both password and its confirmation passwords are sent as separate fields; this method does
     * not compare them, so a mismatch is only caught by the server or by the caller.
     */
    public void setRegister(String mobile, String password, String passwords, String verifyCode, HttpEngine.OnResponseCallback<HttpResponse.getLoginData> callback) {
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)//手机号
                .add("password", password)//密码
                .add("passwords", passwords)//验证密码
                .add("verifyCode", verifyCode)//验证码
                .build();
        Request request = new Request.Builder().url(URL.SET_REGISTER)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getLoginData.class, callback);
    }

    /**
     * type is sent as the decimal "type" field, for example 1 becomes "1".
     */
    public void getCode(String phone, int type, HttpEngine.OnResponseCallback<HttpResponse.getCodeData> callback) {
        // The phone parameter goes out under the field name mobile, the same name getLoginData and
        // setRegister use.
        FormBody body = new FormBody.Builder()
                .add("mobile", phone)
                .add("type", String.valueOf(type))
                .build();
        Request request = new Request.Builder().url(com.app.url.URL.GET_CODE)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getCodeData.class, callback);
    }


    /**
     * Sends the same four fields as setRegister (mobile, password, passwords, verifyCode) but to
     * URL.SET_RELODPAS, and expects the same getLoginData reply type.
     */
    public void relodPssWord(String phone, String pwd, String pwds, String code, HttpEngine.OnResponseCallback<HttpResponse.getLoginData> callback) {
        FormBody body = new FormBody.Builder()
                .add("mobile", phone)
                .add("password", pwd)
                .add("passwords", pwds)
                .add("verifyCode", code)
                .build();
        Request request = new Request.Builder().url(com.app.url.URL.SET_RELODPAS)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getLoginData.class, callback);
    }


    /**
     * The old password is sent under the plain name password while the new pair uses new_password
     * and new_passwords; no user id is added to the body here.
     */
    public void changePssWord(String old_password, String new_password, String new_passwords, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        FormBody body = new FormBody.Builder()
                .add("password", old_password)
                .add("new_password", new_password)
                .add("new_passwords", new_passwords)
                .build();
        Request request = new Request.Builder().url(com.app.url.URL.CHANGE_PWD)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    /**
     * Precondition: uId must not be null, because isEmpty is called on it. An empty uId posts an
     * empty form, for the caller's own profile; a value such as "42" posts uId=42 to view that
     * user.
     */
    public void getUserInfo(String uId, HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData> callback) {
        FormBody body;
        FormBody.Builder builder = new FormBody.Builder();
        if (!uId.isEmpty()) {//查看用户详情
            body = builder.add("uId", uId).build();
        } else {//查看个人信息
            body = builder.build();
        }
        Request request = new Request.Builder().url(com.app.url.URL.GET_USERINFO)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getUserInfoData.class, callback);
    }


    /**
     * Posts the single field smsCode and expects the generic Strings reply.
     */
    public void setYZCode(String smsCode, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        FormBody body = new FormBody.Builder()
                .add("smsCode", smsCode)//验证码
                .build();
        Request request = new Request.Builder().url(com.app.url.URL.YZ_CODE)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);

    }

    //关注用户
    public void setFollow(String uID, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The uID parameter is sent under the field name userId; setUnFollow builds the identical
        // body and differs only in the target URL.
        FormBody body = new FormBody.Builder()
                .add("userId", uID)
                .build();
        Request request = new Request.Builder().url(com.app.url.URL.SER_FOLLOW)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);

    }

    //取消关注用户
    public void setUnFollow(String uID, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Same body as setFollow; only URL.SER_UN_FOLLOW distinguishes the two calls.
        FormBody body = new FormBody.Builder()
                .add("userId", uID)
                .build();
        Request request = new Request.Builder().url(com.app.url.URL.SER_UN_FOLLOW)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);

    }

    /**
     * Paging values are sent as decimal strings, for example page 2 and limit 20 become "2" and
     * "20". Longitude and latitude are read from preferences at call time and become "" when no
     * location has been stored yet.
     */
    public void getMessageList(int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.HomeMessageData> callback) {
        FormBody body = new FormBody.Builder().add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("longitude", getLng())
                .add("latitude", getLat())
                .build();
        // The log line calls getLng and getLat again, so it reads preferences a second time rather
        // than reusing the values placed in the body.
        LogUtils.e("longitude======" + getLng() + "----------latitude======" + getLat());

        Request request = new Request.Builder().url(URL.GET_MESSAGE_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.HomeMessageData.class, callback);
    }

    /**
     * startTime is passed through unchanged with no paging fields; only the stored location is
     * added alongside it.
     */
    public void getTimeMessageList(String startTime, HttpEngine.OnResponseCallback<HttpResponse.HomeMessageData> callback) {
        FormBody body = new FormBody.Builder()
                .add("startTime", startTime)
                .add("longitude", getLng())
                .add("latitude", getLat())
                .build();
        LogUtils.e("longitude======" + getLng() + "----------latitude======" + getLat());

        Request request = new Request.Builder().url(URL.TIME_MESSAGE)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.HomeMessageData.class, callback);
    }

    public void getUserRealData(HttpEngine.OnResponseCallback<HttpResponse.getUserRealData> callback) {
        // An empty FormBody is still built because OkHttp's POST requires a non-null request body;
        // the same pattern recurs in every parameterless call below.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(URL.USER_REAL).post(body).build();
        mHttpEngine.request(request, HttpResponse.getUserRealData.class, callback);
    }

    public void getCompanyRealData(HttpEngine.OnResponseCallback<HttpResponse.getUserCompanyRealData> callback) {
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(URL.USER_COMPANY_REAL).post(body).build();
        mHttpEngine.request(request, HttpResponse.getUserCompanyRealData.class, callback);
    }

    public void setWXPay(int orderType, String orderNo, HttpEngine.OnResponseCallback<HttpResponse.getWeChatData> callback) {
        // orderType is sent as its decimal string and orderNo verbatim; the reply is mapped to
        // HttpResponse.getWeChatData.
        FormBody body = new FormBody.Builder()
                .add("orderType", String.valueOf(orderType))
                .add("orderNo", orderNo)
                .build();
        Request request = new Request.Builder().url(URL.WX_PAY)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getWeChatData.class, callback);
    }

    public void sendMessage(String content, int mType, String pId, int contentTime, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Field names here carry an m or M prefix, unlike the lat/lng names used by createNew. The
        // city id from getAddressId goes out as MAId, pId as MPId, and contentTime as a decimal
        // string.
        FormBody body = new FormBody.Builder()
                .add("mContent", content)
                .add("mMessageType", String.valueOf(mType))
                .add("mLongitude", getLng())
                .add("mLatitude", getLat())
                .add("MAId", getAddressId())
                .add("MPId", pId)
                .add("mContentTime", String.valueOf(contentTime))
                .build();
        LogUtils.e("longitude======" + getLng() + "----------latitude======" + getLat());
        Request request = new Request.Builder().url(URL.SEND_MESSAGE)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }


    public void getVipPriceData(HttpEngine.OnResponseCallback<HttpResponse.getVipData> callback) {
        // Takes no arguments and posts an empty form; the reply type getVipData carries the price
        // list.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(URL.GET_VIP_PRICE).post(body).build();
        mHttpEngine.request(request, HttpResponse.getVipData.class, callback);
    }

    //mpId购买Vip的id  moPlay付款方式
    public void saveVip(int mpId, int moPlay, HttpEngine.OnResponseCallback<HttpResponse.saveVipData> callback) {
        // Both ids are ints converted with String.valueOf, so 3 and 1 become "3" and "1".
        FormBody body = new FormBody.Builder()
                .add("mpId", String.valueOf(mpId))
                .add("moPlay", String.valueOf(moPlay))
                .build();
        Request request = new Request.Builder().url(URL.GET_VIP_SAVE)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.saveVipData.class, callback);
    }

    public void getPropPriceData(HttpEngine.OnResponseCallback<HttpResponse.getPropsData> callback) {
        // Posts an empty form to URL.GET_PROP_PRICE and maps the reply to getPropsData.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(URL.GET_PROP_PRICE).post(body).build();
        mHttpEngine.request(request, HttpResponse.getPropsData.class, callback);
    }

    //page为页数，limit为每页数量，type为道具类型
    public void getPropListData(int page, int limit, int type, HttpEngine.OnResponseCallback<HttpResponse.getPropsMeData> callback) {
        FormBody body = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("type", String.valueOf(type))
                .build();
        Request request = new Request.Builder().url(URL.GET_PROP_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getPropsMeData.class, callback);
    }

    //道具id poId
    public void saceProp(int poId, int poNum, int poPlay, HttpEngine.OnResponseCallback<HttpResponse.getOrderId> callback) {
        // The poNum parameter is sent under the longer field name poNumber; the reply type is
        // getOrderId rather than the generic Strings.
        FormBody body = new FormBody.Builder()
                .add("poId", String.valueOf(poId))
                .add("poNumber", String.valueOf(poNum))
                .add("poPlay", String.valueOf(poPlay))
                .build();
        Request request = new Request.Builder().url(URL.GET_SAVE_PROP)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getOrderId.class, callback);
    }

    public void getMePropData(int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.getPropsMeMallData> callback) {
        // Paged list of the user's own props: page and limit only, no type filter unlike
        // getPropListData.
        FormBody body = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        Request request = new Request.Builder().url(URL.GET_ME_PROP_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getPropsMeMallData.class, callback);
    }


    public void getUserList(int page, int limit, String uId, HttpEngine.OnResponseCallback<HttpResponse.getQzData> callback) {
        // Unlike getUserInfo, uId is added as given with no empty check, so an empty string still
        // produces a uId field.
        FormBody body = new FormBody.Builder().add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("uId", uId)
                .build();
        Request request = new Request.Builder().url(URL.USER_QZ_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getQzData.class, callback);
    }

    public void createNew(String content, String images, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // images is a single string field, so any list of images must already be joined by the
        // caller. Location goes under lat and lng, and the stored city id goes under a_id.
        FormBody body = new FormBody.Builder()
                .add("content", content)
                .add("images", images)
                .add("lat", getLat())
                .add("lng", getLng())
                .add("a_id", getAddressId())
                .build();
        // This log line also reads the three stored location values again, separately from the
        // reads used for the body.
        LogUtils.e("longitude======" + getLng() + "----------latitude======" + getLat() + "----------addressId" + getAddressId());

        Request request = new Request.Builder().url(URL.CREATE_NEW)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void qzDelete(int qzId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The int id is sent under the generic field name id, the same name getQzDetailData and
        // setQzCommentData use.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(qzId))
                .build();
        Request request = new Request.Builder().url(URL.QZ_DELETE)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void getQzData(int page, int limit, String type, HttpEngine.OnResponseCallback<HttpResponse.getQzData> callback) {
        // type is a String here and is sent verbatim, whereas getPropListData takes an int type.
        // The stored latitude and longitude are appended after paging.
        FormBody body = new FormBody.Builder().add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("type", type)
                .add("lat", getLat())
                .add("lng", getLng())
                .build();
        LogUtils.e("longitude======" + getLng() + "----------latitude======" + getLat());

        Request request = new Request.Builder().url(URL.QZ_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getQzData.class, callback);
    }

    public void getNearQzData(int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.getQzData> callback) {
        // Same as getQzData without the type field: paging plus the stored coordinates, sent to
        // URL.NEAR_QZ_LIST.
        FormBody body = new FormBody.Builder().add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("lat", getLat())
                .add("lng", getLng())
                .build();
        LogUtils.e("longitude======" + getLng() + "----------latitude======" + getLat());
        Request request = new Request.Builder().url(URL.NEAR_QZ_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getQzData.class, callback);
    }

    public void getRecommendData(int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.getQzData> callback) {
        // Carries only paging fields; no location is read for the recommended list.
        FormBody body = new FormBody.Builder().add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        Request request = new Request.Builder().url(URL.RECOMMEND_QZ_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getQzData.class, callback);
    }

    public void getQzDetailData(int qzId, HttpEngine.OnResponseCallback<HttpResponse.getQzDetailData> callback) {
        // Posts the single int id and maps the reply to getQzDetailData.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(qzId))
                .build();
        Request request = new Request.Builder().url(URL.QZ_DETAIL)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getQzDetailData.class, callback);
    }

    public void getFollowListData(int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.getFollowData> callback) {
        // Posts page and limit only and maps the reply to getFollowData.
        FormBody body = new FormBody.Builder().add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        Request request = new Request.Builder().url(URL.FOLLOW_LIST)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.getFollowData.class, callback);
    }

    public void setQzCommentData(int qzId, String uIds, String content, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // uIds is sent verbatim under u_ids, so any joining of several ids is the caller's job;
        // the post id goes under id.
        FormBody body = new FormBody.Builder().add("id", String.valueOf(qzId))
                .add("u_ids", uIds)
                .add("content", content)
                .build();
        Request request = new Request.Builder().url(URL.QZ_COMMENT)
                .post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void getAddressData(HttpEngine.OnResponseCallback<HttpResponse.getAddressData> callback) {
        // Posts an empty form and maps the reply to getAddressData.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(URL.ADDRESS_LIST).post(body).build();
        mHttpEngine.request(request, HttpResponse.getAddressData.class, callback);
    }

    /**
     * Overloads the no-argument getAddressId below: this one asks the server for an id by
     * regionName, while the other only reads the stored city id.
     */
    public void getAddressId(String regionName, HttpEngine.OnResponseCallback<HttpResponse.getAddressIdData> callback) {
        FormBody body = new FormBody.Builder().add("regionName", regionName).build();
        Request request = new Request.Builder().url(URL.GET_REGION_NAME).post(body).build();
        mHttpEngine.request(request, HttpResponse.getAddressIdData.class, callback);
    }

    public void setLive(int liveId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // liveId is sent under the field name ntuNId; setUnLive sends the same body to
        // URL.LIVE_DEL.
        FormBody body = new FormBody.Builder().add("ntuNId", String.valueOf(liveId)).build();
        Request request = new Request.Builder().url(URL.LIVE_SAVE).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void setUnLive(int liveId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Identical body to setLive; only the URL differs.
        FormBody body = new FormBody.Builder().add("ntuNId", String.valueOf(liveId)).build();
        Request request = new Request.Builder().url(URL.LIVE_DEL).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void getFriendList(HttpEngine.OnResponseCallback<HttpResponse.getFirentsListData> callback) {
        // From_Account is the current user's id from the stored login JSON via getUId; with no
        // stored user it is sent as an empty string.
        FormBody body = new FormBody.Builder().add("From_Account", getUId()).build();
        Request request = new Request.Builder().url(URL.FRIEND_LIST).post(body).build();
        mHttpEngine.request(request, HttpResponse.getFirentsListData.class, callback);
    }

    public void addFriend(String uID, HttpEngine.OnResponseCallback<HttpResponse.addFrientData> callback) {
        // Sends the current user as From_Account, the target as To_Account and a fixed AddSource
        // of "1" on every call.
        FormBody body = new FormBody.Builder().add("From_Account", getUId())
                .add("To_Account", uID)
                .add("AddSource", "1")
                .build();
        Request request = new Request.Builder().url(URL.ADD_FRIEND).post(body).build();
        mHttpEngine.request(request, HttpResponse.addFrientData.class, callback);
    }

    public void removeFriend(String uId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Unlike addFriend, no From_Account is sent; only the target is posted under userId.
        FormBody body = new FormBody.Builder().add("userId", uId).build();
        Request request = new Request.Builder().url(URL.DELETE_FRIEND).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    /**
     * The friend's user id is sent as "fId".
     */
    public void sendGif(String friendUid, String pid, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The pid parameter is sent under pId alongside fId.
        FormBody body = new FormBody.Builder().add("fId", friendUid).add("pId", pid).build();
        Request request = new Request.Builder().url(URL.SEND_GIF).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void setRealName(String name, String code, String image1, String image2, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The code parameter is sent as idcard, and the two image strings go under rn_idcard_pic1
        // and rn_idcard_pic2 unchanged.
        FormBody body = new FormBody.Builder().add("name", name)
                .add("idcard", code)
                .add("rn_idcard_pic1", image1)
                .add("rn_idcard_pic2", image2)
                .build();
        Request request = new Request.Builder().url(URL.REAL_NAME).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void setQYRZ(String peopleName, String idcard, String name, String code, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Each argument maps to an rcn_-prefixed field: peopleName to rcn_peoplename, idcard to
        // rcn_idcard, name to rcn_name, code to rcn_code.
        FormBody body = new FormBody.Builder().add("rcn_peoplename", peopleName)
                .add("rcn_idcard", idcard)
                .add("rcn_name", name)
                .add("rcn_code", code)
                .build();
        Request request = new Request.Builder().url(URL.QY_REAL_NAME).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void setUserUpdata(String nickName, String sex, String age, String sign, String headerImage, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Precondition: sex must not be null, since equals is called on it. It is mapped to a
        // code: "男" becomes "1" and any other value, including "", becomes "2". The age argument
        // is sent under birthday.
        FormBody body = new FormBody.Builder()
                .add("nickname", nickName)
                .add("sex", sex.equals("男") ? "1" : "2")
                .add("birthday", age)
                .add("sign", sign)
                .add("headimg", headerImage)
                .build();
        Request request = new Request.Builder().url(URL.USER_UPDATE).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void getTagData(HttpEngine.OnResponseCallback<HttpResponse.getTagListData> callback) {
        // Posts an empty form and maps the reply to getTagListData.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(URL.TAG_LIST).post(body).build();
        mHttpEngine.request(request, HttpResponse.getTagListData.class, callback);

    }

    public void deleteTagData(int tag, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The int tag is sent as tId, the same field name setTagAdd uses.
        FormBody body = new FormBody.Builder().add("tId", String.valueOf(tag))
                .build();
        Request request = new Request.Builder().url(URL.TAG_DELETE).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);

    }

    public void setTagAdd(int tId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Posts one tId; deleteTagData sends the same field to URL.TAG_DELETE.
        FormBody body = new FormBody.Builder().add("tId", String.valueOf(tId)).build();
        Request request = new Request.Builder().url(URL.TAG_ADD).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);

    }

    public void getUserTagData(HttpEngine.OnResponseCallback<HttpResponse.getUserTagListData> callback) {
        // Posts an empty form and maps the reply to getUserTagListData.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(URL.TAG_USER_LIST).post(body).build();
        mHttpEngine.request(request, HttpResponse.getUserTagListData.class, callback);

    }

    public void setGroupSave(String imId, String title, String memo, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The owner uId comes from the stored login via getUId, and type is fixed at "1";
        // getGroupList sends the same fixed type.
        FormBody body = new FormBody.Builder().add("uId", getUId())
                .add("type", "1")
                .add("imId", imId)
                .add("title", title)
                .add("memo", memo).build();
        Request request = new Request.Builder().url(URL.GROUP_SAVE).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void getGroupList(int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.getGroupData> callback) {
        // Paging plus the fixed type "1", matching the type setGroupSave uses.
        FormBody body = new FormBody.Builder().add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("type", "1")
                .build();
        Request request = new Request.Builder().url(URL.GROUP_LIST).post(body).build();
        mHttpEngine.request(request, HttpResponse.getGroupData.class, callback);
    }

    public void getSearchList(String str, int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.getSearchData> callback) {
        // str is sent as keywords with paging; the reply type getSearchData covers the combined
        // search.
        FormBody body = new FormBody.Builder()
                .add("keywords", str)
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        Request request = new Request.Builder().url(URL.SEARCH_QZ_AND_USER).post(body).build();
        mHttpEngine.request(request, HttpResponse.getSearchData.class, callback);
    }

    public void getPhoneIsRegister(String phones, HttpEngine.OnResponseCallback<HttpResponse.getPhoneData> callback) {
        // phones is one string field, so several numbers must be joined by the caller before this
        // call.
        FormBody body = new FormBody.Builder()
                .add("phones", phones)
                .build();
        Request request = new Request.Builder().url(URL.GRT_PHONE_IS_REGISTER).post(body).build();
        mHttpEngine.request(request, HttpResponse.getPhoneData.class, callback);
    }

    public void getInformation(HttpEngine.OnResponseCallback<HttpResponse.getTelData> callback) {
        // Posts an empty form to URL.GRT_INFOR_MATION and maps the reply to getTelData.
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder().url(URL.GRT_INFOR_MATION).post(body).build();
        mHttpEngine.request(request, HttpResponse.getTelData.class, callback);
    }

    public void setFrrdBack(String category, String content, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // category and content are posted verbatim with the generic Strings reply.
        FormBody body = new FormBody.Builder()
                .add("category", category)
                .add("content", content)
                .build();
        Request request = new Request.Builder().url(URL.FEEDBACK).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    public void setWXLogin(String code, HttpEngine.OnResponseCallback<HttpResponse.getWxLoginData> callback) {
        // Posts only the code argument and maps the reply to getWxLoginData.
        FormBody body = new FormBody.Builder()
                .add("code", code)
                .build();
        Request request = new Request.Builder().url(URL.WX_LOGIN).post(body).build();
        mHttpEngine.request(request, HttpResponse.getWxLoginData.class, callback);
    }

    public void setWXLoginCheckPhone(String phone, String openid, HttpEngine.OnResponseCallback<HttpResponse.getWxLoginCheckPhoneData> callback) {
        // Sends phone as mobile together with openid, and maps the reply to
        // getWxLoginCheckPhoneData.
        FormBody body = new FormBody.Builder()
                .add("mobile", phone)
                .add("openid", openid)
                .build();
        Request request = new Request.Builder().url(URL.WX_CHECK_PHONE).post(body).build();
        mHttpEngine.request(request, HttpResponse.getWxLoginCheckPhoneData.class, callback);
    }

    public void setWXLoginPhoneRegist(String phone, String openid, int return_status, String psw, String verifyCode, HttpEngine.OnResponseCallback<HttpResponse.getLoginData> callback) {
        FormBody body;
        FormBody.Builder builder = new FormBody.Builder();
        // verifyCode is added only when return_status is 1; any other value, for example 2, sends
        // just mobile, openid, return_status and password.
        if (return_status == 1) {
            body = builder
                    .add("mobile", phone)
                    .add("openid", openid)
                    .add("return_status", String.valueOf(return_status))
                    .add("password", psw)
                    .add("verifyCode", verifyCode)
                    .build();
        } else {
            body = builder
                    .add("mobile", phone)
                    .add("openid", openid)
                    .add("return_status", String.valueOf(return_status))
                    .add("password", psw)
                    .build();
        }

        Request request = new Request.Builder().url(URL.WX_PHONE_REGIST).post(body).build();
        // Both branches reply with the same getLoginData type as a normal login.
        mHttpEngine.request(request, HttpResponse.getLoginData.class, callback);
    }

    public void getOrderList(int page, int limit, HttpEngine.OnResponseCallback<HttpResponse.getOrderData> callback) {
        // Paging fields only; the reply type is getOrderData.
        FormBody body = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        Request request = new Request.Builder().url(URL.GET_MY_ORDER).post(body).build();
        mHttpEngine.request(request, HttpResponse.getOrderData.class, callback);
    }

    public void getOrderDetail(int id, HttpEngine.OnResponseCallback<HttpResponse.getOrderDetailData> callback) {
        // Posts the order id as a decimal string and maps the reply to getOrderDetailData.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .build();
        Request request = new Request.Builder().url(URL.GET_ORDER_DETAIL).post(body).build();
        mHttpEngine.request(request, HttpResponse.getOrderDetailData.class, callback);
    }

    public void setBZ(String uId, String bz, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The single uId argument is sent under the plural field name uIds, and bz goes under
        // memo.
        FormBody body = new FormBody.Builder()
                .add("uIds", uId)
                .add("memo", bz)
                .build();
        Request request = new Request.Builder().url(URL.SET_BZ).post(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }


    //上传图片及文件
    public void upLoad(final String filePath, HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData> callback) {
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.show("文件损坏或路径错误");
        }
        // The part is labelled image/jpg whatever the file's actual type; upMp3Load builds the
        // same request with application/octet-stream instead.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", String.valueOf(file), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(URL.UPLOAD)
                .post(requestBody)
                .build();
        mHttpEngine.request(request, HttpResponse.getUpLoadData.class, callback);
    }

    //上传音频
    public void upMp3Load(final String filePath, HttpEngine.OnResponseCallback<HttpResponse.getUpLoadData> callback) {
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.show("文件损坏或路径错误");
        }
        // Apart from this media type, the request matches upLoad, including the same URL.UPLOAD
        // target and file field.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", String.valueOf(file), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(URL.UPLOAD)
                .post(requestBody)
                .build();
        mHttpEngine.request(request, HttpResponse.getUpLoadData.class, callback);
    }

    public void cancel(String tag) {
        // Forwards the tag to the engine; the requests built in this class set no tag of their own
        // through Request.Builder.
        mHttpEngine.cancel(tag);
    }

    public String getUId() {
        // Reads the login JSON stored under the key user and parses it with Gson into LoginBean.
        // Both a missing entry and a null parse result yield "". Nothing is cached, so each call
        // reads preferences and parses again.
        String userJson = (String) SPUtils.get(MyApplaction.mContext, "user", "");
        if (userJson != null && !userJson.isEmpty()) {
            LoginBean data = new Gson().fromJson(userJson, LoginBean.class);
            if (data != null) {
                return data.getUserInfoBean().getuId();
            } else
                return "";
        } else {
            return "";
        }
    }

    public String getLng() {
        // Reads locationLng from preferences; null and empty both come back as "", so callers
        // always get a non-null string to put in a form field.
        String lng = (String) SPUtils.get(MyApplaction.mContext, "locationLng", "");
        if (lng != null && !lng.isEmpty()) {
            return lng;
        } else {
            return "";
        }
    }

    public String getAddressId() {
        // The stored city id under locationCityId; this is the value sent as MAId by sendMessage
        // and as a_id by createNew.
        String addressId = (String) SPUtils.get(MyApplaction.mContext, "locationCityId", "");
        if (addressId != null && !addressId.isEmpty()) {
            return addressId;
        } else {
            return "";
        }
    }

    public String getAddressName() {
        // Reads locationCity with the same null-or-empty-to-"" rule as the other location getters.
        String addressName = (String) SPUtils.get(MyApplaction.mContext, "locationCity", "");
        if (addressName != null && !addressName.isEmpty()) {
            return addressName;
        } else {
            return "";
        }
    }

    public String getLat() {
        // Reads locationLat; like getLng it never returns null.
        String lat = (String) SPUtils.get(MyApplaction.mContext, "locationLat", "");
        if (lat != null && !lat.isEmpty()) {
            return lat;
        } else {
            return "";
        }
    }

    public String getUserName() {
        // Same stored-user parse as getUId but returns the nickname from the parsed UserInfoBean.
        String userJson = (String) SPUtils.get(MyApplaction.mContext, "user", "");
        if (userJson != null && !userJson.isEmpty()) {
            LoginBean data = new Gson().fromJson(userJson, LoginBean.class);
            if (data != null) {
                return data.getUserInfoBean().getuNickname();
            } else
                return "";
        } else {
            return "";
        }
    }

    public UserInfoBean getUserData() {
        // Returns null when no user JSON is stored; otherwise returns the UserInfoBean from the
        // parsed login.
        String userJson = (String) SPUtils.get(MyApplaction.mContext, "user", "");
        if (userJson != null && !userJson.isEmpty()) {
            LoginBean data = new Gson().fromJson(userJson, LoginBean.class);
            return data.getUserInfoBean();
        } else {
            return null;
        }
    }

    public LoginBean getLoginData() {
        // This no-argument overload only reads local state, unlike the getLoginData request method
        // above. It returns the whole parsed LoginBean, or null when nothing is stored under user.
        String userJson = (String) SPUtils.get(MyApplaction.mContext, "user", "");
        if (userJson != null && !userJson.isEmpty()) {
            return new Gson().fromJson(userJson, LoginBean.class);
        } else {
            return null;
        }
    }
}
