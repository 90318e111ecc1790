/*
 * Supplies the image viewer with a bottom-centred dot indicator that tracks the current page.
 * initialView creates the IndicatorView and clears the initLayout flag. The first later
 * onPageChanged builds one dot per image, and each call after that only moves the highlight.
 */
package com.app.imageWatchUtils;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.app.smyy.R;
import com.github.ielse.imagewatcher.ImageWatcher;

import java.util.List;

public class CustomDotIndexProvider implements ImageWatcher.IndexProvider{
    /**
     * False until the dots are built for the current indicator; reset in initialView so a new
     * viewer rebuilds them.
     */
    private boolean initLayout;
    private IndicatorView indicatorView;
    @Override
    public View initialView(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorView = new IndicatorView(context);
        indicatorView.setLayoutParams(layoutParams);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Bottom margin is 50dp converted to pixels with rounding; at density 2 this is (int)(100
        // + 0.5) = 100px.
        layoutParams.setMargins(0,0,0, (int) (50 * displayMetrics.density + 0.5));
        initLayout = false;

        return indicatorView;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        if (!initLayout) {
            initLayout = true;
            // Dot count is taken from the list size only on this first call, so later changes to
            // the list size do not change the number of dots.
            indicatorView.reset(dataList.size(), position,
                    R.drawable.b_gray_dcdcdc_oval,
                    R.drawable.b_yellow_ffb100_oval);
        } else {
            indicatorView.select(position,
                    R.drawable.b_gray_dcdcdc_oval,
                    R.drawable.b_yellow_ffb100_oval);
        }
    }
}
