package com.app.utils;

import com.app.MyApplaction;

/**
 * The image caches kept by ImgLoader.
 */
public class GlideCatchUtil {

    private static final GlideCatchUtil sInstance = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return sInstance;
    }

    /**
     * Returns at once; the disk cache is deleted in the background.
     */
    public void clearImageAllCache() {
        ImgLoader.clearCache(MyApplaction.mContext);
    }
}
