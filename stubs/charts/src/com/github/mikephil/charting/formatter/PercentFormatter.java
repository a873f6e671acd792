/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Shows a value with one decimal and a percent sign (when the pie chart shows percentages). */
public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private PieChart pieChart;

    public PercentFormatter() { }

    public PercentFormatter(PieChart pieChart) { this.pieChart = pieChart; }

    @Override
    public String getFormattedValue(float value) { return format.format(value) + " %"; }

    @Override
    public String getPointLabel(com.github.mikephil.charting.data.Entry entry) {
        if (pieChart != null && !pieChart.isUsePercentValuesEnabled()) return format.format(entry.getY());
        return getFormattedValue(pieChart != null ? pieChart.toPercent(entry.getY()) : entry.getY());
    }
}
