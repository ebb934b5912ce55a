/*
 * Runs the add-a-city screen: onCreate inflates the layout, fetches the WeatherViewModel from a
 * VMStore kept in VMStoreRegistry, and wires the search watcher, the city header, the location
 * panel and the popular-city loader to one onCityPicked callback. Every one of those pickers ends
 * in onCityPicked, which adds the city through the view model, sends an action event, sets
 * RESULT_OK and finishes. The location panel asks for fine location permission first when it is
 * missing. LocationResultHandler fills cityAddress and location, which the pick event later joins.
 * The binding field is null until onCreate sets it, so the view helpers return early before then.
 */
package com.evtetor.weather.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.telvivo.weather.model.City;

import app.listeners.VMStoreRegistry;
import app.search.ui.AdSdkManager;
import app.search.ui.BackClickListener;
import app.search.ui.CityHeaderBinder;
import app.search.ui.CitySearchWatcher;
import app.search.ui.LocationResultHandler;
import app.search.ui.PopularCitiesLoader;
import app.search.ui.SearchScreenParams;
import app.search.ui.ShowKeyboardTask;
import app.startup.AnalyticsEventsKt;
import app.statusbar.core.OverlayAnimator;
import app.ui.base.BaseActivity;
import app.ui.binding3.SearchBinding;
import app.weather.ui.XorCipher;
import app.weather.ui2.WeatherViewModel;

import career.support.utils.VMStore;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * City search (add a city): a keyword search against the weather server, the popular cities of
 * json/hot_city.json and the located city. The picked city is added to the saved cities through the
 * shared {@link WeatherViewModel} (MainActivity observes it, adds the page and saves the list), then
 * the screen closes.
 */
public final class SearchActivity extends BaseActivity {
    /**
     * Entry point for opening this screen; it holds no state, so one static instance serves every
     * caller.
     */
    public static final Launcher launcher;
    /** The same launcher under the name the Kotlin companion had. */
    public static final Launcher Companion;

    /**
     * Set in onCreate before any helper is built; showResults and e return without effect while it
     * is null.
     */
    public SearchBinding binding;
    public CitySearchWatcher searchWatcher;
    public CityHeaderBinder cityHeaderBinder;
    public WeatherViewModel viewModel;
    public ActivityResultLauncher<String> permissionLauncher;
    /** Address and place of the last location fix, set by {@link LocationResultHandler}. */
    public String cityAddress;
    /**
     * Joined with cityAddress as "address,location" in the pick event; with no location fix yet,
     * Java string joining gives "null,null".
     */
    public String location;

    static {
        // Both static names point to the same Launcher object.
        launcher = new Launcher(null);
        Companion = launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OverlayAnimator statusBar = OverlayAnimator.with(this);
        statusBar.setLightStatusBar(true, 0.2F);
        statusBar.apply();
        // The binding is stored in the field before the helpers below receive it, so their
        // callbacks can reach it through this activity.
        SearchBinding binding = SearchBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.root);

        // The saved cities live in the WeatherViewModel that MainActivity shares through the registry
        String storeKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // Get-or-create: the first screen to ask puts a new VMStore in the registry, and later
        // ones get that same store, so ViewModelProvider returns the WeatherViewModel instance
        // already held in it rather than a new one.
        VMStore store = VMStoreRegistry.stores.get(storeKey);
        if (store == null) {
            store = new VMStore();
            VMStoreRegistry.stores.put(storeKey, store);
        }
        viewModel = new ViewModelProvider(store.getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WeatherViewModel.class);

        // Kotlin function types need a return value, so each adapter returns Unit.INSTANCE after
        // calling the Java method.
        Function2<City, AdSdkManager, Unit> onCityPicked = (city, from) -> {
            onCityPicked(city, from);
            return Unit.INSTANCE;
        };
        // The callback's first argument is true when the search found nothing, so its negation
        // goes to showResults: no results shows the located and popular cities again.
        Function2<Boolean, Boolean, Unit> onResultState = (isEmpty, cleared) -> {
            showResults(!isEmpty);
            return Unit.INSTANCE;
        };

        View backButton = binding.backButton;
        backButton.setOnClickListener(new BackClickListener(backButton, 800, this));

        // The watcher, the header binder and the popular-city list all receive the same
        // onCityPicked adapter, so a pick from any of them ends the same way.
        searchWatcher = new CitySearchWatcher(this, binding, onCityPicked, onResultState);
        // The clear button is shown only while there is text
        searchWatcher.loadingListener = isEmpty -> {
            this.binding.searchButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
        };

        cityHeaderBinder = new CityHeaderBinder(binding, onCityPicked);
        // registerForActivityResult has to run while the activity is being created, before it is
        // started, so the launcher is set up here rather than in the click listener.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> requestLocation());
        binding.filterPanel.setOnClickListener(v -> {
            // 0 is PackageManager.PERMISSION_GRANTED: with the permission held, the location
            // request starts at once; otherwise the system dialog is shown and its callback makes
            // the request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                requestLocation();
            } else {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });

        SearchScreenParams screen = new SearchScreenParams(this, binding, onCityPicked);
        // Both coroutines run in the activity's lifecycle scope, so they are cancelled when the
        // screen is destroyed: one fills listView with popular cities, the other shows the
        // keyboard.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PopularCitiesLoader(binding.listView, screen, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ShowKeyboardTask(this, null));
        AnalyticsEventsKt.sendPageEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
    }

    /** Shows or hides the search progress. */
    public final void e(boolean loading) {
        SearchBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        if (loading) {
            binding.progressBar.show();
        } else {
            binding.progressBar.hide();
        }
    }

    /** The result list replaces the located and popular cities while it has cities. */
    public final void showResults(boolean hasResults) {
        SearchBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        binding.historyList.setVisibility(hasResults ? View.VISIBLE : View.GONE);
        binding.scrollView.setVisibility(hasResults ? View.GONE : View.VISIBLE);
    }

    public final void requestLocation() {
        // The fix arrives later in LocationResultHandler, which sets cityAddress and location on
        // this activity.
        viewModel.requestCurrentLocation(this, new LocationResultHandler(this));
    }

    /** Adds the picked city to the saved cities and closes the screen. */
    public final void onCityPicked(City city, AdSdkManager from) {
        viewModel.addRecentCity(city);
        AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                city.getLocalizedName(), XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null,
                cityAddress + "," + location, String.valueOf(viewModel.getSavedCities().size()), null, 312);
        // setResult comes before finish so the caller receives RESULT_OK when this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Opens the search screen with an explicit intent; a null context makes launch return without
     * doing anything.
     */
    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
        }

        public final void launch(Context context) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
        }
    }
}
