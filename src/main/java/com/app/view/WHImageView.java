/*
 * An ImageView that measures its height under the width's constraints, so under an exact width it
 * comes out square.
 */
package com.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

/**
 * 以宽度同时作为高度测量的 ImageView
 */
@SuppressLint("AppCompatCustomView")
public class WHImageView extends ImageView {

    public WHImageView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed twice, and the height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
