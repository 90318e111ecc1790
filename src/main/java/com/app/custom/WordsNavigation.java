/*
 * Keeps the word list and the selected index, lays the words out in fixed 18 dp cells centred
 * vertically, and recomputes positions from the current height on every draw and touch. setData
 * clears the selection; a touch changes it only when the finger enters a different cell.
 */
package com.app.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index. The words are drawn one per cell, centred in the view; touching or
 * dragging over a cell highlights it and reports its word to the listener.
 */
public class WordsNavigation extends View {
    private List<String> mWords = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mCellHeight;
    /**
     * -1 means nothing is selected; setData restores it.
     */
    private int mIndex = -1;
    private OnWordsChangeListener mListener;

    public WordsNavigation(Context context) {
        this(context, null);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCellHeight = 18 * density;
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> words) {
        mWords = words;
        mIndex = -1;
        invalidate();
    }

    public void setOnWordsChangeListener(OnWordsChangeListener listener) {
        mListener = listener;
    }

    private float getTopOffset() {
        // Space above the first cell. At density 3 the cells are 54 px, so 26 words in a 1600 px
        // view give (1600 - 1404) / 2 = 98. The value goes negative when the cells are taller than
        // the view.
        return (getHeight() - mCellHeight * mWords.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getTopOffset();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mWords.size(); i++) {
            mPaint.setColor(i == mIndex ? Color.parseColor("#1AAD19") : Color.parseColor("#666666"));
            // fm.top is negative and fm.bottom positive, so (cell - bottom - top) / 2 places the
            // baseline with the glyph box centred in its cell.
            float baseline = top + mCellHeight * i + (mCellHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(mWords.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The cast truncates toward zero, so a touch up to one cell above the first word still
            // gives 0. The check below drops other out-of-range cells and repeats of the current
            // cell.
            int index = (int) ((event.getY() - getTopOffset()) / mCellHeight);
            if (index >= 0 && index < mWords.size() && index != mIndex) {
                mIndex = index;
                invalidate();
                if (mListener != null) {
                    mListener.wordsChange(mWords.get(index));
                }
            }
        }
        // Always consumes the event, so the view keeps receiving MOVE events for the whole drag,
        // even past the words.
        return true;
    }

    public interface OnWordsChangeListener {
        void wordsChange(String word);
    }
}
