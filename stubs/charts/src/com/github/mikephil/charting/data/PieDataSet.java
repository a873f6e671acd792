/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace, selectionShift = 18f;
    private int valueLineColor = 0xFF000000;
    private float part1Length = 0.3f, part1Offset = 75f, part2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    public void setSliceSpace(float s) { sliceSpace = s; }
    public void setSelectionShift(float s) { selectionShift = s; }
    public void setValueLineColor(int c) { valueLineColor = c; }
    public void setValueLinePart1Length(float l) { part1Length = l; }
    public void setValueLinePart1OffsetPercentage(float p) { part1Offset = p; }
    public void setValueLinePart2Length(float l) { part2Length = l; }
    /**
     * Ignored here; the library's PieDataSet stores this to draw values inside or outside the
     * slices.
     */
    public void setYValuePosition(ValuePosition p) { }
}
