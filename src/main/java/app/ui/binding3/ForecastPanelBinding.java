/*
 * Groups six MetricItemBinding sub-bindings under one ConstraintLayout root, so a panel can reach
 * each tile's icon, label, image and value through a single object. The constructor keeps the
 * references as given, and getRoot returns only the panel's root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ForecastPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MetricItemBinding windItem;

    @NonNull
    public final MetricItemBinding humidityItem;


    @NonNull
    public final MetricItemBinding pressureItem;


    @NonNull
    public final MetricItemBinding visibilityItem;


    @NonNull
    public final MetricItemBinding uvItem;


    @NonNull
    public final MetricItemBinding sunItem;

    /**
     * All six tile arguments share one type, so the compiler cannot catch a swapped order. They
     * are stored as wind, humidity, pressure, visibility, uv and sun strictly by position.
     */
    public ForecastPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MetricItemBinding metricItemBinding, @NonNull MetricItemBinding metricItemBinding2, @NonNull MetricItemBinding metricItemBinding3, @NonNull MetricItemBinding metricItemBinding4, @NonNull MetricItemBinding metricItemBinding5, @NonNull MetricItemBinding metricItemBinding6) {
        this.root = constraintLayout;
        this.windItem = metricItemBinding;
        this.humidityItem = metricItemBinding2;
        this.pressureItem = metricItemBinding3;
        this.visibilityItem = metricItemBinding4;
        this.uvItem = metricItemBinding5;
        this.sunItem = metricItemBinding6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
