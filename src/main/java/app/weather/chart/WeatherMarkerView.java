package app.weather.chart;

import android.content.Context;

import com.evtetor.weather.R;
import com.github.mikephil.charting.data.Entry;

import j.k.b.a.d.h_2;
import j.k.b.a.g.c;
import j.k.b.a.l.d;

public final class WeatherMarkerView extends h_2 {
    public WeatherMarkerView(Context context) {
        super(context, R.layout.layout_markerview);
    }

    @Override
    public void b(Entry entry, c highlight) {
        super.b(entry, highlight);
    }

    @Override
    public d getOffset() {
        return new d(-(float) (this.getWidth() / 2), -((float) this.getHeight() / 2.0F));
    }
}
