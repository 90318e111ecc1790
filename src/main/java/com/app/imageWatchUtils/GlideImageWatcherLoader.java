/*
 * Adapts ImageWatcher's loader to ImgLoader. It signals the start, then wraps a delivered bitmap
 * in a BitmapDrawable, or reports a failure when the bitmap is null.
 */
package com.app.imageWatchUtils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.app.utils.ImgLoader;
import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * Loads the big-image viewer's pictures through ImgLoader.
 */
public class GlideImageWatcherLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        lc.onLoadStarted(null);
        ImgLoader.load(context, uri, bitmap -> {
            if (bitmap != null) {
                lc.onResourceReady(new BitmapDrawable(context.getResources(), bitmap));
            } else {
                lc.onLoadFailed(null);
            }
        });
    }
}
