/*
 * Builds the bubble in code, with no layout file, and runs its countdown on the view's own message
 * queue. Callers set the url or file and the length first; each tap then takes one of three paths
 * in onClick. starPlay and stopPlay change only the icon, text and timer, and all audio work goes
 * through ActionListener.
 */
package com.app.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Voice-message bubble: a play/pause icon and the length in seconds, counting down while playing.
 * A tap stops a playing clip, plays a known file, or asks the host to download the url first.
 * The host does the actual playback in onPlayStart.
 */
public class ActiveVoiceLayout extends LinearLayout implements View.OnClickListener {
    private ImageView mIcon;
    private TextView mTime;
    private String mVoiceUrl;
    private File mVoiceFile;
    /**
     * Full clip length in seconds, shown whenever the bubble is idle; mSecondsLeft counts down
     * from it while playing.
     */
    private int mSecondsMax;
    private int mSecondsLeft;
    private boolean mPlaying;
    private ActionListener mActionListener;

    /**
     * Runs once a second while playing. With 3 seconds it shows 2, then 1, then 0, and stops
     * posting itself at 0. The pause icon and mPlaying stay set until stopPlay.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With mSecondsMax 0 the first tick finds 0 left, so it skips the decrement, shows 0
            // and does not post again.
            if (mSecondsLeft > 0) {
                mSecondsLeft--;
            }
            mTime.setText(mSecondsLeft + "\"");
            if (mSecondsLeft > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public ActiveVoiceLayout(Context context) {
        this(context, null);
    }

    public ActiveVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp in pixels, e.g. 72 px at density 3; the text padding is a third of it, 24 px
        // there.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        mIcon.setImageResource(android.R.drawable.ic_media_play);
        addView(mIcon, new LayoutParams(size, size));
        mTime = new TextView(context);
        mTime.setTextColor(Color.parseColor("#333333"));
        mTime.setPadding(size / 3, 0, size / 3, 0);
        addView(mTime);
        setOnClickListener(this);
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public void setVoiceUrl(String url) {
        mVoiceUrl = url;
        // A new url drops the file from an earlier clip, so the next tap asks for a download
        // instead of playing the old audio.
        mVoiceFile = null;
    }

    public void setVoiceFile(File file) {
        mVoiceFile = file;
    }

    public void setSecondsMax(int seconds) {
        mSecondsMax = seconds;
        mTime.setText(seconds + "\"");
    }

    public void starPlay() {
        if (mVoiceFile == null) {
            return;
        }
        // Removing any pending tick first keeps a restart from running two countdowns that would
        // each decrement once a second.
        removeCallbacks(mTick);
        mPlaying = true;
        mIcon.setImageResource(android.R.drawable.ic_media_pause);
        mSecondsLeft = mSecondsMax;
        postDelayed(mTick, 1000);
        if (mActionListener != null) {
            mActionListener.onPlayStart(this, mVoiceFile);
        }
    }

    /**
     * Resets the bubble only; the host stops its own player.
     */
    public void stopPlay() {
        mPlaying = false;
        // Cancelling the tick stops the countdown from overwriting the reset text below.
        removeCallbacks(mTick);
        mIcon.setImageResource(android.R.drawable.ic_media_play);
        mTime.setText(mSecondsMax + "\"");
    }

    @Override
    public void onClick(View v) {
        // A playing bubble always stops, even when it has a file. Only an idle bubble without a
        // file asks for a download, and with neither a file nor a listener the tap does nothing.
        if (mPlaying) {
            stopPlay();
            if (mActionListener != null) {
                mActionListener.onPlayStop();
            }
        } else if (mVoiceFile != null) {
            starPlay();
        } else if (mActionListener != null) {
            mActionListener.onNeedDownload(this, mVoiceUrl);
        }
    }

    public interface ActionListener {
        void onPlayStart(ActiveVoiceLayout layout, File file);

        void onPlayStop();

        void onNeedDownload(ActiveVoiceLayout layout, String audioUrl);
    }
}
