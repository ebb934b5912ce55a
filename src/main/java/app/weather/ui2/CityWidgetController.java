/*
 * Drives a horizontal, page-snapping preview list of home-screen weather widgets, keeps a
 * radio-button indicator on the visible page, and asks the launcher to pin the previewed widget
 * when the panel root or footer is tapped. The constructor installs the layout manager, adapter,
 * snap helper and listeners. updateCityWidget later pushes city and forecast data into the
 * adapter. pinWidget reads the first visible position to choose between the two widget providers.
 */
package app.weather.ui2;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.evtetor.weather.widget.MainWeatherWidget1;
import com.evtetor.weather.widget.MainWeatherWidget2;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.listeners.AppGlobals;
import app.startup.AnalyticsEventsKt;
import app.ui.binding3.HourlyPanelBinding;
import app.weather.ui.AppProcessHelper;
import app.weather.ui.XorCipher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 更新Widget
 */
public final class CityWidgetController extends Placeholder {
    @NotNull
    public final Activity activity;
    @NotNull
    public final HourlyPanelBinding binding;
    @NotNull
    public final PagerSnapHelper snapHelper;


    public CityWidgetController(@NotNull Activity activity, @NotNull HourlyPanelBinding binding) {
        this.activity = activity;
        this.binding = binding;
        this.snapHelper = new PagerSnapHelper();
        // Both tap targets use an 800 ms debounce in their listeners and end in the static
        // pinWidget.
        binding.root.setOnClickListener(new PinWidgetClickListener(binding.root, 800L, this));
        binding.footerView.setOnClickListener(new PinWidgetTextClickListener(binding.footerView, 800L, this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new WeatherWidgetAdapter(activity));
        // PagerSnapHelper settles each fling on one aligned item, so the first visible position
        // matches the page the user sees; both the indicator and pinWidget rely on this.
        snapHelper.attachToRecyclerView(binding.recyclerView);

        // The first radio button is checked up front because the list starts at position 0; a
        // child that is not a RadioButton is skipped.
        View child = ViewGroupKt.get(binding.radioGroup, 0);
        RadioButton firstChild = (RadioButton) (child instanceof RadioButton ? child : null);
        if (firstChild != null) {
            firstChild.setChecked(true);
        }
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Syncs only once scrolling stops, so the indicator moves to the settled page
                // instead of changing during a drag. The radio child at the same index as the
                // first visible item is checked; e.g. position 1 checks the second button.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager rawLayoutManager = binding.recyclerView.getLayoutManager();
                    if (rawLayoutManager == null) {
                        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                    // The cast holds because the constructor installed a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rawLayoutManager;
                    View child = ViewGroupKt.get(binding.radioGroup, layoutManager.findFirstVisibleItemPosition());
                    RadioButton radioButton = (RadioButton) (child instanceof RadioButton ? child : null);
                    if (radioButton != null) {
                        radioButton.setChecked(true);
                    }
                }

            }
        });
    }


    /**
     * Sends a popup analytics event, then picks the provider from the page currently shown:
     * position 0 maps to MainWeatherWidget1 and any other position maps to MainWeatherWidget2.
     */
    public static void pinWidget(CityWidgetController owner) {
        AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 4194302);
        RecyclerView.LayoutManager layoutManager = owner.binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        ComponentName provider;
        if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
            provider = new ComponentName(AppProcessHelper.getApplication(), MainWeatherWidget1.class);
        } else {
            provider = new ComponentName(AppProcessHelper.getApplication(), MainWeatherWidget2.class);
        }
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(AppProcessHelper.getApplication());
        // On SDK levels above 26 the launcher is asked to pin the widget, or a toast is shown when
        // pinning is unsupported. On lower levels the existing instances of that provider receive
        // updateAppWidget with null views instead.
        if (Build.VERSION.SDK_INT > 26) {
            if (!AppWidgetManager.getInstance(AppProcessHelper.getApplication()).isRequestPinAppWidgetSupported()) {
                AppGlobals.showToast(owner.activity.getString(R.string.no_support_app_widget));
            } else {
                widgetManager.requestPinAppWidget(provider, null, null);
            }
        } else {
            widgetManager.updateAppWidget(widgetManager.getAppWidgetIds(provider), null);
        }
    }


    /**
     * Does nothing unless both city and forecast are non-null and the list holds a
     * WeatherWidgetAdapter. In that case the adapter's fields are replaced and every preview item
     * is rebound.
     */
    public final void updateCityWidget(@Nullable City city, @Nullable ResponseWeatherForecast forecast) {
        if (city == null || forecast == null) {
            return;
        }

        RecyclerView.Adapter rawAdapter = binding.recyclerView.getAdapter();
        if (rawAdapter == null) {
            return;
        }
        if (rawAdapter instanceof WeatherWidgetAdapter) {
            WeatherWidgetAdapter adapter = (WeatherWidgetAdapter) (rawAdapter);
            adapter.city = city;
            adapter.forecast = forecast;
            adapter.notifyDataSetChanged();
        }

    }


}
