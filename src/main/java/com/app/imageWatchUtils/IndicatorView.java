/*
 * Horizontal row of dot ImageViews used as a page indicator. reset rebuilds the dots for a given
 * count with one highlighted. select repaints the existing dots so the given position is
 * highlighted. All spacing derives from one 6dp pixel size computed in the constructor.
 */
package com.app.imageWatchUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {
    /**
     * Dot edge length in pixels, 6dp rounded; for example at density 3 this is (int)(18 + 0.5) =
     * 18. It also serves as each dot's right margin and as the row's left padding.
     */
    private final int size;
    private final List<ImageView> dotList = new ArrayList<>();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        size = (int) (6 * displayMetrics.density + 0.5);
        setPadding(size, 0, 0, 0);
    }

    public void reset(int size, int position, int normalRes, int selectRes) {
        // Negative counts become 0, and the position is capped at the count.
        size = size >= 0 ? size : 0;
        position = position <= size ? position : size;
        dotList.clear();
        removeAllViewsInLayout();
        // With zero or one image no dots are created, leaving dotList empty, so later select calls
        // return immediately.
        if (size > 1) {
            // One LayoutParams instance is shared by every dot, giving all of them the same square
            // size and trailing margin.
            LayoutParams layoutParams = new LayoutParams(this.size, this.size);
            layoutParams.setMargins(0, 0, this.size, 0);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource((i == position) ? selectRes : normalRes);
                dotList.add(imageView);
                addView(imageView);
            }
        }
    }

    public void select(int position, int normalRes, int selectRes) {
        if (dotList.size() == 0) return;
        // The position wraps by the dot count; with 5 dots, position 7 highlights dot 2.
        int real = position % dotList.size();
        for (int i = 0; i < dotList.size(); i++) {
            ImageView imageView = dotList.get(i);
            imageView.setImageResource((i == real) ? selectRes : normalRes);
        }

    }
}
