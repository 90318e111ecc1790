/*
 * Shows a full-width drop-down popup and dims the screen behind it with a translucent mask view
 * added to the caller's viewGroup. The mask is created on the first showAsDropDown, made visible
 * again on later ones, and hidden by the dismiss listener; it is never removed from viewGroup.
 * dp2px and getScreenSize are static helpers reading display metrics.
 */
package com.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.app.smyy.R;

public class PopDownWindowUtil extends PopupWindow {
    private static final String TAG = "PopDownWindowUtil";
    private Context context;
    private View maskView;//作用只是遮盖全屏，让用户无法点击窗口区域外的组件
    /**
     * Android reads colours as ARGB, so the top byte 0x88 gives a grey at about 53% opacity.
     */
    private int maskColor = 0x88888888;
    private ViewGroup viewGroup;


    public PopDownWindowUtil(Context context, View contentView, final ViewGroup viewGroup) {
        this.context = context;
        this.viewGroup = viewGroup;
        setContentView(contentView);
        setAnimationStyle(R.style.AnimVertical);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup, or Back, dismiss it,
        // which in turn hides the mask.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // The mask is created and added to viewGroup only on the first show. Later shows only make
        // it visible again.
        if (maskView == null) {
            maskView = new View(context);
            maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            maskView.setBackgroundColor(maskColor);
            viewGroup.addView(maskView);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取屏幕宽高
     * int[1]; 高
     * int[0]; 宽
     *
     * @param context
     * @return
     */
    private static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int[] size = new int[2];
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * dp2px
     *
     * @param dpValue
     * @return
     */
    public static int dp2px(float dpValue) {
        // Uses system display metrics rather than a Context; adding 0.5 before truncation rounds,
        // e.g. 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, so 21 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
