/*
 * Keeps at most one MediaPlayer at a time. startPlay releases any current player and builds a new
 * one that starts itself once asynchronous preparation finishes. Completion, a playback error and
 * a data-source IOException all lead into onEnd, which releases the player and then tells the
 * listener.
 */
package com.app.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice file at a time; the listener hears when playback ends or fails.
 */
public class VoiceMediaPlayerUtil {

    private MediaPlayer mPlayer;
    private ActionListener mActionListener;

    public VoiceMediaPlayerUtil(Context context) {
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public void startPlay(String path) {
        stopPlay();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(MediaPlayer::start);
        mPlayer.setOnCompletionListener(mp -> onEnd());
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            onEnd();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, and onEnd runs only once.
            return true;
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtils.e("voice play failed: " + e);
            onEnd();
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * The player is released before the listener runs, so a startPlay called from onPlayEnd keeps
     * its new player instead of having it released right after.
     */
    private void onEnd() {
        stopPlay();
        if (mActionListener != null) {
            mActionListener.onPlayEnd();
        }
    }

    public interface ActionListener {
        void onPlayEnd();
    }
}
