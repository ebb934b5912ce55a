/*
 * Lists the saved cities and lets the user pick or delete one. onCreate gets WeatherViewModel from
 * a VMStore kept in VMStoreRegistry. The store is created and put into the registry on first use,
 * so later lookups under the same key reach the same view model. Row taps and deletions change the
 * view model's current SavedCity and publish it through its state LiveData; a tap also closes the
 * screen. LoadCitiesSuspend fills the rows from the view model's saved cities.
 */
package com.evtetor.weather;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.telvivo.weather.model.City;

import java.util.List;

import app.listeners.AppGlobals;
import app.listeners.VMStoreRegistry;
import app.ui.binding3.AdListBinding;
import app.weather.adapter.CityAdapter;
import app.weather.city.CityInfo;
import app.weather.city.SavedCity;
import app.weather.ui.LoadCitiesSuspend;
import app.weather.ui.XorCipher;
import app.weather.ui2.WeatherViewModel;
import career.component.ad.widget.NativeBannerView;
import career.support.utils.VMStore;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Saved cities with their current weather. Tapping a city shows its page on the home screen; in edit mode
 * a city can be deleted. Both go through the shared WeatherViewModel state (type 1 = show, type 0 = removed),
 * which the home screen observes and saves.
 */
public final class ManageCityActivity extends AppCompatActivity {
    public AdListBinding binding;
    public CityAdapter cityAdapter;
    public WeatherViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_manage_city, null, false);
        this.binding = new AdListBinding((ConstraintLayout) view,
                (AppCompatImageView) view.findViewById(R.id.iv_back),
                (LinearLayoutCompat) view.findViewById(R.id.ll_title),
                (NativeBannerView) view.findViewById(R.id.nv_city_management),
                (RecyclerView) view.findViewById(R.id.rlv_city),
                (AppCompatTextView) view.findViewById(R.id.tv_edit));
        setContentView(this.binding.root);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();

        // The view model store is shared with the home screen under one registry key
        String storeKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        VMStore store;
        if (VMStoreRegistry.stores.keySet().contains(storeKey)) {
            Object stored = VMStoreRegistry.stores.get(storeKey);
            // If the key is present but mapped to null, this fails here with a clear error instead
            // of at a later cast.
            Intrinsics.checkNotNull(stored);
            store = (VMStore) stored;
        } else {
            store = new VMStore();
            VMStoreRegistry.stores.put(storeKey, store);
        }
        store.register(this);
        // NewInstanceFactory creates WeatherViewModel with its no-argument constructor the first
        // time. Later get calls on the same store return that same instance.
        this.viewModel = new ViewModelProvider(store.getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WeatherViewModel.class);

        this.binding.iconImage.setOnClickListener(v -> finish());
        // The edit toggle flips the adapter's mode, marks the text as selected to match, and
        // redraws every row in the new mode.
        this.binding.emptyText.setOnClickListener(v -> {
            this.cityAdapter.editMode = !this.cityAdapter.editMode;
            this.binding.emptyText.setSelected(this.cityAdapter.editMode);
            this.cityAdapter.notifyDataSetChanged();
        });

        this.cityAdapter = new CityAdapter(this);
        // Tapping a city row: show that city's page on the home screen
        this.cityAdapter.onDeleteListener = position -> {
            SavedCity state = this.viewModel.currentState();
            state.position = position;
            state.type = 1;
            publish(state);
            finish();
            return Unit.INSTANCE;
        };
        // The row's delete button: remove the city from the saved cities
        this.cityAdapter.onCityClickListener = city -> {
            deleteCity(city);
            return Unit.INSTANCE;
        };
        this.binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.itemList.setAdapter(this.cityAdapter);

        List<City> cities = this.viewModel.getSavedCities();
        // Runs on the lifecycle scope, so loading is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new LoadCitiesSuspend(this, cities, null));
    }

    /**
     * Removes a city by key. It publishes a type 0 state that carries the index the city had, then
     * drops the matching adapter row. A null city, or a key that is not in the saved list, changes
     * nothing. Only the first match in each list is removed.
     */
    public final void deleteCity(City city) {
        if (city == null) {
            return;
        }
        SavedCity state = this.viewModel.currentState();
        // The removal acts on state.data itself, which is the list of the state that is published
        // afterwards.
        List<City> saved = state.data;
        int index = -1;
        for (int i = 0; i < saved.size(); i++) {
            // Intrinsics.areEqual is a null-tolerant equals, so two null keys also count as a
            // match.
            if (Intrinsics.areEqual(saved.get(i).getKey(), city.getKey())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        saved.remove(index);
        // The position is the index from before the removal: deleting the third saved city
        // publishes position 2 with type 0.
        state.position = index;
        state.type = 0;
        publish(state);
        // Adapter rows are matched by key again rather than by the index found above, and rows
        // whose city is null are skipped.
        for (int i = 0; i < this.cityAdapter.cities.size(); i++) {
            CityInfo info = this.cityAdapter.cities.get(i);
            if (info.city != null && Intrinsics.areEqual(info.city.getKey(), city.getKey())) {
                this.cityAdapter.cities.remove(i);
                // notifyDataSetChanged redraws every row, not only the removed one.
                this.cityAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * LiveData.setValue may only be called on the main thread. From any other thread, postValue
     * delivers the state on the main thread later, so observers receive it either way.
     */
    private void publish(SavedCity state) {
        if (AppGlobals.isMainThread()) {
            this.viewModel.getStateLiveData().setValue(state);
        } else {
            this.viewModel.getStateLiveData().postValue(state);
        }
    }
}
