/*
 * Lets the user place a picture under a fixed square and crop it. One Matrix holds the picture's
 * offset and zoom. The scale detector and one-finger drags both post changes onto it, and clip()
 * draws the bitmap through that same matrix, so the result matches what the frame shows. fit()
 * resets the matrix when the bitmap or the view size changes.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture with a square frame in the middle for cutting out a head picture: one finger moves the
 * picture, two fingers zoom it, and clip() gives what is inside the frame.
 */
public class ClipImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaler;
    private Bitmap bitmap;
    private float lastX, lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is 80% of the shorter side, centred: a 1080×1920 view gives a side of 864 and
        // a frame from (108, 528) to (972, 1392).
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // fit() needs both the bitmap and the frame, so it is called here and from setImageBitmap;
        // whichever runs last takes effect.
        fit();
    }

    /** Scales the picture so that it just covers the frame, centred on it. */
    private void fit() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // max, not min, makes the picture cover the frame with no gap: a 2000×1000 bitmap on an
        // 864 frame takes max(0.432, 0.864) = 0.864 and becomes 1728×864.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, so zooming and dragging both act on the same
        // matrix.
        scaler.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
            }
        } else {
            // While two or more fingers are down, the last point follows a finger that stays. If
            // the first finger is lifting, pointer 1 is used, so the picture does not jump when
            // one finger remains.
            int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(i);
            lastY = event.getY(i);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        // The even-odd fill leaves the frame inside the full-view rectangle unfilled, so only the
        // area around it is darkened.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(frame, border);
    }

    /** The part of the picture inside the frame, at screen size. */
    public Bitmap clip() {
        // The size is at least 1×1, because createBitmap rejects a zero size; that case comes up
        // before layout, while the frame is still empty.
        Bitmap out = Bitmap.createBitmap(Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Shifting by the frame's corner maps its top-left to (0, 0), so drawing through the
        // view's matrix copies exactly the framed region.
        canvas.translate(-frame.left, -frame.top);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return out;
    }
}
