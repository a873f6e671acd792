/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready-made palettes of five distinct colours each. */
public class ColorTemplate {
    public static final int[] LIBERTY_COLORS = { Color.rgb(200, 240, 240), Color.rgb(150, 210, 210), Color.rgb(130, 180, 190), Color.rgb(110, 170, 170), Color.rgb(40, 110, 130) };
    public static final int[] JOYFUL_COLORS = { Color.rgb(220, 80, 140), Color.rgb(250, 150, 10), Color.rgb(250, 240, 120), Color.rgb(100, 170, 130), Color.rgb(50, 190, 210) };
    public static final int[] PASTEL_COLORS = { Color.rgb(60, 90, 130), Color.rgb(150, 160, 120), Color.rgb(220, 180, 160), Color.rgb(190, 130, 130), Color.rgb(180, 50, 80) };
    public static final int[] COLORFUL_COLORS = { Color.rgb(190, 40, 80), Color.rgb(250, 100, 0), Color.rgb(240, 200, 0), Color.rgb(100, 150, 30), Color.rgb(180, 100, 50) };
    public static final int[] VORDIPLOM_COLORS = { Color.rgb(190, 250, 140), Color.rgb(250, 245, 140), Color.rgb(250, 210, 140), Color.rgb(140, 230, 250), Color.rgb(250, 140, 160) };

    public static int getHoloBlue() { return Color.rgb(50, 180, 230); }
}
