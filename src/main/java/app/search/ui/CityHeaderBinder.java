/*
 * Fills the search screen header with a city and forwards taps on it. The constructor wires a
 * debounced listener on contentLayout that reads the city field at tap time, so a tap sends
 * whatever bind last stored, and taps before any bind do nothing. bind updates the binding's
 * views, each one guarded against a null binding or view.
 */
package app.search.ui;

import android.view.View;
import android.widget.TextView;

import app.ui.binding3.SearchBinding;
import app.weather.CityNameFormatter;

import com.telvivo.weather.model.City;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class CityHeaderBinder {
    /**
     * Last city passed to bind. CityHeaderClickListener reads it on each tap, and it stays null
     * until the first bind.
     */
    public City city;
    public final SearchBinding binding;

    /**
     * A null binding or contentLayout leaves the header without a click listener. 800 is the
     * debounce interval in milliseconds.
     */
    public CityHeaderBinder(SearchBinding searchBinding, Function2<? super City, ? super AdSdkManager, Unit> onCityPicked) {
        this.binding = searchBinding;
        if (searchBinding != null) {
            View contentLayout = searchBinding.contentLayout;
            if (contentLayout != null) {
                contentLayout.setOnClickListener(new CityHeaderClickListener(contentLayout, 800, this, onCityPicked));
            }
        }
    }

    /**
     * The argument must be non-null, because setLocation(true) is called on it before any check,
     * and the caller's City object is itself modified.
     */
    public final void bind(City city) {
        this.city = city;
        city.setLocation(true);
        City city2 = this.city;
        // filterPanel is hidden only when the city has a non-blank localized name. Otherwise its
        // visibility is left as it was.
        if (!(city2 == null || city2.getLocalizedName() == null || StringsKt.isBlank(city2.getLocalizedName()))) {
            SearchBinding searchBinding = this.binding;
            View view = searchBinding == null ? null : searchBinding.filterPanel;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        SearchBinding searchBinding2 = this.binding;
        TextView textView = searchBinding2 == null ? null : searchBinding2.emptyText;
        if (textView != null) {
            City city3 = this.city;
            String localizedName;
            // A missing localized name falls back to an empty string for emptyText.
            if (city3 == null || (localizedName = city3.getLocalizedName()) == null) {
                localizedName = "";
            }
            textView.setText(localizedName);
        }
        SearchBinding searchBinding3 = this.binding;
        View view2 = searchBinding3 == null ? null : searchBinding3.countText;
        // countText is made visible first and then given the display name formatted by
        // CityNameFormatter.
        if (view2 != null) {
            view2.setVisibility(0);
        }
        SearchBinding searchBinding4 = this.binding;
        TextView textView2 = searchBinding4 != null ? searchBinding4.countText : null;
        if (textView2 != null) {
            textView2.setText(CityNameFormatter.getDisplayName(this.city));
        }
    }
}
