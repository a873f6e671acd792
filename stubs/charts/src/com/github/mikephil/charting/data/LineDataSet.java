/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private List<Integer> circleColors = new ArrayList<>();
    private float circleRadius = 8f, circleHoleRadius = 4f, lineWidth = 2.5f, cubicIntensity = 0.2f;
    private boolean drawCircles = true, drawFilled;
    private int fillColor = 0xFF8CEAFF, fillAlpha = 85;
    private IFillFormatter fillFormatter;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
    public void setCircleColor(int color) { circleColors = new ArrayList<>(); circleColors.add(color); }
    public void setCircleColors(int... colors) {
        circleColors = new ArrayList<>();
        for (int c : colors) circleColors.add(c);
    }
    public List<Integer> getCircleColors() { return circleColors; }
    public void setCircleRadius(float r) { circleRadius = r; }
    public void setCircleHoleRadius(float r) { circleHoleRadius = r; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setLineWidth(float w) { lineWidth = w; }
    public float getLineWidth() { return lineWidth; }
    public void setCubicIntensity(float i) { cubicIntensity = i; }
    public void setDrawFilled(boolean f) { drawFilled = f; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setFillColor(int c) { fillColor = c; }
    public int getFillColor() { return fillColor; }
    public void setFillAlpha(int a) { fillAlpha = a; }
    public void setFillFormatter(IFillFormatter f) { fillFormatter = f; }
    public IFillFormatter getFillFormatter() { return fillFormatter; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
}
