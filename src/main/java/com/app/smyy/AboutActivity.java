/*
 * Shows the app's version name and a phone number fetched from the server, and opens a web page
 * for either of two document buttons. initView registers the activity with ActivityManager, sets
 * the toolbar title, and fills in the version at once; the number follows when the getInformation
 * callback returns. onClick is wired through the generated view binding and passes a url and title
 * in a Bundle to WebViewActivity.
 */
package com.app.smyy;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.MyApplaction;
import com.app.base.BaseActivity;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.utils.ActivityManager;
import com.app.utils.IntentUtils;

/**
 * Description：关于我们
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Cached version name, set by the first getVersion call that reads the package info
     * successfully.
     */
    private String sVersion;
    private Bundle bundle;

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("关于我们");
        // If getVersion returns null, string concatenation makes this show "Vnull".
        tvVersion.setText("V" + getVersion());
        HttpManager.getInstance().getInformation(new HttpEngine.OnResponseCallback<HttpResponse.getTelData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getTelData data) {

                // The number is left unchanged when the response or its data is null.
                if (data != null && data.getData() != null) {
                    tvNumber.setText(data.getData().getTel());
                }
            }
        });
    }

    public String getVersion() {
        try {
            // The package is read only while the cache is empty, so later calls return the stored
            // name. If the read throws, the stack trace is printed and the cached value is
            // returned, which is null when nothing was cached yet.
            if (TextUtils.isEmpty(sVersion)) {
                PackageManager manager = MyApplaction.mContext.getPackageManager();
                PackageInfo info = manager.getPackageInfo(MyApplaction.mContext.getPackageName(), 0);
                sVersion = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersion;
    }

    @Override
    @OnClick({R.id.btn_ys, R.id.btn_fw})
    public void onClick(View v) {
        // Base-class click handling runs before the switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ys:
                // A new Bundle is made on each click, so extras from one button never carry over
                // to the other.
                bundle = new Bundle();
                bundle.putString("url", "http://www.app-site.example/about/register.html");
                bundle.putString("title", "《隐私政策》");
                IntentUtils.startActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.btn_fw:
                bundle = new Bundle();
                bundle.putString("url", "http://www.app-site.example/about/register.html");
                bundle.putString("title", "《服务协议》");
                IntentUtils.startActivity(this, WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_about;
    }

}
