// Stand-in for the hdl RulerView time-ruler library (com.hdl.ruler), written from the app's calls.
package com.hdl.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.hdl.ruler.bean.OnBarMoveListener;
import com.hdl.ruler.bean.OnSelectedTimeListener;
import com.hdl.ruler.bean.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal time ruler: the centre line marks the current time; dragging moves it, pinching zooms,
 * openMove() lets it follow the clock. Recorded spans (TimeSlot) are drawn under the ticks.
 */
public class RulerView extends View {
    /**
     * Maps time to pixels with msPerPx, centred on the time getCurrentTimeMillis gives:
     * currentTime alone, or, after openMove, currentTime plus the uptime passed since movingSince.
     * A one-finger drag shifts currentTime by the finger's pixel movement times msPerPx and stops
     * following the clock. A pinch divides msPerPx by the scale factor, clamped to 1 s to 1 min
     * per pixel. onDraw paints the slots, ten-minute or hourly ticks and the red centre line, and
     * redraws every second while following the clock.
     */
    private static final long MIN_MS_PER_PX = 1000L;       // 1 px = 1 s
    private static final long MAX_MS_PER_PX = 60_000L;     // 1 px = 1 min
    private long currentTime = System.currentTimeMillis();
    private float msPerPx = 10_000f;
    private boolean moving;
    private long movingSince;
    private List<TimeSlot> slots = new ArrayList<>();
    private OnBarMoveListener barMoveListener;
    private OnSelectedTimeListener selectedTimeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                msPerPx /= detector.getScaleFactor();
                if (msPerPx <= MIN_MS_PER_PX) {
                    msPerPx = MIN_MS_PER_PX;
                    if (barMoveListener != null) barMoveListener.onMaxScale();
                } else if (msPerPx >= MAX_MS_PER_PX) {
                    msPerPx = MAX_MS_PER_PX;
                    if (barMoveListener != null) barMoveListener.onMinScale();
                }
                invalidate();
                return true;
            }
        });
    }

    public void setCurrentTimeMillis(long time) {
        currentTime = time;
        moving = false;
        invalidate();
    }

    public long getCurrentTimeMillis() {
        return moving ? currentTime + SystemClock.uptimeMillis() - movingSince : currentTime;
    }

    /** From now on the cursor follows the clock, starting at the current time. */
    public void openMove() {
        moving = true;
        movingSince = SystemClock.uptimeMillis();
        invalidate();
    }

    public void setVedioTimeSlot(List<TimeSlot> slots) {
        this.slots = slots == null ? new ArrayList<TimeSlot>() : slots;
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        barMoveListener = listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        selectedTimeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentTime = getCurrentTimeMillis();
                moving = false;
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                currentTime -= (long) ((event.getX() - lastX) * msPerPx);
                lastX = event.getX();
                if (barMoveListener != null) barMoveListener.onDragBar(false, currentTime);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (barMoveListener != null) {
                    barMoveListener.onDragBar(true, currentTime);
                    barMoveListener.onBarMoveFinish(currentTime);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTimeMillis();
        if (moving && barMoveListener != null) barMoveListener.onBarMoving(now);
        float w = getWidth(), h = getHeight(), centre = w / 2;
        long left = now - (long) (centre * msPerPx);
        paint.setColor(0xFF4CAF50);
        for (TimeSlot slot : slots) {
            float x1 = (slot.startTime - left) / msPerPx, x2 = (slot.endTime - left) / msPerPx;
            canvas.drawRect(Math.max(x1, 0), h / 2, Math.min(x2, w), h, paint);
        }
        long step = msPerPx < 5_000 ? 60_000L * 10 : 3_600_000L;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        paint.setColor(Color.DKGRAY);
        for (long t = left - left % step + step; t < left + w * msPerPx; t += step) {
            float x = (t - left) / msPerPx;
            canvas.drawLine(x, 0, x, h / 3, paint);
            canvas.drawText(format.format(new Date(t)), x + 2, h / 3 + paint.getTextSize(), paint);
        }
        paint.setColor(Color.RED);
        canvas.drawLine(centre, 0, centre, h, paint);
        if (moving) postInvalidateDelayed(1000);
    }
}
