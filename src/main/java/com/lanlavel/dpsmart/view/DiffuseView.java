/*
 * Alarm rings driven by onDraw: each draw grows every ring, drops those past the edge and asks for
 * another draw 40 ms later. The animation therefore runs only while isDiffuse is set, and after
 * stop() the next draw returns without scheduling another.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Red rings that spread from the centre and fade, shown while a device alarms: start() sets
 * them going, stop() clears them.
 */
public class DiffuseView extends View {
    private static final int FRAME_MS = 40;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> mRadii = new ArrayList<>();
    private boolean isDiffuse;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        isDiffuse = true;
        invalidate();
    }

    public void stop() {
        isDiffuse = false;
        mRadii.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isDiffuse) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        if (max <= 0) {
            return;
        }
        // a new ring starts once the last one has spread a third of the way
        if (mRadii.isEmpty() || mRadii.get(mRadii.size() - 1) > max / 3) {
            mRadii.add(0f);
        }
        // Walking from the end lets remove(i) drop a ring without skipping the next one.
        for (int i = mRadii.size() - 1; i >= 0; i--) {
            float radius = mRadii.get(i);
            if (radius > max) {
                mRadii.remove(i);
                continue;
            }
            // Alpha falls linearly from 255 at the centre to 0 at radius max.
            mPaint.setColor(Color.argb((int) (255 * (1 - radius / max)), 0xF4, 0x43, 0x36));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
            // Each frame adds max/50, so a ring reaches the edge after about 50 frames, roughly 2
            // s at 40 ms. A new ring starts about every 17 frames, once the last one passes max/3.
            mRadii.set(i, radius + max / 50);
        }
        postInvalidateDelayed(FRAME_MS);
    }
}
