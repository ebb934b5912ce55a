// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.components;

/**
 * A vertical axis, on the left or the right of the data, labels outside the data area. A range taken from
 * the data gets 10% of space above and below.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.labelPosition = position;
    }

    @Override
    float spaceBelow() {
        return 0.1f;
    }

    @Override
    float spaceAbove() {
        return 0.1f;
    }
}
