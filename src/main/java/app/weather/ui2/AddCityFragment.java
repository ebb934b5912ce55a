/*
 * Runs the add-city screen. When the recent-city list is empty, it inflates a section with a
 * current-location option, a search link and a grid of weather cards, and it hides that section
 * once cities exist. Recent cities live in a WeatherViewModel kept in a VMStore shared through
 * VMStoreRegistry, and both its state LiveData and onResume call refreshEmptyState. Tapping the
 * location row requests fine location through the launcher registered in onCreate, and
 * onPermissionResult either adds the resolved city or opens SearchActivity. Tapping a card adds
 * that card's City, and each step also sends analytics events.
 */
package app.weather.ui2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import career.support.utils.VMStore;

import com.blankj.utilcode.util.ToastUtils;
import com.evtetor.weather.App;
import com.evtetor.weather.MainActivity;
import com.evtetor.weather.R;
import com.evtetor.weather.search.SearchActivity;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.WeatherInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.loader.AdLoader2;
import app.listeners.VMStoreRegistry;
import app.notify.NotifyExecutors;
import app.startup.AnalyticsEventsKt;
import app.ui.base.BaseFragment;
import app.ui.binding3.FrameStubBinding;
import app.ui.binding3.LoadingPageBinding;
import app.ui.binding3.RecyclerSectionBinding;
import app.weather.city.SavedCity;
import app.weather.ui.XorCipher;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The layout is a FrameLayout holding a ViewStub for the empty-state section. Most section wiring
 * goes through listController, which receives the outer binding in its constructor and later holds
 * the inflated RecyclerSectionBinding.
 */
public final class AddCityFragment extends BaseFragment {

