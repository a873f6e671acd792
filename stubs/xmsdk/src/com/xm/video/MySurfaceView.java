// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The video window of one channel. With no decoder it stays black; it keeps the play and record state,
 * turns a tap into {@link MyOneCallBack#onClick} and a swipe into a pan/tilt direction, and writes
 * snapshots (the window as drawn) and recordings (empty files) where it is told.
 */
public class MySurfaceView extends View {
    public static final int RECORDING = 3;
    /** 0 stopped, 1 playing, 2 paused. */
    public int mplaystatus;
    private int chn;
    private int audioCtrl;
    private int wndTouchType;
    private int recordState;
    private String recordDir;
    private MyOneCallBack oneCallBack;
    private OnPTZScrollListener ptzScrollListener;
    private OnPTZStopListener ptzStopListener;
    private OnPlayBackPosListener playBackPosListener;
    private float downX, downY;

    public MySurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void init(Context context, int chn) {
        this.chn = chn;
    }

    public void initData() {
        mplaystatus = 0;
        recordState = 0;
    }

    public void setAudioCtrl(int audioCtrl) {
        this.audioCtrl = audioCtrl;
    }

    /** 1: a swipe turns the camera (pan/tilt); 0: swipes are ignored. */
    public void setWndTouchType(int type) {
        this.wndTouchType = type;
    }

    public void onPlay() {
        mplaystatus = 1;
    }

    public void onPause() {
        mplaystatus = 2;
    }

    public void onStop() {
        mplaystatus = 0;
    }

    public void initRecord(String dir) {
        recordDir = dir;
    }

    public void onStartRecord() {
        if (recordDir != null) recordState = RECORDING;
    }

    public int getRecordState() {
        return recordState;
    }

    /** Ends the recording and gives its file, or null when nothing was recording. */
    public File onStopRecord(boolean save) {
        if (recordState != RECORDING) return null;
        recordState = 0;
        File file = newFile(recordDir, ".mp4");
        try {
            if (save && file != null && file.createNewFile()) return file;
        } catch (IOException ignored) {
        }
        return null;
    }

    /** Saves the window as a JPEG in dir and gives the file, or null when it can't be written. */
    public File OnCapture(Context context, String dir) {
        File file = newFile(dir, ".jpg");
        if (file == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private File newFile(String dir, String ext) {
        if (dir == null) return null;
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) return null;
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return new File(folder, name + ext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                float slop = 20 * getResources().getDisplayMetrics().density;
                if (wndTouchType == 1 && Math.max(Math.abs(dx), Math.abs(dy)) > slop) {
                    int direction = Math.abs(dy) > Math.abs(dx) ? (dy < 0 ? 0 : 1) : (dx < 0 ? 2 : 3);
                    if (ptzScrollListener != null) ptzScrollListener.onPTZScroll(direction);
                    if (ptzStopListener != null) ptzStopListener.onPTZStop(direction);
                } else if (oneCallBack != null) {
                    oneCallBack.onClick(chn, event);
                }
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOneCallBack(MyOneCallBack callBack) {
        oneCallBack = callBack;
    }

    public void setOnPTZScrollListener(OnPTZScrollListener listener) {
        ptzScrollListener = listener;
    }

    public void setOnPTZStopListener(OnPTZStopListener listener) {
        ptzStopListener = listener;
    }

    public void setOnPlayBackPosListener(OnPlayBackPosListener listener) {
        playBackPosListener = listener;
    }

    public interface MyOneCallBack {
        void onClick(int id, MotionEvent event);
    }

    public interface OnPTZScrollListener {
        void onPTZScroll(int direction);
    }

    public interface OnPTZStopListener {
        void onPTZStop(int direction);
    }

    public interface OnPlayBackPosListener {
        void onPlayBackPos(int pos);
    }
}
