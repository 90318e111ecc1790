// Stand-in for ImageWatcher's ImageWatcher: a full-screen black overlay showing one image of a list at a time; horizontal fling pages, tap or vertical fling closes.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    private final ImageView image;
    private final GestureDetector gestures;
    private Loader loader;
    private IndexProvider indexProvider;
    private OnStateChangedListener stateListener;
    private ImageView clicked;
    private List<Uri> urls;
    private int position;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only taps and flings are handled here, with no pinch zoom or drag to dismiss as in the
        // library.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                close();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) close();
                else if (vx < 0 && position < urls.size() - 1) select(position + 1);
                else if (vx > 0 && position > 0) select(position - 1);
                return true;
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setIndexProvider(IndexProvider provider) {
        indexProvider = provider;
        addView(provider.initialView(getContext()));
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    /**
     * Opens at once, so listeners get a single update at 1f, where the library animates the image
     * up from the clicked thumbnail and reports each frame.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        clicked = i;
        urls = urlList;
        int at = imageGroupList.indexOfValue(i);
        setVisibility(VISIBLE);
        bringToFront();
        select(at < 0 ? 0 : imageGroupList.keyAt(at));
        if (stateListener != null) {
            stateListener.onStateChangeUpdate(this, clicked, position, urls.get(position), 1f, STATE_ENTER_DISPLAYING);
            stateListener.onStateChanged(this, position, urls.get(position), STATE_ENTER_DISPLAYING);
        }
    }

    private void select(int index) {
        final int page = position = index;
        image.setImageDrawable(null);
        loader.load(getContext(), urls.get(page), new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                if (page == position) image.setImageDrawable(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (page == position) image.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable error) {
                if (page == position) image.setImageDrawable(error);
            }
        });
        if (indexProvider != null) indexProvider.onPageChanged(this, page, urls);
    }

    /**
     * Hides at once with one update at 0f, where the library animates the image back to the
     * clicked thumbnail.
     */
    private void close() {
        setVisibility(GONE);
        image.setImageDrawable(null);
        if (stateListener != null) {
            stateListener.onStateChangeUpdate(this, clicked, position, urls.get(position), 0f, STATE_EXIT_HIDING);
            stateListener.onStateChanged(this, position, urls.get(position), STATE_EXIT_HIDING);
        }
    }

    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        close();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clickImage, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable error);
    }
}
