/*
 * Builds an image-viewer helper that loads images with GlideImageWatcherLoader, shows the custom
 * dot indicator, and toggles the window's secure flag as the viewer opens and closes. Callers hold
 * the Activity whose window is changed, and they use the returned helper to show images.
 */
package com.app.imageWatchUtils;

import android.app.Activity;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

public class ImageWatchUtils {
    /**
     * Holds the helper from the most recent call; each call to getImageWatcherHelper builds a new
     * one and overwrites it.
     */
    public ImageWatcherHelper imageWatcherHelper;


    public ImageWatcherHelper getImageWatcherHelper( Activity activity) {

        imageWatcherHelper = ImageWatcherHelper.with(activity,
                new GlideImageWatcherLoader())
                .setIndexProvider(new CustomDotIndexProvider())  // 自定义图片切换指示器
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clickImage, int position, Uri uri, float animatedValue, int stateTo) {
                        //动画回调
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int stateTo) {
                        // 状态 3 时设置安全标志，状态 4 时清除
                        if (stateTo == ImageWatcher.STATE_ENTER_DISPLAYING) {
                            // FLAG_SECURE applies to the whole activity window, so screenshots and
                            // screen recording are blocked for every view until the exit-hiding
                            // state clears it.
                            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE
                                    , WindowManager.LayoutParams.FLAG_SECURE);
                        } else if (stateTo == ImageWatcher.STATE_EXIT_HIDING) {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    }
                });
        return imageWatcherHelper;
    }
}
