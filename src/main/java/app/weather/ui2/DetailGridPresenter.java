/*
 * Drives a grid of weather metric tiles for one city and opens a detail screen when a tile is
 * tapped. The constructor resolves the optional compact flag and city from a defaults mask and
 * creates a lazy state object through StateProviderFactory. It then reads that state straight away
 * and uses its enabled flag to pick one of two tile layouts, giving icons and labels to the item
 * bindings of the state's panel. Each of the four static click handlers first sends a popup
 * analytics event. A handler then needs a non-null context, city and city key before it launches a
 * detail activity with the key and the localized name.
 */
package app.weather.ui2;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.weather.ui.BaseLineChartActivity;
import app.weather.ui.XorCipher;
import app.ui.binding3.ForecastPanelBinding;
import app.ui.binding3.MetricItemBinding;

import com.evtetor.weather.HumidityDetailActivity;
import com.evtetor.weather.PrecipitationDetailActivity;
import com.evtetor.weather.R;
import com.evtetor.weather.UVIndexDetailActivity;
import com.evtetor.weather.WindDetailActivity;
import com.telvivo.weather.model.City;

import app.startup.AnalyticsEventsKt;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class DetailGridPresenter extends BasePresenter {

    public final LifecycleOwner lifecycleOwner;

    /**
     * The click handlers read the item bindings of this panel to get a Context, while the layout
     * code in the constructor works on the state's own binding.
     */
    public final ForecastPanelBinding binding;

    public boolean compact;

    /**
     * The click handlers pass on this city's key and localized name. When the city or its key is
     * null, a tap only sends the analytics event.
     */
    public City city;

    /**
     * Kotlin Lazy built with this presenter. getState creates the value on first access and
     * returns the same object afterwards.
     */
    public final Lazy state$delegate;

    // defaultsMask: bit 4 drops the compact flag, bit 8 drops the city
    public DetailGridPresenter(
            LifecycleOwner lifecycleOwner,
            ForecastPanelBinding forecastPanelBinding,
            boolean compact,
            City city,
            int defaultsMask
    ) {
        // With defaultsMask 12 both bits are set, so compact becomes false and city becomes null
        // whatever was passed. With mask 0 both arguments are kept.
        boolean compactValue = (defaultsMask & 4) != 0 ? false : compact;
        City cityValue = (defaultsMask & 8) != 0 ? null : city;
        this.lifecycleOwner = lifecycleOwner;
        this.binding = forecastPanelBinding;
        this.compact = compactValue;
        this.city = cityValue;
        // This must be assigned before getState runs on the next line, because getState reads the
        // delegate.
        this.state$delegate = LazyKt.lazy(new StateProviderFactory(this));
        // The first access runs the factory while this presenter is still being constructed. Only
        // the fields assigned above are set at that point.
        Cipher state = getState();
        ForecastPanelBinding forecastPanelBinding2 = state.binding;
        MetricItemBinding metricItemBinding;
        // Each lookup null-checks the binding and the item before reading tvView, so a missing
        // link skips the step. 0 is View.VISIBLE.
        View textView = (forecastPanelBinding2 == null || (metricItemBinding = forecastPanelBinding2.humidityItem) == null) ? null : metricItemBinding.tvView;
        if (textView != null) {
            textView.setVisibility(0);
        }
        ForecastPanelBinding forecastPanelBinding4 = state.binding;
        MetricItemBinding metricItemBinding2;
        View textView2 = (forecastPanelBinding4 == null || (metricItemBinding2 = forecastPanelBinding4.visibilityItem) == null) ? null : metricItemBinding2.tvView;
        if (textView2 != null) {
            textView2.setVisibility(0);
        }
        // When enabled, three items are relabeled and the wind tile is removed (8 is View.GONE).
        // Otherwise the sun and pressure text views are shown and six items are labeled.
        if (state.enabled) {
            ForecastPanelBinding forecastPanelBinding6 = state.binding;
            // bindIconAndText receives the item binding, or null when the state's binding is null,
            // together with a drawable and a string resource.
            state.bindIconAndText(forecastPanelBinding6 == null ? null : forecastPanelBinding6.humidityItem, R.drawable.ic_grid_air_pressure, R.string.nine_air_quality);
            ForecastPanelBinding forecastPanelBinding7 = state.binding;
            state.bindIconAndText(forecastPanelBinding7 == null ? null : forecastPanelBinding7.visibilityItem, R.drawable.ic_grid_uv_index, R.string.nine_uv_index);
            ForecastPanelBinding forecastPanelBinding8 = state.binding;
            state.bindIconAndText(forecastPanelBinding8 == null ? null : forecastPanelBinding8.uvItem, R.drawable.ic_grid_feels_like, R.string.nine_feels_like);
            ForecastPanelBinding forecastPanelBinding9 = state.binding;
            MetricItemBinding metricItemBinding3;
            // The whole root of the wind item is hidden here, not just its text view.
            ConstraintLayout constraintLayout = (forecastPanelBinding9 == null || (metricItemBinding3 = forecastPanelBinding9.windItem) == null) ? null : metricItemBinding3.root;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(8);
            }
        } else {
            ForecastPanelBinding forecastPanelBinding10 = state.binding;
            MetricItemBinding metricItemBinding4;
            View textView3 = (forecastPanelBinding10 == null || (metricItemBinding4 = forecastPanelBinding10.sunItem) == null) ? null : metricItemBinding4.tvView;
            if (textView3 != null) {
                textView3.setVisibility(0);
            }
            ForecastPanelBinding forecastPanelBinding12 = state.binding;
            MetricItemBinding metricItemBinding5;
            View textView4 = (forecastPanelBinding12 == null || (metricItemBinding5 = forecastPanelBinding12.pressureItem) == null) ? null : metricItemBinding5.tvView;
            if (textView4 != null) {
                textView4.setVisibility(0);
            }
            ForecastPanelBinding forecastPanelBinding14 = state.binding;
            // Items are reused for other metrics: sun shows wind, pressure shows precipitation,
            // visibility shows UV index, uv shows visibility and wind shows feels-like.
            state.bindIconAndText(forecastPanelBinding14 == null ? null : forecastPanelBinding14.sunItem, R.drawable.ic_grid_wind, R.string.wind);
            ForecastPanelBinding forecastPanelBinding15 = state.binding;
            state.bindIconAndText(forecastPanelBinding15 == null ? null : forecastPanelBinding15.pressureItem, R.drawable.ic_grid_precipitation, R.string.precipitation);
            ForecastPanelBinding forecastPanelBinding16 = state.binding;
            state.bindIconAndText(forecastPanelBinding16 == null ? null : forecastPanelBinding16.humidityItem, R.drawable.ic_grid_humidity, R.string.nine_humidity);
            ForecastPanelBinding forecastPanelBinding17 = state.binding;
            state.bindIconAndText(forecastPanelBinding17 == null ? null : forecastPanelBinding17.visibilityItem, R.drawable.ic_grid_uv_index, R.string.nine_uv_index);
            ForecastPanelBinding forecastPanelBinding18 = state.binding;
            state.bindIconAndText(forecastPanelBinding18 == null ? null : forecastPanelBinding18.uvItem, R.drawable.ic_grid_visibility, R.string.nine_visibility);
            ForecastPanelBinding forecastPanelBinding19 = state.binding;
            state.bindIconAndText(forecastPanelBinding19 == null ? null : forecastPanelBinding19.windItem, R.drawable.ic_grid_feels_like, R.string.nine_feels_like);
        }
    }

    /**
     * The presenter is passed explicitly and the view argument is not read. The event is sent
     * before any check, so it fires even when no screen opens.
     */
    public static final void onHumidityClick(DetailGridPresenter presenter, View view) {
        String strXorDecode = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        AnalyticsEventsKt.sendPopupEvent(strXorDecode, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
        Context context = presenter.binding.humidityItem.itemView.getContext();
        if (context == null) {
            return;
        }
        // If the context, the city or its key is missing, the handler returns without launching
        // anything.
        City city = presenter.city;
        if (city == null) {
            return;
        }
        String cityKey = city.getKey();
        if (cityKey == null) {
            return;
        }
        String localizedName = city.getLocalizedName();
        // A null localized name becomes an empty string, so the launcher always gets a non-null
        // title.
        BaseLineChartActivity.launcher.start(context, HumidityDetailActivity.class, cityKey, localizedName == null ? "" : localizedName, true);
    }

    /**
     * Same flow as onHumidityClick, but the context comes from the visibility item and the handler
     * opens UVIndexDetailActivity.
     */
    public static final void onUvIndexClick(DetailGridPresenter presenter, View view) {
        String strXorDecode = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        AnalyticsEventsKt.sendPopupEvent(strXorDecode, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
        Context context = presenter.binding.visibilityItem.itemView.getContext();
        if (context == null) {
            return;
        }
        City city = presenter.city;
        if (city == null) {
            return;
        }
        String cityKey = city.getKey();
        if (cityKey == null) {
            return;
        }
        UVIndexDetailActivity.Companion companion = UVIndexDetailActivity.Companion;
        String localizedName = city.getLocalizedName();
        BaseLineChartActivity.launcher.start(context, UVIndexDetailActivity.class, cityKey, localizedName == null ? "" : localizedName, true);
    }

    /**
     * Same flow, with the context taken from the sun item and WindDetailActivity as the target.
     */
    public static final void onWindClick(DetailGridPresenter presenter, View view) {
        String strXorDecode = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        AnalyticsEventsKt.sendPopupEvent(strXorDecode, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
        Context context = presenter.binding.sunItem.itemView.getContext();
        if (context == null) {
            return;
        }
        City city = presenter.city;
        if (city == null) {
            return;
        }
        String cityKey = city.getKey();
        if (cityKey == null) {
            return;
        }
        WindDetailActivity.Companion companion = WindDetailActivity.Companion;
        String localizedName = city.getLocalizedName();
        BaseLineChartActivity.launcher.start(context, WindDetailActivity.class, cityKey, localizedName == null ? "" : localizedName, true);
    }

    /**
     * Same checks as the other handlers, but it launches through the start method of
     * PrecipitationDetailActivity's companion instead of the shared BaseLineChartActivity
     * launcher.
     */
    public static final void onPrecipitationClick(DetailGridPresenter presenter, View view) {
        String strXorDecode = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        AnalyticsEventsKt.sendPopupEvent(strXorDecode, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
        Context context = presenter.binding.pressureItem.itemView.getContext();
        if (context == null) {
            return;
        }
        City city = presenter.city;
        if (city == null) {
            return;
        }
        String key = city.getKey();
        if (key == null) {
            return;
        }
        PrecipitationDetailActivity.Companion companion = PrecipitationDetailActivity.Companion;
        String localizedName = city.getLocalizedName();
        companion.start(context, key, localizedName == null ? "" : localizedName, true);
    }

    /**
     * Casts the Lazy's value. The cast throws ClassCastException if the factory produced a
     * different type.
     */
    public final Cipher getState() {
        return (Cipher) state$delegate.getValue();
    }
}
