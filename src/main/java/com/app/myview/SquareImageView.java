/*
 * Image view whose height is forced to the size in its width measure spec, so it is square when it
 * gets the full width it asks for.
 */
package com.app.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The incoming height spec is ignored and replaced by the width size in EXACTLY mode. For
        // example, a 300px width spec gives a 300px height.
        int widthMeasure = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // 保持长宽一致
        super.onMeasure(widthMeasureSpec, widthMeasure);
    }
}
