/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/** Bars and lines in one chart. */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {
    public CombinedChart(Context context) { super(context); }

    public CombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
}
