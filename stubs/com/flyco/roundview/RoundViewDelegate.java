// Stand-in for FlycoRoundView's RoundViewDelegate: holds a round view's fill, stroke and corner radius (px) and paints them as a GradientDrawable background.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private int backgroundColor, strokeColor, strokeWidth, cornerRadius;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        backgroundColor = read(context, attrs, "rv_backgroundColor");
        strokeColor = read(context, attrs, "rv_strokeColor");
        strokeWidth = read(context, attrs, "rv_strokeWidth");
        cornerRadius = read(context, attrs, "rv_cornerRadius");
        // Without rv_* attributes the layout's own background stays until a setter is called.
        if ((backgroundColor | strokeColor | strokeWidth | cornerRadius) != 0) apply();
    }

    // Optional app:rv_* layout attributes, used when the app declares them.
    private static int read(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) return 0;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        TypedValue v = a.peekValue(0);
        int r = v == null ? 0 : v.type == TypedValue.TYPE_DIMENSION ? a.getDimensionPixelSize(0, 0) : a.getColor(0, 0);
        a.recycle();
        return r;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        apply();
    }

    private void apply() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(backgroundColor);
        d.setCornerRadius(cornerRadius);
        d.setStroke(strokeWidth, strokeColor);
        view.setBackground(d);
    }
}
