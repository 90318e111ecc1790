// Stand-in for ImageWatcher's ImageWatcherHelper: adds an ImageWatcher over the activity's content on first show and routes back presses to it.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher.IndexProvider indexProvider;
    private ImageWatcher.OnStateChangedListener stateListener;
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider provider) {
        indexProvider = provider;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        stateListener = listener;
        return this;
    }

    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            if (indexProvider != null) watcher.setIndexProvider(indexProvider);
            watcher.setOnStateChangedListener(stateListener);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(i, imageGroupList, urlList);
    }

    public boolean handleBackPressed() {
        return watcher != null && watcher.handleBackPressed();
    }
}
