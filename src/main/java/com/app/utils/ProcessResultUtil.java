/*
 * Attaches a view-less ProcessFragment to an activity and forwards permission requests and
 * for-result launches to it, so outcomes arrive through the given callbacks, while release hands
 * cleanup to the fragment.
 */
package com.app.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.app.interfaces.ActivityResultCallback;

public class ProcessResultUtil {
    protected ProcessFragment mFragment = new ProcessFragment();

    /**
     * 初始化
     *
     * @param activity
     */
    public ProcessResultUtil(FragmentActivity activity) {
        // commit() schedules the add instead of running it immediately, and each new instance adds
        // another fragment under the same tag.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(mFragment, "ProcessFragment")
                .commit();
    }

    /**
     * 权限回调
     *
     * @param permissions
     * @param callback
     */
    public void requestPermissions(String[] permissions, Runnable callback) {
        mFragment.requestPermissions(permissions, callback);

    }

    /**
     * 返回值回调
     *
     * @param intent  intent
     * @param callback 回调
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {

        mFragment.startActivityForResult(intent, callback);
    }

    /**
     * 释放
     */
    public void release() {
        if (mFragment != null) {
            mFragment.release();
        }
    }
}
