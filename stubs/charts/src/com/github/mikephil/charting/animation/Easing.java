/* Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served): called members only; keeps what the app sets, draws a plain placeholder. */
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        public float getInterpolation(float input) { return input; }
    };

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        public float getInterpolation(float input) {
            input *= 2f;
            if (input < 1f) return 0.5f * input * input;
            return -0.5f * ((--input) * (input - 2f) - 1f);
        }
    };
}
