// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing functions for chart animations. */
public class Easing {

    /** An easing function: maps the elapsed fraction (0..1) of an animation to its progress. */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Progress equal to the elapsed fraction. */
    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    private Easing() {
    }
}
