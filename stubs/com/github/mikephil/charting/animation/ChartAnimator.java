// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting.animation): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.animation;

/**
 * The animation phases of a chart: phaseX (0..1) is the part of the entries drawn, phaseY (0..1) scales
 * their y values. Property animators on "phaseX"/"phaseY" change them; whoever animates them has the chart
 * redrawn.
 */
public class ChartAnimator {

    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator() {
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        this.phaseX = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phase) {
        this.phaseY = Math.max(0f, Math.min(1f, phase));
    }
}
