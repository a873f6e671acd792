/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) { this.x = x; this.y = y; }

    public Entry(float x, float y, Object data) { this(x, y); this.data = data; }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public float getY() { return y; }

    public Object getData() { return data; }

    @Override
    public String toString() { return "Entry, x: " + x + " y: " + y; }
}
