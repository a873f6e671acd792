/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    /**
     * These settings are only stored: onDraw here draws no hole, translucent circle, centre text
     * or labels, unlike the library's PieChart.
     */
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true;
    private int holeColor = 0xFFFFFFFF, transparentCircleColor = 0xFFFFFFFF, transparentCircleAlpha = 100;
    private int centerTextColor = 0xFF000000, entryLabelColor = 0xFFFFFFFF;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    /** A slice value as a percentage of all slices. */
    public float toPercent(float value) {
        float sum = mData == null ? 0f : mData.getYValueSum();
        return sum == 0f ? 0f : value / sum * 100f;
    }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    /** The slice under the tapped angle, slices laid clockwise from the rotation angle. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        float sum = mData.getYValueSum();
        if (sum == 0f) return null;
        // Uses only the angle from the view centre, so a tap anywhere, even outside the pie, picks
        // a slice. The library gives no highlight beyond the pie's radius.
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        float acc = 0f;
        for (int i = 0; i < mData.getDataSet().getEntryCount(); i++) {
            acc += mData.getDataSet().getEntryForIndex(i).getY() / sum * 360f;
            if (angle <= acc) return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected com.github.mikephil.charting.data.Entry entryFor(Highlight h) {
        int i = (int) h.getX();
        return i < 0 || i >= mData.getDataSet().getEntryCount() ? null : mData.getDataSet().getEntryForIndex(i);
    }
}
