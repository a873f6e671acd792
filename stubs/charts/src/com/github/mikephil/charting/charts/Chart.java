/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** Base of every chart view: keeps the data and settings; draws each entry as a plain dot. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true, highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];
    private int animationMillis;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    /** Recomputes the bounds after the data changed. */
    public void notifyDataSetChanged() {
        if (mData != null) calcMinMax();
    }

    protected void calcMinMax() { }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }

    /**
     * Stored as given, whereas the library clamps the coefficient to at least 0 and below 1.
     */
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }

    /**
     * Only records the duration and redraws at once, with no animation, unlike the library, which
     * animates the chart over that time.
     */
    public void animateX(int millis) { animationMillis = millis; invalidate(); }

    public void animateY(int millis) { animationMillis = millis; invalidate(); }

    public void animateY(int millis, Easing.EasingFunction easing) { animateY(millis); }

    public void animateXY(int millisX, int millisY) { animationMillis = Math.max(millisX, millisY); invalidate(); }

    /**
     * Ignores the array: nothing is highlighted or cleared, whereas the library stores these
     * highlights and clears them on null.
     */
    public void highlightValues(Highlight[] highs) { invalidate(); }

    /** Selects the value a highlight points at: the marker shows it and the listener hears of it. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : entryFor(high);
        // The marker is refreshed but never drawn, unlike the library, which draws it over the
        // selected value.
        if (e != null && marker != null) marker.refreshContent(e, high);
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** The highlight for a tap at view position (x, y), or null. */
    protected Highlight highlightAt(float x, float y) { return null; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            highlightValue(highlightAt(event.getX(), event.getY()), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(30f);
            canvas.drawText("No chart data available.", 10f, getHeight() / 2f, paint);
            return;
        }
        float xMin = mData.getXMin(), xRange = Math.max(1f, mData.getXMax() - xMin);
        float yMin = Math.min(0f, mData.getYMin()), yRange = Math.max(1f, mData.getYMax() - yMin);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            paint.setColor(set instanceof DataSet ? ((DataSet<?>) set).getColor() : Color.GRAY);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = getWidth() * 0.05f + getWidth() * 0.9f * (e.getX() - xMin) / xRange;
                float py = getHeight() * 0.95f - getHeight() * 0.9f * (e.getY() - yMin) / yRange;
                canvas.drawCircle(px, py, 6f, paint);
            }
        }
    }
}
