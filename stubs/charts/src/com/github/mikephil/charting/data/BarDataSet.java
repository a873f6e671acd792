/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) { super(values, label); }

    public void setStackLabels(String[] labels) { }
    public void setGradientColors(List<GradientColor> colors) { }
}
