/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, forceLabels;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean customMin, customMax;
    protected float mAxisMinimum, mAxisMaximum;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setGranularity(float g) { granularity = g; }
    public float getGranularity() { return granularity; }

    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); forceLabels = false; }

    public void setLabelCount(int count, boolean force) { setLabelCount(count); forceLabels = force; }

    public int getLabelCount() { return labelCount; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

    /** The label the axis shows for a value: the app's formatter, else the plain number. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this) : new ValueFormatter() { }.getFormattedValue(value);
    }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setAxisMinimum(float min) { customMin = true; mAxisMinimum = min; }

    public void setAxisMaximum(float max) { customMax = true; mAxisMaximum = max; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public float getAxisMaximum() { return mAxisMaximum; }

    /** Sets the range from the data's bounds, keeping any bound the app fixed. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? mAxisMinimum : dataMin - spaceBelow(dataMax - dataMin);
        float max = customMax ? mAxisMaximum : dataMax + spaceAbove(dataMax - dataMin);
        if (Math.abs(max - min) == 0f) { max += 1f; if (!customMin) min -= 1f; }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    protected float spaceBelow(float range) { return 0f; }

    protected float spaceAbove(float range) { return 0f; }
}
