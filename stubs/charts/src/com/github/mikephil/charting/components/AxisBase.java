/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean customMin, customMax;
    protected float mAxisMinimum, mAxisMaximum;

    public void setDrawGridLines(boolean enabled) { }
    public void setDrawAxisLine(boolean enabled) { }
    public void setDrawLabels(boolean enabled) { }
    public void setGranularity(float g) { }

    public void setLabelCount(int count) { }

    public void setLabelCount(int count, boolean force) { }

    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

    /** The label the axis shows for a value: the app's formatter, else the plain number. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this) : new ValueFormatter() { }.getFormattedValue(value);
    }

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
