/*
 * Sends OkHttp requests through one shared client whose interceptor adds a token header taken from
 * the stored user record, and hands the results to typed callbacks in four ways.
 * requestAsyncThread parses the body and calls back on OkHttp's own thread. request and
 * requestJson enqueue the call and pass results on through post. requestExecute blocks on a new
 * thread and posts each outcome. request and requestExecute first read the isSuccess, code and
 * message fields from the JSON envelope, and treat code 110 as a lost login. Calls from these
 * three methods are kept in map by URL so that cancel can abort them.
 */
package com.app.http;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.app.MyApplaction;
import com.app.bean.LoginBean;
import com.app.dialog.IsLoginDialog;
import com.app.interfaces.IsLoginCallBack;
import com.app.smyy.LoginActivity;
import com.app.smyy.RegistPhoneActivity;
import com.app.utils.ActivityManager;
import com.app.utils.HandleUtils;
import com.app.utils.IntentUtils;
import com.app.utils.MyActivityManager;
import com.app.utils.SPUtils;
import com.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络引擎类
 * 实现Http请求
 */

public class HttpEngine {

    /**
     * Shared by every request method; built in the constructor with 60 s connect, 100 s read and
     * 60 s write timeouts plus the token interceptor.
     */
    OkHttpClient okHttpClient;
    private final String TAG = "HttpEngine";
    private Intent intent;

    public boolean isUnittest = false;
    private static final MediaType MEDIA_JSON  = MediaType.parse("application/json; charset=utf-8");
    public HttpEngine() {
        okHttpClient = new OkHttpClient();
        // Replaces the plain client from the previous line, so each call carries the token header
        // and these timeouts.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new UserAgentIntercepter()).build();
    }

    /**
     * code is the server's code when the envelope was read, or 1 for a network, cancel or parse
     * failure; message and data may be null, and data is set only when code is 0.
     */
    public static interface OnResponseCallback<T>{
        public void onResponse(int code, @Nullable String message, @Nullable T data);
    }
    /**
     * Used by requestJson: code 0 with the raw body text, or 1 with the exception's localized
     * message.
     */
    public static interface OnResponseJsonCallback<T>{
        public void onResponse(int code, String json);
    }


    /**
     * Unlike the other request methods, both callbacks here run on OkHttp's background thread, not
     * through post, so a callback that touches views has to switch threads itself.
     */
    public <R extends HttpResponse> void requestAsyncThread(final Request request, final Class<R> rClass, final OnResponseCallback<R> callback){
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(null != callback){
                    if(isUnittest){
                        callback.onResponse(1, "网络请求超时，请检查网络", null);
                    }else{
                        callback.onResponse(1, "网络请求超时，请检查网络", null);
                    }
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // string() consumes the body, which can be read only once, so the text is kept in
                // bodyStr for logging and parsing.
                String bodyStr = response.body().string();
                Log.d(TAG, "request url = " + request.url());
                Log.d(TAG, "response body = " + bodyStr);

                Gson gson = new Gson();
                try {
                    R resp = gson.fromJson(bodyStr, rClass);
                    // Gson returns null for an empty body, and then no callback is made at all.
                    if (null == resp) return;

                    // For a non-zero code the message gets the same text appended in brackets,
                    // e.g. message "fail" with code 5 becomes "fail[err=fail]".
                    String msg = resp.message;
                    if (0 != resp.code) {
                        msg += "[err=" + resp.message + "]";
                    }
                    if (null != callback) {
                        if (isUnittest) {
                            callback.onResponse(resp.code, msg, resp);
                        } else {
                            callback.onResponse(resp.code, msg, resp);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed body goes through this callback's own onFailure, so the caller
                    // gets code 1 and the same text as a network failure.
                    onFailure(call, new IOException(e.getMessage()));
                }
            }
        });
    }


    /**
     * Keyed by the full URL string. A second request to the same URL replaces the earlier entry,
     * so cancel reaches only the latest call. In the shown code, only cancel removes entries.
     */
    ConcurrentHashMap<String, Call> map = new ConcurrentHashMap<>();

