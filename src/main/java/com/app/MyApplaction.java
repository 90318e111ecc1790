package com.app;

import android.app.Application;
import android.content.Context;

import com.app.url.Constants;
import com.app.utils.MyActivityManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class MyApplaction extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Keeps the foreground activity for code that has no context of its own (HttpEngine).
        registerActivityLifecycleCallbacks(MyActivityManager.getInstance());
        TUIKit.init(this, Constants.SDKAPPID, TUIKitConfigs.getConfigs());
    }
}
