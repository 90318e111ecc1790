/*
 * Keeps a process-wide list of registered activities so that exit() can finish every one still
 * open and then drop them all in one step.
 */
package com.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The secondary screens register here; exit() closes all of them (MainActivity never registers).
 */
public class ActivityManager {

    private static final ActivityManager sInstance = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void exit() {
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop drops the references, so a later exit() does not finish the same
        // activities again.
        mActivities.clear();
    }
}
