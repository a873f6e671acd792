/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    public LineData getLineData() { return mData; }
}
