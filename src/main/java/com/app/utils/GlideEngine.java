/*
 * Adapts PictureSelector's image engine to ImgLoader: every load kind, including folder covers,
 * grid cells and GIFs, goes through the same ImgLoader.display call, so a GIF shows as one decoded
 * bitmap.
 */
package com.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image engine, backed by ImgLoader.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine sInstance;

    /**
     * Creates the engine on the first call and returns that same instance afterwards.
     */
    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImgLoader.display(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        ImgLoader.display(context, url, imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        ImgLoader.display(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImgLoader.display(context, url, imageView);
    }
}
