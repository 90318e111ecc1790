/*
 * A touch listener on the record button drives the whole cycle. ACTION_DOWN calls startRecord,
 * which sets up an AAC-in-MPEG-4 recorder, notes the start time and schedules mTick once a second.
 * ACTION_UP or ACTION_CANCEL calls stopRecord. mTick refreshes the seconds tip and calls
 * stopRecord itself once MAX_SECONDS is reached. mRecorder also acts as the "recording" flag:
 * stopRecord returns at once while it is null, so the finger lifting after a timed stop, or after
 * a failed start, does nothing.
 */
package com.app.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.AbsViewHolder;
import com.app.smyy.R;
import com.app.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Press-to-talk panel: holding the button records with MediaRecorder into a new file in the cache
 * folder, releasing it ends the clip (at most 60 s) and hands the file and its length in seconds
 * to the listener. Clips under one second are dropped.
 */
public class ActiveRecordVoiceViewHolder2 extends AbsViewHolder {
    private static final int MAX_SECONDS = 60;
    private TextView mTip, mBtnRecord;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private ActionListener mActionListener;
    /**
     * This handler is bound to the main looper, so mTick runs on the UI thread, where it touches
     * both the views and the recorder.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Whole seconds are truncated, so 59.9 s gives 59. The limit therefore trips on the
            // first tick at or after 60 s.
            int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
            if (seconds >= MAX_SECONDS) {
                stopRecord();
                return;
            }
            mTip.setText(seconds + "\"");
            mHandler.postDelayed(this, 1000);
        }
    };

    public ActiveRecordVoiceViewHolder2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_active_record_voice_view;
    }

    @Override
    public void init() {
        mTip = findViewById(R.id.tv_record_tip);
        mBtnRecord = findViewById(R.id.btn_record);
        mBtnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord();
                        break;
                }
                // Consuming every event keeps the button receiving the later UP or CANCEL of the
                // same gesture, which stopRecord depends on.
                return true;
            }
        });
    }

    public boolean isShowing() {
        return mBtnRecord != null && mBtnRecord.isShown();
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    private void startRecord() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            // Each recording gets a unique temporary name in the cache folder, so a file already
            // handed to the listener is not overwritten by the next clip.
            mFile = File.createTempFile("voice_", ".m4a", mContext.getCacheDir());
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            ToastUtil.show("录音失败");
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mBtnRecord.setText("松开 发送");
        mTip.setText("0\"");
        mHandler.postDelayed(mTick, 1000);
    }

    private void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // The pending tick is removed first, so no tick runs after the recorder has been released.
        mHandler.removeCallbacks(mTick);
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet
            seconds = 0;
        }
        mRecorder.release();
        mRecorder = null;
        mBtnRecord.setText("按住 说话");
        mTip.setText("");
        if (seconds < 1) {
            // A 0.8 s press gives 0 seconds, so its file is deleted here and never reaches the
            // listener.
            mFile.delete();
            ToastUtil.show("录音时间太短");
            return;
        }
        if (mActionListener != null) {
            mActionListener.onUserFile(mFile, seconds);
        }
    }

    public interface ActionListener {
        void onUserFile(File file, int seconds);
    }
}
