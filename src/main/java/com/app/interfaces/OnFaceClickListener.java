/*
 * Listener for a face picker: one method receives a face string with its resource id, the other a
 * delete click.
 */
package com.app.interfaces;

public interface OnFaceClickListener {
    void onFaceClick(String face, int resId);

    void onFaceDeleteClick();
}
