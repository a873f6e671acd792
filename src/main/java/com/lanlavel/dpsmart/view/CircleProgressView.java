/*
 * Custom view that draws a circular progress ring: a full track circle, an arc sweeping clockwise
 * from the top in proportion to progress/max, a centred value text and a smaller fixed label
 * beneath it. All sizes derive from the view's width. Setter changes show on the next draw, and
 * only setProgress requests that draw itself.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条
 */

public class CircleProgressView extends View {

    private Paint mPaint;
    //圆环颜色
    private int roundColor;
    //圆环进度颜色
    private int roundProgressColor;
    //中间进度百分比字符串的颜色
    private int textColor;
    //圆环的宽度
    private int roundWidth;
    //总进度
    private int max;
    //当前进度
    private int progress;
    /**
     * 进度类型
     * 0 x/y
     * 1 百分比
     */
    private int textType;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        init();

    }

    private void init() {
        mPaint = new Paint();
        //设置默认值
        roundColor = 0xffe1e1e1;
        roundProgressColor = 0xff2c98fb;
        roundWidth = 10;
        textColor = 0xff2c98fb;
        max = 100;
        textType = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; //获取中心点
        // The radius is pulled in by half the stroke so the ring's outer edge meets the view edge.
        // Width 200 with stroke 10 gives centre 100 and radius 95, so the stroke spans 90 to 100
        // from the centre.
        int radius = centre - roundWidth / 2;
        //1 画底部圆环
        mPaint.setColor(roundColor);
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeWidth(roundWidth);//设置圆环的宽度
        mPaint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, mPaint);
        //2 画进度圆环
        mPaint.setColor(roundProgressColor);

        // The arc starts at 270 degrees (the top) and sweeps 360*progress/max degrees in integer
        // math, so progress 30 of max 100 gives 108. A max of 0 draws no arc instead of dividing
        // by zero.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        //用于定义的圆弧的形状和大小的界限
        canvas.drawArc(oval, 270, max == 0 ? 0 : 360 * progress / max, false, mPaint);  //根据进度画圆弧
        //3 画进度百分比值
        mPaint.setStrokeWidth(0);
        mPaint.setColor(textColor);
        mPaint.setTextSize(getWidth() / 5);
        String text = "";
        float textWidth = 0;
        // Type 0 shows text such as "30/100". Type 1 shows a float percentage, such as "50.0%" for
        // 50 of 100. Any other type draws an empty string.
        switch (textType) {
            case 0:  //用于显示 progress/max 字符串
                text = progress + "/" + max;
                textWidth = mPaint.measureText(text);
                break;
            case 1:  //用于显示 xx% 字符串
                text = ((float) progress / (float) max) * 100 + "%";
                textWidth = mPaint.measureText(text);
                break;

        }

        // The text is centred horizontally by half its measured width, and its baseline, not its
        // middle, sits on the centre line.
        canvas.drawText(text, centre - textWidth / 2,
                centre, mPaint);
        // The label under the value uses a fixed grey at one seventh of the width. Its baseline
        // sits one main text size plus 5px below the centre.
        mPaint.setColor(0xffe1e1e1);
        mPaint.setTextSize(getWidth() / 7);
        canvas.drawText("进度", centre -mPaint.measureText("进度") / 2,
                centre +getWidth() / 5+5, mPaint);
    }
    public int getRoundColor() {
        return roundColor;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }



    public int getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A negative max throws; the new value appears only on the next redraw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Negative progress throws, values above max are clamped to max, and postInvalidate
        // requests a redraw from any thread.
        if (progress < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        if (progress >max){
            progress = max;
        }
        this.progress = progress;
        //每次值的改变都刷新view视图
        postInvalidate();
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }
}