    public String[] emptyStrings;
    public String savedKey;
    /**
     * Null when the fragment had no Context in onCreateView, and then refreshEmptyState skips
     * every view change that goes through it.
     */
    public WeatherCardBinder listController;
    /**
     * Resolves the WeatherViewModel from the shared VMStore on the first getValue call, so each
     * later getCityModel call returns that same instance.
     */
    public final Lazy lazyModel;
    public FrameStubBinding binding;
    /**
     * Registered in onCreate and read in onLocationButtonClick; it stays null until onCreate has
     * run.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Filled only by the location callback in onPermissionResult. Until then, "cityName + \",\" +
     * regionName" in the analytics calls gives the text "null,null".
     */
    public String cityName;
    public String regionName;
    /**
     * Assigned in onCreateView from this fragment's own ViewModelProvider; nothing else in this
     * class reads it.
     */
    public ForecastViewModel viewModel;


    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result arrives as a Boolean and goes to onPermissionResult. The androidx
        // activity-result API requires this registration before the fragment is started, which is
        // why it happens in onCreate and not in a click handler.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> onPermissionResult(this, isGranted));
    }

    public AddCityFragment() {
        // Looks up the store by key and creates and records it only when the key is absent. Any
        // other code that uses the same key in VMStoreRegistry.stores therefore gets this same
        // VMStore.
        String storeKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        VMStore mStore;
        if (VMStoreRegistry.stores.keySet().contains(storeKey)) {
            Object stored = VMStoreRegistry.stores.get(storeKey);
            Intrinsics.checkNotNull(stored);
            mStore = (VMStore) stored;
        } else {
            mStore = new VMStore();
            VMStoreRegistry.stores.put(storeKey, mStore);
        }
        // Registers this fragment with the store before the lazy model below is built against that
        // store's ViewModelStore.
        mStore.register(this);
        lazyModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WeatherViewModel.class), mStore::getViewModelStore, () -> {
            // This local is always null, so the factory lambda always returns a
            // NewInstanceFactory, which builds WeatherViewModel through its no-argument
            // constructor.
            ViewModelProvider.Factory factory = null;
            return factory == null ? new ViewModelProvider.NewInstanceFactory() : factory;
        });
        emptyStrings = new String[]{};
    }

    public final WeatherViewModel getCityModel() {
        return (WeatherViewModel) lazyModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main_add_city, container, false);
        ViewStub stub;
        FrameLayout rootLayout2 = (FrameLayout) rootView;
        int id = R.id.viewStubListEmpty;
        // The view-binding style check: a missing stub fails at once with a NullPointerException
        // carrying the resource name, instead of failing later when the stub is inflated.
        stub = rootLayout2.findViewById(R.id.viewStubListEmpty);
        if (stub == null) {
            String resourceName = rootLayout2.getResources().getResourceName(id);
            String msg = XorCipher.xorDecode(new byte[]{}, new byte[]{}) + resourceName;
            throw new NullPointerException(msg);
        }
        binding = new FrameStubBinding((FrameLayout) rootView, rootLayout2, stub);


        Context context = getContext();
        if (context == null) {
            listController = null;
        } else {
            // The card click callback receives an index and a WeatherInfo. It acts only when that
            // WeatherInfo has a City, which it adds to the recent list before sending two events.
            listController = new WeatherCardBinder(context, binding, (index, weatherData) -> {
                int itemIndex = ((Number) index).intValue();

                City suggestion = ((WeatherInfo) weatherData).getLocationInfo();
                if (suggestion != null) {
                    AddCityFragment fragment = AddCityFragment.this;
                    cityModelOf(fragment).addRecentCity(suggestion);
                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            suggestion.getLocalizedName(), XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, fragment.cityName + "," + fragment.regionName, String.valueOf(fragment.getCityModel().getRecentCities().size()), null, 312);
                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            null, null, null, null, null,
                            (itemIndex == 0) ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, 446);
                }
                return Unit.INSTANCE;
            });
        }

        this.viewModel = new ViewModelProvider(this).get(ForecastViewModel.class);
        FrameStubBinding currentBinding = binding;
        // binding was assigned above, so this returns the inflated FrameLayout root.
        rootView = currentBinding == null ? null : currentBinding.rootLayout;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the list on every return to the screen, because cities may have been added
        // elsewhere, for example in SearchActivity.
        this.refreshEmptyState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and each
        // emitted state reruns refreshEmptyState. The SavedCity value itself is ignored.
        getCityModel().getStateLiveData().observe(getViewLifecycleOwner(), city -> onCityListChanged(this, city));
    }

    /**
     * Takes a snapshot of whether the recent list is empty. When it is empty, it builds the
     * section if needed, starts CityWeatherLoader and sets the background. In every case it shows
     * the section's contentView when the list is empty and hides it when it is not.
     */
    public final void refreshEmptyState() {

        AtomicBoolean isEmpty = new AtomicBoolean();
        // Read once here, so the setup branch and the final visibility toggle agree, even if the
        // list changes while this method runs.
        isEmpty.set(getCityModel().getRecentCities().isEmpty());

        if (isEmpty.get()) {
            WeatherCardBinder controller1 = listController;
            // Inflates the empty-state section once; a missing child view ends in the throw below.
            setup:
            if (controller1 != null) {
                View.OnClickListener onClick = v -> onLocationButtonClick(this, v);
                View.OnClickListener onSearch = v -> onSearchButtonClick(this, v);

                // The section is built only while controller1.binding is still null. A ViewStub
                // can be inflated only once, so this check prevents a second inflate on later
                // calls.
                if (controller1.binding == null) {
                    AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
                    FrameStubBinding emptyBinding = controller1.dataSource;
                    if (emptyBinding != null) {
                        ViewStub stub = emptyBinding.stub;
                        if (stub != null) {
                            View inflatedView = stub.inflate();
                            if (inflatedView != null) {
                                RecyclerSectionBinding inflatedBinding = null;
                                // missingId is advanced before each lookup, so the throw below
                                // names the first child that was not found. For example, if
                                // importingCity and myCity are found but rvList is not, it reports
                                // R.id.rvList.
                                int missingId = R.id.importingCity;
                                AppCompatTextView importingCity = (AppCompatTextView) inflatedView.findViewById(R.id.importingCity);
                                if (importingCity != null) {
                                    missingId = R.id.myCity;
                                    LinearLayoutCompat myCity = (LinearLayoutCompat) inflatedView.findViewById(R.id.myCity);
                                    if (myCity != null) {
                                        missingId = R.id.rvList;
                                        RecyclerView rvList = (RecyclerView) inflatedView.findViewById(R.id.rvList);
                                        if (rvList != null) {
                                            missingId = R.id.tv_title;
                                            AppCompatTextView labThisLocalArea = (AppCompatTextView) inflatedView.findViewById(R.id.tv_title);
                                            if (labThisLocalArea != null) {
                                                missingId = R.id.view_bg;
                                                View viewBg = inflatedView.findViewById(R.id.view_bg);
                                                if (viewBg != null) {
                                                    inflatedBinding = new RecyclerSectionBinding((ConstraintLayout) inflatedView,
                                                            importingCity, myCity, rvList, labThisLocalArea, viewBg);
                                                    controller1.binding = inflatedBinding;
                                                    if (inflatedBinding != null) {
                                                        ViewGroup root = inflatedBinding.emptyContainer;
                                                        if (root != null) {
                                                            // The tap on the empty-section container starts the
                                                            // location permission flow.
                                                            root.setOnClickListener(onClick);
                                                        }
                                                    }
                                                    RecyclerSectionBinding b2 = controller1.binding;
                                                    TextView tv;
                                                    if (b2 != null) {
                                                        tv = b2.titleText;
                                                        if (tv != null) {
                                                            // The title text acts as a link to search.
                                                            tv.setOnClickListener(onSearch);
                                                        }
                                                    }
                                                    SpannableString spannableText = new SpannableString(controller1.binding != null && controller1.binding.titleText != null ? controller1.binding.titleText.getText() : null);
                                                    RecyclerSectionBinding b3 = controller1.binding;
                                                    if (b3 != null) {
                                                        AppCompatTextView titleTextView = b3.titleText;
                                                        if (titleTextView != null) {
                                                            CharSequence textValue = titleTextView.getText();
                                                            if (textValue != null) {
                                                                int length = textValue.length();
                                                                int flags = 0;
                                                                // Underlines the full title. For an 11-character
                                                                // title, the span covers 0 to 11 with no span flags.
                                                                spannableText.setSpan(new UnderlineSpan(), 0, length, flags);
                                                            }
                                                        }
                                                    }
                                                    RecyclerSectionBinding recyclerViewBinding = controller1.binding;
                                                    tv = null;
                                                    if (recyclerViewBinding != null) {
                                                        tv = recyclerViewBinding.titleText;
                                                    }
                                                    if (tv != null) {
                                                        tv.setText(spannableText);
                                                    }
                                                    Context ctx = controller1.context;
                                                    int spanCount = 2;
                                                    int orientation = RecyclerView.VERTICAL;
                                                    boolean reverseLayout = false;
                                                    // A two-column vertical grid. The custom span-size
                                                    // lookup decides how many of the 2 columns each item
                                                    // fills.
                                                    GridLayoutManager manager = new GridLayoutManager(ctx, spanCount, orientation, reverseLayout);
                                                    WeatherCardBinder.WeatherSpanSizeLookup spanSizeLookup = new WeatherCardBinder.WeatherSpanSizeLookup();
                                                    manager.setSpanSizeLookup(spanSizeLookup);
                                                    RecyclerSectionBinding recyclerSectionBinding = controller1.binding;
                                                    if (recyclerSectionBinding != null) {
                                                        RecyclerView recyclerView = recyclerSectionBinding.recyclerView;
                                                        if (recyclerView != null) {
                                                            // Removes the RecyclerView's default item
                                                            // animations.
                                                            recyclerView.setItemAnimator(null);
                                                        }
                                                        RecyclerSectionBinding recyclerSectionBinding1 = controller1.binding;
                                                        recyclerView = null;
                                                        if (recyclerSectionBinding1 != null) {
                                                            recyclerView = recyclerSectionBinding1.recyclerView;
                                                            if (recyclerView != null) {
                                                                recyclerView.setLayoutManager(manager);
                                                            }
                                                        }
                                                        RecyclerSectionBinding recyclerViewBinding1 = controller1.binding;
                                                        recyclerView = null;
                                                        if (recyclerViewBinding1 != null) {
                                                            recyclerView = recyclerViewBinding1.recyclerView;
                                                            if (recyclerView != null) {
                                                                Context parentContext = controller1.context;
                                                                WeatherInfo[] weatherArray = controller1.items;
                                                                Function2<Integer, WeatherInfo, Unit> onItemClick = controller1.onItemClick;
                                                                // The adapter gets the binder's own items array and
                                                                // click callback, so card taps end in the callback
                                                                // built in onCreateView.
                                                                recyclerView.setAdapter(new WeatherAdapter(parentContext, weatherArray, onItemClick));
                                                            }
                                                        }
                                                    }
                                                    // Leaves the labelled block on success, which skips
                                                    // the missing-view throw that follows.
                                                    break setup;
                                                }
                                            }
                                        }
                                    }
                                }
                                String resourceName = inflatedView.getResources().getResourceName(missingId);
                                throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
                            }
                        }
                    }
                }
            }

            if (getActivity() != null) {
                FragmentActivity current = getActivity();
                if (current != null) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(current);
                    if (lifecycleScope != null) {
                        // Started in the activity's lifecycle scope, not the fragment's, so the
                        // coroutine is tied to the host activity's lifecycle. It runs on every
                        // refresh that finds the list empty.
                        BuildersKt.launch(
                                lifecycleScope,
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new CityWeatherLoader(this, null));
                    }
                }
            }

            WeatherCardBinder controller2 = listController;
            if (controller2 != null) {
                FrameStubBinding binding2 = controller2.dataSource;
                FrameLayout wrapper2 = null;


                if (binding2 != null) {
                    wrapper2 = binding2.contentLayout;
                }

                if (wrapper2 != null) {
                    // The drawable is loaded through the application-level context held by
                    // AdLoader2, which does not depend on this fragment being attached.
                    Context context = AdLoader2.INSTANCE.contextHolder.getAppContext();
                    Drawable drawable = ContextCompat.getDrawable(context,
                            R.drawable.bg_add_city_a);
                    wrapper2.setBackground(drawable);
                }
            }
        }

        WeatherCardBinder controller3 = listController;
        if (controller3 != null) {
            RecyclerSectionBinding section = controller3.binding;
            View contentView = null;
            if (section != null) {
                contentView = section.contentView;
            }
            if (contentView != null) {
                // Uses the earlier snapshot: VISIBLE when the list was empty and GONE otherwise.
                // If the section was never inflated, nothing is toggled.
                contentView.setVisibility(!isEmpty.get() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * A static helper that callbacks use to reach the fragment's WeatherViewModel.
     */
    public static final WeatherViewModel cityModelOf(final AddCityFragment fragment) {
        return fragment.getCityModel();
    }

    /**
     * Has effect only when the host is a MainActivity. true shows its firstFrame overlay and
     * schedules a callback; false calls hideBanner on that activity.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            Activity activity1 = getActivity();
            MainActivity mainActivity = (activity1 instanceof MainActivity) ? (MainActivity) activity1 : null;

            if (mainActivity != null) {
                FrameLayout frameLayout = null;
                if (mainActivity.binding != null) {
                    LoadingPageBinding cBinding = mainActivity.binding.contentBinding;
                    if (cBinding != null)
                        frameLayout = cBinding.firstFrame;
                }
                if (frameLayout != null)
                    frameLayout.setVisibility(View.VISIBLE);

                // A new lambda is made on each call. It is removed from the handler before being
                // posted to run after 15000 ms (15 seconds).
                Runnable runnable = () -> MainActivity.onLocationPermission(mainActivity);
                NotifyExecutors.handler.removeCallbacks(runnable);
                NotifyExecutors.handler.postDelayed(runnable, 15000L);
            }
        } else {
            Activity activity = getActivity();
            MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
            if (mainActivity != null) {
                mainActivity.hideBanner();
            }
        }
    }

    public static final void onCityListChanged(AddCityFragment fragment, SavedCity city) {
        fragment.refreshEmptyState();
    }

    /**
     * Handles the fine-location request result. A grant resolves the current city through the
     * model, and a denial goes straight to SearchActivity.
     */
    public static final void onPermissionResult(AddCityFragment fragment, Boolean isGranted) {
        AnalyticsEventsKt.sendActionEvent(
                XorCipher.xorDecode(new byte[]{}, new byte[]{}), String.valueOf(isGranted), null, null, null, null, null, null, null, 508);
        if (isGranted) {
            // Shows the loading overlay before the lookup, and the callback below turns it off
            // whichever way the lookup ends.
            fragment.setLoading(true);
            fragment.getCityModel().requestCurrentLocation(fragment.requireContext(), (city, value, currentCity) -> {
                // The callback's second and third arguments are stored here and later joined as
                // "city,region" for the analytics event below.
                fragment.cityName = value;
                fragment.regionName = currentCity;
                fragment.setLoading(false);
                // A null city means no location could be turned into a city, so the user gets a
                // short toast and is sent to search as a fallback.
                if (city == null) {
                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
                    ToastUtils.showShort(R.string.failed_location);
                    SearchActivity.Companion.launch(fragment.getActivity());
                } else {
                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            null,
                            null,
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            null, null, null, null, null, 502);
                    fragment.getCityModel().addRecentCity(city);
                }
                // Sent after both branches. The localized name is null when the lookup failed, and
                // the count is read after any addRecentCity call.
                AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        city == null ? null : city.getLocalizedName(), XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, fragment.cityName + "," + fragment.regionName, String.valueOf(fragment.getCityModel().getRecentCities().size()), null, 312);
                return Unit.INSTANCE;
            });
        } else {
            SearchActivity.Companion.launch(fragment.getActivity());
        }
    }


    public static final void onLocationButtonClick(AddCityFragment fragment, View view) {

        // Called before the request launches. The permission result comes back later through
        // onPermissionResult.
        App.onPermissionRequested();
        ActivityResultLauncher<String> launcher = fragment.permissionLauncher;
        if (launcher != null) {
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }


        AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                4194302);
    }

    public static final void onSearchButtonClick(AddCityFragment fragment, View view) {
        AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                4194302);
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        SearchActivity.Companion.launch(fragment.requireActivity());
    }
}
