/*
 * Squares the view by measuring with the width spec twice, and rounds its corners by clipping the
 * canvas before the image draws.
 */
package com.app.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square image (height follows width) with rounded corners.
 */
public class RatioRoundImageView extends ImageView {
    private final Path mPath = new Path();
    private final float mRadius;

    public RatioRoundImageView(Context context) {
        this(context, null);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5 dp in pixels, e.g. 15 at density 3, used as both corner radii.
        mRadius = 5 * getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passed as the height spec makes height follow width, so a 300 px wide
        // slot gives 300×300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        // The clip must come before super.onDraw so the drawable is cut to the rounded path; the
        // path is rebuilt on every draw so it follows size changes.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
