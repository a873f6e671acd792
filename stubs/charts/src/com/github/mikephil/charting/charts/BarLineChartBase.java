/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Charts with an x axis and two y axes; the axes take their range from the data. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * These flags are only stored: the stub has no dragging, scaling or zooming, where the library
     * pans and zooms by them.
     */
    private boolean doubleTapToZoom = true, dragEnabled = true, scaleEnabled = true, pinchZoom, drawGridBackground, drawBorders;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public YAxis getAxis(YAxis.AxisDependency dependency) { return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public float getXChartMax() { return xAxis.getAxisMaximum(); }

    @Override
    protected void calcMinMax() {
        xAxis.calculate(mData.getXMin(), mData.getXMax());
        for (YAxis axis : new YAxis[] { axisLeft, axisRight }) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                boolean left = !(set instanceof DataSet) || ((DataSet<?>) set).getAxisDependency() == YAxis.AxisDependency.LEFT;
                if (set.getEntryCount() == 0 || left != (axis == axisLeft)) continue;
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
            if (min == Float.MAX_VALUE) { min = mData.getYMin(); max = mData.getYMax(); }
            axis.calculate(min, max);
        }
    }

    /** The entry of any data set whose x is nearest to the tapped x position. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        // Maps the tap across the whole view width and ignores y. The library converts the touch
        // point through the axis transformer within the chart's content area.
        float xv = xAxis.getAxisMinimum() + x / Math.max(1, getWidth()) * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - xv) < bestDist) {
                    bestDist = Math.abs(e.getX() - xv);
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
