/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;
    private float spaceTop = 10f, spaceBottom = 10f;

    public YAxis(AxisDependency dependency) { this.dependency = dependency; }

    public AxisDependency getAxisDependency() { return dependency; }

    public void setSpaceTop(float percent) { spaceTop = percent; }

    public void setSpaceBottom(float percent) { spaceBottom = percent; }

    @Override
    protected float spaceBelow(float range) { return range / 100f * spaceBottom; }

    @Override
    protected float spaceAbove(float range) { return range / 100f * spaceTop; }
}
