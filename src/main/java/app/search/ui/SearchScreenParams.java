package app.search.ui;

import com.evtetor.weather.search.SearchActivity;
import com.telvivo.weather.model.City;

import app.ui.binding3.SearchBinding;

import m.n_2;
import m.t.b.p_2;

public final class SearchScreenParams {
    public final SearchActivity activity;
    public final SearchBinding binding;
    public final p_2<City, AdSdkManager, n_2> onCityPicked;

    public SearchScreenParams(SearchActivity searchActivity, SearchBinding searchBinding, p_2<? super City, ? super AdSdkManager, n_2> onCityPicked) {
        this.activity = searchActivity;
        this.binding = searchBinding;
        this.onCityPicked = (p_2) onCityPicked;
    }
}
