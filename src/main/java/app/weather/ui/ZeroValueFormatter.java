package app.weather.ui;

import j.k.b.a.f.IFillFormatter;
import j.k.b.a.h.a.LineDataProvider;
import j.k.b.a.h.b.ILineDataSet;

/**
 * Fill formatter that always places the fill line at zero.
 */

public final class ZeroValueFormatter implements IFillFormatter {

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
