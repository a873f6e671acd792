/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float valueTextSize = 17f;
    private Typeface valueTypeface;

    public ChartData() { mDataSets = new ArrayList<>(); }

    @SafeVarargs
    public ChartData(T... dataSets) { mDataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public ChartData(List<T> dataSets) { mDataSets = dataSets; }

    public List<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return getDataSets().size(); }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(T d) { if (d != null) mDataSets.add(d); }

    public int getEntryCount() {
        int n = 0;
        for (IDataSet<?> set : getDataSets()) n += set.getEntryCount();
        return n;
    }

    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (IDataSet<?> set : getDataSets()) if (set.getEntryCount() > 0) m = Math.min(m, set.getXMin());
        return m == Float.MAX_VALUE ? 0f : m;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (IDataSet<?> set : getDataSets()) if (set.getEntryCount() > 0) m = Math.max(m, set.getXMax());
        return m == -Float.MAX_VALUE ? 0f : m;
    }

    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (IDataSet<?> set : getDataSets()) if (set.getEntryCount() > 0) m = Math.min(m, set.getYMin());
        return m == Float.MAX_VALUE ? 0f : m;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (IDataSet<?> set : getDataSets()) if (set.getEntryCount() > 0) m = Math.max(m, set.getYMax());
        return m == -Float.MAX_VALUE ? 0f : m;
    }

    /** Recomputes each data set's bounds after its values changed. */
    public void notifyDataChanged() {
        for (IDataSet<?> set : getDataSets()) if (set instanceof DataSet) ((DataSet<?>) set).calcMinMax();
    }

    /**
     * Ignored here; the library's ChartData passes the formatter on to each of its data sets.
     */
    public void setValueFormatter(ValueFormatter f) { }

    public void setValueTextColor(int color) {
        for (IDataSet<?> set : getDataSets()) if (set instanceof DataSet) ((DataSet<?>) set).setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
        for (IDataSet<?> set : getDataSets()) if (set instanceof DataSet) ((DataSet<?>) set).setValueTextSize(size);
    }

    /**
     * Only stored here; the library's ChartData passes the typeface on to each of its data sets.
     */
    public void setValueTypeface(Typeface tf) { valueTypeface = tf; }
}
