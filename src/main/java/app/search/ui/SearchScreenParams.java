/*
 * Groups what the popular-city loaders take from the search screen. The activity supplies assets
 * and the context for layout managers. The binding is the screen's views. The callback receives a
 * picked city together with its AdSdkManager tag.
 */
package app.search.ui;

import com.evtetor.weather.search.SearchActivity;
import com.telvivo.weather.model.City;

import app.ui.binding3.SearchBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchScreenParams {
    public final SearchActivity activity;
    public final SearchBinding binding;
    public final Function2<City, AdSdkManager, Unit> onCityPicked;

    public SearchScreenParams(SearchActivity searchActivity, SearchBinding searchBinding, Function2<? super City, ? super AdSdkManager, Unit> onCityPicked) {
        this.activity = searchActivity;
        this.binding = searchBinding;
        this.onCityPicked = (Function2) onCityPicked;
    }
}
