/*
 * Launch screen. On each onStart it checks the stored "agree" flag. If the flag is missing, it
 * shows XYDialog: closing the dialog ends the app screen, and accepting stores the flag and starts
 * the location flow. The location flow asks for coarse location and, once that is granted, starts
 * location and schedules MainActivity to open after 3000 ms. The start button opens it at once.
 * Both paths pass the current isLocation flag.
 */
package com.app.smyy;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.bean.LocationBean;
import com.app.dialog.XYDialog;
import com.app.interfaces.LocationCallback;
import com.app.utils.IntentUtils;
import com.app.utils.LocationUtil;
import com.app.utils.ProcessResultUtil;
import com.app.utils.SPUtils;
import com.flyco.roundview.RoundTextView;

public class StartActivity extends BaseActivity {
    @BindView(R.id.btn_statr)
    RoundTextView btnStatr;
    private ProcessResultUtil processResultUtil;
    /**
     * Static main-looper handler that carries the delayed start. onDestroy and the start button
     * both clear every callback on it.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the location callback. The value at launch time is passed on, so it is still false
     * when no fix arrives within the 3000 ms delay.
     */
    private boolean isLocation = false;
    private XYDialog xyDialog;
    /**
     * Runs on the main thread through mHandler and opens MainActivity with the location flag, then
     * closes this screen.
     */
    public Runnable mStartRunnable = new Runnable() {

        @Override
        public void run() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLocation", isLocation);
            IntentUtils.startActivity(StartActivity.this, MainActivity.class, bundle);
            finish();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every onStart, so the dialog keeps appearing until the user accepts it once.
        boolean agreed = (boolean) SPUtils.get(this, "agree", false);
        if (!agreed) {
            xyDialog = new XYDialog(this, new XYDialog.CloseCallBack() {
                @Override
                public void close() {
                    finish();
                }

                @Override
                public void open() {
                    initLocation();
                    SPUtils.put(StartActivity.this, "agree", true);
                    xyDialog.dismiss();
                }
            });
            xyDialog.show();
        } else {
            initLocation();
        }
    }

    @Override
    public void initView() {
        super.initView();
        processResultUtil = new ProcessResultUtil(this);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_start;
    }

    @OnClick({R.id.btn_statr})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_statr:
                // Removes the pending delayed start first, so MainActivity is not opened a second
                // time by mStartRunnable.
                mHandler.removeCallbacksAndMessages(null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLocation", isLocation);
                IntentUtils.startActivity(this, MainActivity.class, bundle);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Dropping the runnable after clearing the handler means it cannot be posted and run
            // after this screen is gone.
            mStartRunnable = null;
        }
    }

    private void initLocation() {
        // Does nothing when initView has not yet created the permission helper.
        if (processResultUtil != null) {
            processResultUtil.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new Runnable() {
                @Override
                public void run() {
                    LocationUtil.getInstance().startLocation();
                    // The delay starts when location starts, not when a fix arrives, so the launch
                    // waits for 3000 ms whatever the location result.
                    mHandler.postDelayed(mStartRunnable, 3000);
                    LocationUtil.getInstance().setLocationCallback(new LocationCallback() {
                        @Override
                        public void onSuccess(LocationBean locationBean) {
                            isLocation = true;
                        }

                        @Override
                        public void onFailure(String errorInfo) {
                            // A failure only resets the flag. The scheduled launch still goes
                            // ahead.
                            isLocation = false;
                        }
                    });
                }
            });
        }

    }
}
