/*
 * Holds at most one pending permission callback and one pending activity-result callback; each is
 * cleared when its answer arrives, and release() clears both. Requests and activity starts go
 * through this fragment so their answers come back to its own overrides under request codes 1 and
 * 2.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.app.interfaces.ActivityResultCallback;

/**
 * Headless fragment behind ProcessResultUtil: runs a callback once permissions are granted, and
 * hands an activity result to an ActivityResultCallback.
 */
public class ProcessFragment extends Fragment {

    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_ACTIVITY = 2;

    private Runnable mPermissionCallback;
    private ActivityResultCallback mActivityResultCallback;

    public void requestPermissions(String[] permissions, Runnable callback) {
        for (String permission : permissions) {
            // One missing permission is enough to request the whole array; if all are already
            // granted the callback runs at once, synchronously.
            if (getActivity().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionCallback = callback;
                requestPermissions(permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        callback.run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || mPermissionCallback == null) {
            return;
        }
        // Any denial drops the callback without running it.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionCallback = null;
                return;
            }
        }
        // The field is cleared before running, so a callback that makes a new request can store
        // its own callback.
        Runnable callback = mPermissionCallback;
        mPermissionCallback = null;
        callback.run();
    }

    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        // A second call before the first result arrives replaces the stored callback.
        mActivityResultCallback = callback;
        startActivityForResult(intent, REQUEST_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ACTIVITY || mActivityResultCallback == null) {
            return;
        }
        // Any result other than RESULT_OK, including RESULT_CANCELED, goes to onFailure without
        // the data.
        if (resultCode == Activity.RESULT_OK) {
            mActivityResultCallback.onSuccess(data);
        } else {
            mActivityResultCallback.onFailure();
        }
        mActivityResultCallback = null;
    }

    public void release() {
        mPermissionCallback = null;
        mActivityResultCallback = null;
    }
}
