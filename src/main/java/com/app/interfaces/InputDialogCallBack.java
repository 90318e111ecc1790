/*
 * Callbacks an input dialog fires to send typed text or an MP3 file with its length in seconds,
 * and for gift, careame and image actions.
 */
package com.app.interfaces;

import android.widget.EditText;

import java.io.File;

public interface InputDialogCallBack {
    void sendTextMessage(int type, EditText editText);

    void showGift();

    void sendMp3(File file, int secs);

    void careame();

    void selectImg();
}
