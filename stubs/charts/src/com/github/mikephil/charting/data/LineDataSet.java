/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float circleRadius = 8f, circleHoleRadius = 4f, cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private int fillAlpha = 85;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    /**
     * This and the other empty setters below are ignored here; the library's LineDataSet stores
     * each value and draws with it.
     */
    public void setMode(Mode mode) { }
    public void setCircleColor(int color) { }
    public void setCircleColors(int... colors) { }
    public void setCircleRadius(float r) { circleRadius = r; }
    public void setCircleHoleRadius(float r) { circleHoleRadius = r; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setLineWidth(float w) { }
    public void setCubicIntensity(float i) { cubicIntensity = i; }
    public void setDrawFilled(boolean f) { }
    public void setFillColor(int c) { }
    public void setFillAlpha(int a) { fillAlpha = a; }
    public void setFillFormatter(IFillFormatter f) { }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
}
