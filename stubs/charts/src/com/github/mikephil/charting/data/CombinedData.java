/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only line and bar data, unlike the library's CombinedData, which also takes scatter,
 * candle and bubble data.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData() { super(); }

    public void setData(LineData data) { lineData = data; }

    public void setData(BarData data) { barData = data; }

    public LineData getLineData() { return lineData; }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> all = new ArrayList<>();
        if (lineData != null) all.addAll(lineData.getDataSets());
        if (barData != null) all.addAll(barData.getDataSets());
        return all;
    }

    @Override
    public IDataSet<? extends Entry> getDataSetByIndex(int index) {
        List<IDataSet<? extends Entry>> all = getDataSets();
        return index < 0 || index >= all.size() ? null : all.get(index);
    }

    @Override
    public void notifyDataChanged() {
        if (lineData != null) lineData.notifyDataChanged();
        if (barData != null) barData.notifyDataChanged();
    }
}
