/*
 * Tells a line chart where a filled data set's area ends: always at y = 0, so the fill spans from
 * the line to the zero axis.
 */
package app.weather.ui;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fill formatter that always places the fill line at zero.
 */

public final class ZeroValueFormatter implements IFillFormatter {

    /**
     * The single shared instance; the constructor is private.
     */
    public static final ZeroValueFormatter INSTANCE = new ZeroValueFormatter();

    private ZeroValueFormatter() {
    }

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        BaseLineChartActivity.getZeroOffset(dataSet,
                dataProvider);
        return 0.0F;
    }
}
