/*
 * Provides a chart marker inflated from the marker layout and drawn centred on the highlighted
 * point.
 */
package app.weather.chart;

import android.content.Context;

import com.evtetor.weather.R;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public final class WeatherMarkerView extends MarkerView {
    public WeatherMarkerView(Context context) {
        super(context, R.layout.layout_markerview);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by half the height, so a 100x40 marker moves by
        // (-50, -20) and its centre sits on the point. The width is halved with integer division
        // first, so an odd width of 101 also gives -50.
        return new MPPointF(-(float) (this.getWidth() / 2), -((float) this.getHeight() / 2.0F));
    }
}
