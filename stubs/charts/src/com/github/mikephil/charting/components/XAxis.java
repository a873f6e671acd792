/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public void setPosition(XAxisPosition pos) { }
}