    /**
     * The body is read on OkHttp's thread, then parsed and dispatched in a posted runnable. For
     * example, {"isSuccess":true,"code":0,...} is mapped into rClass and passed on.
     * {"isSuccess":true,"code":3,"message":"x"} calls back (3, "x", null). isSuccess false only
     * shows the message as a toast, except when code is 110.
     */
    public <R extends HttpResponse> void request(final Request request, final Class<R> rClass, final OnResponseCallback<R> callback){

        Call call = okHttpClient.newCall(request);
        map.put(request.url().toString(),call);
        call.enqueue(new Callback() {
            private int code;
            private String msg;

            @Override
            public void onFailure(Call call, IOException e) {
                if(null != callback){
                    // Network failures, including a call aborted through cancel, reach the
                    // callback as code 1 on the posted thread.
                    postFailure(callback);

                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String bodyStr = response.body().string();
                Log.d(TAG, "request url = " + request.url());
                Log.d(TAG, "response body = " + bodyStr);
                post(new Runnable() {
                    private R resp;
                    @Override
                    public void run() {
                        // An empty body produces no callback.
                        if (!bodyStr.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(bodyStr);
                                // getBoolean, getString and getInt throw JSONException when their
                                // key is missing; the catch below reports that as code 1.
                                boolean isSuccess = jsonObject.getBoolean("isSuccess");
                                String msg = "";
                                if (jsonObject.getString("message") != null) {
                                    msg = jsonObject.getString("message");
                                }
                                Gson gson = new Gson();
                                if (isSuccess) {
                                    int code = jsonObject.getInt("code");
                                    if(code != 0){
                                        callback.onResponse(code, msg, null);
                                    }else{
                                        resp = gson.fromJson(bodyStr, rClass);
                                        callback.onResponse(resp.code, resp.message, resp);
                                    }
                                } else {
                                    // Apart from 110, a false isSuccess only shows a toast; the
                                    // callback is not called, so the caller gets no answer for
                                    // this request.
                                    if (jsonObject.getInt("code") != 110) {
                                        ToastUtil.show(msg);
                                    }else{
                                        // 110: 登录失效，清除用户信息并提示重新登录
                                        SPUtils.remove(MyApplaction.mContext, "user");
                                        // After the stored user is removed, both the login and
                                        // loginout observers get an empty payload; from here on
                                        // heard() returns an empty token.
                                        LiveEventBus.get("login").post("");
                                        LiveEventBus.get("loginout").post("");
                                        // The login dialog is skipped while the current activity's
                                        // class name is MainActivity.
                                        if(!MyActivityManager.getInstance().getCurrentActivity().getClass().getName().equals("com.app.smyy.MainActivity"))
                                        new IsLoginDialog(MyActivityManager.getInstance().getCurrentActivity(), false, new IsLoginCallBack() {
                                            @Override
                                            public void login() {
                                                IntentUtils.startActivity(MyActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                            }

                                            @Override
                                            public void regist() {
                                                IntentUtils.startActivity(MyActivityManager.getInstance().getCurrentActivity(), RegistPhoneActivity.class);
                                            }

                                            @Override
                                            public void dissmiss() {
                                                // Closing the dialog without choosing login or
                                                // register calls exit on the app's ActivityManager.
                                                ActivityManager.getInstance().exit();
                                            }
                                        }).show();
                                    }

                                }

                            } catch (Exception e) {
                                // This catch also takes exceptions thrown by the callback or the
                                // dialog code above, and all of them are reported as code 1.
                                callback.onResponse(1, "出了点小问题，请稍后重试", null);
                            }
                        }
                    }
                });
            }

        });
    }

    /**
     * Blocks on execute() in a new plain thread for each request, outside OkHttp's dispatcher, and
     * follows the same envelope rules as request. Code 110 differs: it removes the stored user and
     * posts a noLogin event instead of showing a dialog. Each callback and toast is handed to
     * post.
     */
    public <R extends HttpResponse> void requestExecute(final Request request, final Class<R> rClass, final OnResponseCallback<R> callback){
        Call call = okHttpClient.newCall(request);
        map.put(request.url().toString(),call);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cancelling through map makes execute() throw IOException, which ends below
                    // with code 1, as a network failure does.
                    Response response = call.execute();
                    // The envelope is parsed on this worker thread, but mapping into rClass waits
                    // for the posted runnable.
                    final String body = response.body().string();
                    Log.d(TAG, "request url = " + request.url());
                    Log.d(TAG, "response body = " + body);
                    final Gson gson = new Gson();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        final boolean isSuccess = jsonObject.getBoolean("isSuccess");
                        String msg = "";
                        if (jsonObject.getString("message") != null) {
                            msg = jsonObject.getString("message");
                        }
                        // Copied into a final local so the anonymous runnables can capture it.
                        final String finalMsg = msg;
                        if (isSuccess) {
                            final int code = jsonObject.getInt("code");
                            if (code != 0) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResponse(code, finalMsg, null);
                                    }
                                });
                            } else {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This mapping runs inside the posted runnable, outside
                                        // the JSONException catch below.
                                        R resp = gson.fromJson(body, rClass);
                                        callback.onResponse(resp.code, resp.message, resp);
                                    }
                                });
                            }
                        } else {
                            if (jsonObject.getInt("code") != 110) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(finalMsg);
                                    }
                                });
                            } else {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        SPUtils.remove(MyApplaction.mContext, "user");
                                        LiveEventBus.get("noLogin").post("");
                                    }
                                });
                            }
                        }

                    } catch (JSONException e) {
                        // Only JSONException is caught here; an IOException from reading the body
                        // falls through to the outer catch.
                        postFailure(callback);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    postFailure(callback);
                }

            }
        }).start();

    }


    /**
     * Skips the envelope checks. Any HTTP response, whatever its status, is passed on as code 0
     * with the raw body. Only transport failures and cancellation give code 1.
     */
    public <R extends HttpResponse> void requestJson(final Request request, final OnResponseJsonCallback<R> callback){
        Call call = okHttpClient.newCall(request);
        map.put(request.url().toString(),call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(null != callback){
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(1, e.getLocalizedMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String bodyStr = response.body().string();
                Log.d(TAG, "request url = " + request.url());
                Log.d(TAG, "response body = " + bodyStr);
                        if(null != callback){
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResponse(0, bodyStr);
                                }
                            });
                        }
            }
        });
    }

    /**
     * Queues the runnable on the handler from HandleUtils.getMainThreadHandler; Handler.post runs
     * it later, never inline, even when called from that handler's thread.
     */
    private void post(Runnable runnable) {
        HandleUtils.getMainThreadHandler().post(runnable);
    }

    /**
     * Posts the general failure, code 1 with no data, as a failed or unreadable request answers.
     */
    private void postFailure(final OnResponseCallback<?> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(1, "出了点小问题，请稍后重试", null);
            }
        });
    }
    //取消请求
    public void cancel(String path) {
        // The entry is removed before cancelling, so a second cancel for the same URL does
        // nothing. A URL with no stored call, including one sent through requestAsyncThread, is
        // ignored.
        if (map != null && map.containsKey(path)) {
            Call call = map.remove(path);
            call.cancel();
        }
    }

    /**
     * Registered as an application interceptor, so every request gets a token header holding
     * heard()'s value, which is an empty string when no user is stored.
     */
    public  class  UserAgentIntercepter implements Interceptor {

        @Override public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithToken = originalRequest.newBuilder()
                    .addHeader("token",heard())
                    .build();

            return chain.proceed(requestWithToken);
        }


    }

    /**
     * Reads the stored user JSON and returns its token. With the default "", Gson returns null and
     * the result is "". A stored value that is not valid JSON makes fromJson throw
     * JsonSyntaxException.
     */
    public String heard(){
        String user = (String) SPUtils.get(MyApplaction.mContext, "user", "");
        if (user != null) {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(user, LoginBean.class);
            if (loginBean !=null){
                return loginBean.getToken();
            }
        }
        return "";
    }

}
