/*
 * Shows a city's life indexes in tabbed pages. onCreate wires the back button, closes on an empty
 * key, and starts ForecastLoader on a new IO scope with a one-item set naming WEATHER_INDEX.
 * IndexLoadedHandler stores the response's index in the static currentIndex and, unless the
 * activity is finishing, calls setupPages. setupPages adds one icon tab per TAB_ICONS entry and a
 * pager with as many pages, links them with the two listeners, and then selects the first tab.
 * Because currentIndex is static, it outlives this activity and is replaced by the next load.
 */
package com.evtetor.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.telvivo.weather.model.Index;
import com.telvivo.weather.model.ResponseWeatherForecast;

import java.util.Collections;

import app.ui.binding3.LocationHeaderBinding;
import app.ui.binding3.TabPagerBinding2;
import app.weather.ForecastLoader;
import app.weather.adapter.SettingsPagerAdapter;
import app.weather.ui.PageChangeListener;
import app.weather.ui.TabSelectionListener;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Life indexes of a city, one tab per group (health, outdoor, travel, home, allergies, pests);
 * each tab's IndexFragment lists the group of {@link #currentIndex}.
 */
public final class WeatherIndexActivity extends AppCompatActivity {
    public static final String EXTRA_CITY_KEY = "city_key";
    /** Tab icons, in the order of IndexFragment's index types. */
    public static final int[] TAB_ICONS = {R.drawable.ic_service_life_health, R.drawable.ic_service_life_outdoor,
            R.drawable.ic_service_life_travel, R.drawable.ic_service_life_home,
            R.drawable.ic_service_life_allergies, R.drawable.ic_service_life_pests};

    /**
     * Static, so the pages can read it without a reference to the activity. It is null before any
     * load finishes, and is set to null again when the response is null.
     */
    public static Index currentIndex;

    public TabPagerBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_weather_index, null, false);
        this.binding = new TabPagerBinding2((ConstraintLayout) view,
                LocationHeaderBinding.bind(view.findViewById(R.id.include_title)),
                (TabLayout) view.findViewById(R.id.tab_index),
                (ViewPager2) view.findViewById(R.id.vp_index));
        setContentView(this.binding.root);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        this.binding.headerInclude.backImage.setOnClickListener(v -> finish());
        String cityKey = getIntent().getStringExtra(EXTRA_CITY_KEY);
        if (TextUtils.isEmpty(cityKey)) {
            finish();
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ForecastLoader(false, cityKey, Collections.singleton("WEATHER_INDEX"),
                        new IndexLoadedHandler(this), 1, false, null));
    }

    /** Keeps the loaded index and then builds the tabs and pages. */
    public static final class IndexLoadedHandler extends Lambda implements Function2 {
        public final WeatherIndexActivity activity;

        public IndexLoadedHandler(WeatherIndexActivity activity) {
            // The arity passed to Lambda is 2, matching the two arguments of invoke.
            super(2);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object code, Object result) {
            // The first argument is ignored. The second must be a ResponseWeatherForecast or null,
            // or this cast throws.
            ResponseWeatherForecast forecast = (ResponseWeatherForecast) result;
            currentIndex = forecast == null ? null : forecast.getIndex();
            // The result can arrive after the user has left, so pages are not built for a
            // finishing activity.
            if (!this.activity.isFinishing()) {
                this.activity.setupPages();
            }
            return Unit.INSTANCE;
        }
    }

    public final void setupPages() {
        TabLayout tabs = this.binding.tabs;
        // Because the tabs are removed first, a second call starts from no tabs instead of
        // doubling them.
        tabs.removeAllTabs();
        for (int icon : TAB_ICONS) {
            ImageView iconView = new ImageView(this);
            iconView.setImageResource(icon);
            // Passing false means adding a tab does not select it; selection happens once, at the
            // end, after the listeners are attached.
            tabs.addTab(tabs.newTab().setCustomView(iconView), false);
        }
        // The page count equals the number of icons, so tab i and page i match.
        this.binding.pager.setAdapter(new SettingsPagerAdapter(this, TAB_ICONS.length));
        tabs.addOnTabSelectedListener(new TabSelectionListener(this));
        this.binding.pager.registerOnPageChangeCallback(new PageChangeListener(this));
        // getTabAt returns null only when no tab exists. Selecting the tab after the listeners are
        // attached lets them react to this first selection.
        TabLayout.Tab first = tabs.getTabAt(0);
        if (first != null) {
            first.select();
        }
    }
}
