/*
 * Round avatar with a second border colour and a spin. After the parent draws, the half of the
 * ring below the centre is drawn again in the second colour. An ObjectAnimator turns the whole
 * view's rotation property, so that coloured half travels round the circle.
 */
package com.lanlavel.dpsmart.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * 可旋转的圆形头像：边框的一半用第二种颜色画出，roatateStart 以 speed 秒一圈匀速旋转
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    private final Paint mBorderPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mSpeed = 10;
    private ObjectAnimator mAnimator;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBorderColor2(int color) {
        mBorderPaint2.setColor(color);
        invalidate();
    }

    /** 转一圈的秒数 */
    public void setSpeed(int speed) {
        mSpeed = speed;
        if (mAnimator != null) {
            mAnimator.setDuration(mSpeed * 1000L);
        }
    }

    public void roatateStart() {
        // The animator is made once and kept, so pause and resume continue from the current angle;
        // with speed 10, one turn takes 10 000 ms.
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        mAnimator.setDuration(mSpeed * 1000L);
        // A paused spin is resumed, and a new one starts only if none has started, so repeated
        // calls do not restart from 0°.
        if (mAnimator.isPaused()) {
            mAnimator.resume();
        } else if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void roatatePause() {
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getBorderWidth();
        if (width > 0) {
            mBorderPaint2.setStyle(Paint.Style.STROKE);
            mBorderPaint2.setStrokeWidth(width);
            // The arc's bounds are inset by half the stroke so the stroke lies inside the padding
            // instead of being cut at the view's edge.
            float half = width / 2f;
            mArcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                    getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
            canvas.drawArc(mArcRect, 0, 180, false, mBorderPaint2);
        }
    }
}
