package com.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.interfaces.InputShowCallBack;

/**
 * With the translucent status bar, adjustResize does not shrink the content for the soft keyboard;
 * this resizes the content view to the visible area and tells the callback when the keyboard
 * shows (show) or hides (hint).
 */
public class EditTextScollerWorkaround {

    private final View mContent;
    private final InputShowCallBack mCallBack;
    private int mUsableHeightPrevious;

    /**
     * content: the view to resize; null means the activity's content view.
     */
    public static void assistActivity(Activity activity, View content, InputShowCallBack callBack) {
        if (content == null) {
            content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        }
        new EditTextScollerWorkaround(content, callBack);
    }

    private EditTextScollerWorkaround(View content, InputShowCallBack callBack) {
        mContent = content;
        mCallBack = callBack;
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            params.height = usableHeightNow;
            mCallBack.show();
        } else {
            params.height = fullHeight;
            mCallBack.hint();
        }
        mContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }
}
