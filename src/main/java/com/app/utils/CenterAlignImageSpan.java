/*
 * An ImageSpan that draws its drawable vertically centered on the text line and reserves extra
 * horizontal space on both sides. getSize widens the span by both margins, and draw shifts the
 * image right by the left margin only.
 */
package com.app.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenterAlignImageSpan extends ImageSpan {

    private final int mMarginLeft;
    private final int mMarginRight;

    public CenterAlignImageSpan(@NonNull Drawable d) {
        this(d, 0, 0);
    }

    public CenterAlignImageSpan(Drawable d, int marginLeft, int marginRight) {
        super(d);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Center the drawable vertically on the text line around the baseline
        int deltaY = y + fm.descent + fm.ascent + y;
        // Halves the summed text extent and subtracts half the image height: with y=100,
        // ascent=-40, descent=10 and a bounds bottom of 20, (200-30)/2=85, minus 10 gives 75, so
        // the image spans 75 to 95, centered on 85.
        deltaY = deltaY / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x + mMarginLeft, deltaY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        return mMarginLeft + super.getSize(paint, text, start, end, fm) + mMarginRight;
    }
}
