package app.weather.ui;

import com.github.mikephil.charting.data.Entry;

import j.k.b.a.g.c;
import j.k.b.a.i.d;

public final class ChartSelectionListener implements d {
    public final BaseLineChartActivity activity;

    public ChartSelectionListener(BaseLineChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Entry e, c highlight) {
        if (e != null) {
            this.activity.getBinding().tvHourInfo.setText(this.activity.formatPrimaryText(e.c));
            this.activity.getBinding().tvHourInfo2.setText(this.activity.formatSecondaryText(e.c));
        }
    }

    @Override
    public void b() {
    }
}
