/*
 * An EditText that reports key events coming from the input method to one optional listener. Its
 * input connection is wrapped so that each key event reaches the listener first and then the
 * editor. A one-character backward text deletion is sent along the same route as key events.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class HelperEditText extends AppCompatEditText {

    /**
     * Null until setDeleteEventListener is called; while it is null, events go to the editor
     * untouched.
     */
    private View.OnKeyListener keyListener;

    public HelperEditText(Context context) {
        super(context);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps every connection the framework asks for, so the listener keeps working each time
        // the keyboard connects again.
        return new MyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (keyListener != null) {
                // The listener's return value is ignored, so it cannot consume the event, and the
                // editor always receives it as well.
                keyListener.onKey(HelperEditText.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Single-character deletes are turned into DEL key events so the key listener sees them
            if (beforeLength == 1 && afterLength == 0) {
                // Longer deletes go to the editor as asked. The UP event is sent only if DOWN
                // returned true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setDeleteEventListener(View.OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
    }
}
