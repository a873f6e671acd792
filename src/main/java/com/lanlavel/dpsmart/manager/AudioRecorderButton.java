/*
 * A button that records microphone audio to an AMR file while it is held. Touch events drive its
 * state: a down starts the recorder, moves update the cancel flag and the label, and an up or a
 * cancel ends it through finish. finish deletes the file when the note is cancelled, when stopping
 * fails or when the note is too short; otherwise it passes the note's length and path to the
 * listener.
 */
package com.lanlavel.dpsmart.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

/**
 * Hold to record a voice note, release to finish it; sliding up out of the button cancels. A
 * finished note (at least MIN_SECONDS long) goes to the listener with its length and file.
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    /**
     * Shorter notes are dropped: a 0.4 s press shows a too-short toast and deletes the file.
     */
    private static final float MIN_SECONDS = 0.6f;
    /**
     * How far above the button's top edge, in dp, the finger must go to mark a cancel; at density
     * 2.0 that is 100 px.
     */
    private static final int CANCEL_DISTANCE_DP = 50;

    private AudioFinishRecorderListener mListener;
    private boolean hasRecordPromission;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean isRecording;
    private boolean wantToCancel;
    /**
     * The label shown while not recording, as the layout gives it.
     */
    private final CharSequence mIdleText;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a layout that gives no text gets the default label, and whichever label results is
        // restored after each recording.
        if (getText().length() == 0) {
            setText("按住 说话");
        }
        mIdleText = getText();
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    /**
     * Without the record permission a press only says that it is missing.
     */
    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.hasRecordPromission = hasRecordPromission;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press is consumed but nothing starts, so the later moves and the up see
                // isRecording as false and do nothing.
                if (!hasRecordPromission) {
                    Toast.makeText(getContext(), "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
                    return true;
                }
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // Y is relative to the button, so a point higher than the cancel distance
                    // above it, or a point to its left or right, counts as cancelling; moving back
                    // in clears the flag.
                    wantToCancel = event.getY() < -CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density
                            || event.getX() < 0 || event.getX() > getWidth();
                    setText(wantToCancel ? "松开手指，取消发送" : "松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isRecording) {
                    finish(wantToCancel);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    finish(true);
                }
                break;
        }
        return true;
    }

    private void start() {
        // External app storage is preferred, with internal files as the fallback when it is
        // unavailable.
        File dir = getContext().getExternalFilesDir("voice");
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), "voice");
        }
        dir.mkdirs();
        mFilePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e("AudioRecorderButton", "cannot record", e);
            releaseRecorder();
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        isRecording = true;
        wantToCancel = false;
        setText("松开 结束");
    }

    private void finish(boolean cancel) {
        // The length is measured before stop and given in seconds, so 1500 ms gives 1.5.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no valid audio was captured, so such a note is treated as cancelled
            // and its file is deleted.
            cancel = true;
        }
        releaseRecorder();
        isRecording = false;
        setText(mIdleText);
        if (!cancel && seconds < MIN_SECONDS) {
            Toast.makeText(getContext(), "录音时间过短", Toast.LENGTH_SHORT).show();
            cancel = true;
        }
        if (cancel) {
            new File(mFilePath).delete();
        } else if (mListener != null) {
            mListener.onFinished(seconds, mFilePath);
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
