/*
 * Shows the weather page for one city. onCreate reads the City from the fragment arguments,
 * onCreateView builds the view binding and a fragment-scoped ForecastViewModel, and onViewCreated
 * creates the card presenters, subscribes to the view model's LiveData streams and starts the
 * first load. The response arrives in parts, one per stream; each observer passes its part to
 * mergeForecast, which copies the non-null sections into the single forecast object kept on the
 * fragment, and then redraws cards from that merged object rather than from the part. The merged
 * object is also placed in LifeIndexes.forecastCache under the city key, and onDestroy removes
 * that entry together with the index and alert cache entries for the same key. Pull-to-refresh,
 * being shown again and resuming after more than five minutes reload through
 * ForecastViewModel.loadForecast, while a local broadcast receiver keeps the city's geo position
 * in step with changes broadcast elsewhere.
 */
package app.weather.ui2;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewGroupKt;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import career.support.utils.VMStore;

import com.evtetor.weather.App;
import com.evtetor.weather.MainActivity;
import com.evtetor.weather.R;
import com.evtetor.weather.chart.HourlyActivity;
import com.evtetor.weather.customview.NestedScrollableHost;
import com.evtetor.weather.home.A2TodayTomorrow;
import com.evtetor.weather.home.HomeHeadInfo;
import com.evtetor.weather.home.SunView;
import com.evtetor.weather.home.view.HomeRecyclerView;
import com.evtetor.weather.view.ViewPager2Container;
import com.google.gson.Gson;
import com.evbevio.news.NewsActivity;
import com.evbevio.news.NewsWebViewActivity;
import com.evbevio.news.model.NewsItem;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.AlertWeather;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CountryAlert;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.DayInfo;
import com.telvivo.weather.model.ExtraInfo;
import com.telvivo.weather.model.Index;
import com.telvivo.weather.model.Measurement;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseDailyIndex;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.SunInfo;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TwelveHoursWeather;
import com.telvivo.weather.model.WeatherForecast;
import com.telvivo.weather.model.WindInfo;

import app.analytics.ConfigBridge;
import app.common.util.AppUtils;
import app.feedback.FeedbackPrefs;
import app.hook.message.ConstantsHolder;
import com.blankj.utilcode.util.GsonUtils;
import app.lifeservice.detail.IndexPagerController;
import app.lifeservice.detail.LifeIndexes;
import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;
import app.listeners.MmkvHolder;
import app.listeners.StickyLiveData;
import app.listeners.VMStoreRegistry;
import app.notify.NotificationGuide;
import app.startup.AnalyticsEventsKt;
import app.ui.base.BaseFragment;
import app.ui.base.DialogFlags;
import app.ui.binding3.CardBinding;
import app.ui.binding3.ForecastPagerBinding;
import app.ui.binding3.ForecastPanelBinding;
import app.ui.binding3.HomeFragmentBinding;
import app.ui.binding3.HomeHeaderBinding;
import app.ui.binding3.HourlyPanelBinding;
import app.ui.binding3.MetricItemBinding;
import app.ui.binding3.PagerScreenBinding;
import app.ui.binding3.PanelViews;
import app.weather.ForecastCache;
import app.weather.NotifyResultJob;
import app.weather.ForecastRepository;
import app.weather.SavedCityStore;
import app.weather.Request;
import app.weather.UnitSettings;
import app.weather.WeatherMappingKt;
import app.weather.adapter.NewsAdapter;
import app.weather.city.CityEntry;
import app.weather.city.SavedCity;
import app.weather.ui.XorCipher;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The static on* methods take the fragment as their first argument and are the bodies of the
 * lambdas registered in onViewCreated. They read and write the public fields below, so those
 * fields are the state shared between the LiveData observers, the scroll listener and the
 * lifecycle callbacks. Work on the page views starts from a null-checked copy of binding and
 * descends one sub-binding at a time, so a callback that runs without a view, or with a card
 * absent from the binding, writes nothing for that card.
 */
public final class TodayFragment extends BaseFragment {
    /**
     * Wall-clock time in milliseconds of the last current-conditions emission, written by
     * onForecastLoaded even when the emitted value is null. onResume reloads when more than 300000
     * ms have passed since this time; while the field still holds 0, that comparison is true, so a
     * resume that comes before the first emission also requests a load.
     */
    public long lastUpdateTime;
    /**
     * Fragment-scoped ForecastViewModel created at the end of onCreateView. Its LiveData fields
     * feed the static observers and loadForecast is called on it for refreshes. It stays null when
     * onCreateView throws before reaching that point, which is why every caller checks it first.
     */
    public ForecastViewModel viewModel;
    /**
     * Set only after onCreateView has found every required view; it holds the root layout and one
     * sub-binding per card. Readers copy it into a local and check for null before reaching into a
     * card, and several methods reload it again for each card rather than keeping one local.
     */
    public HomeFragmentBinding binding;
    /**
     * City parsed from the JSON argument in onCreate; null when the argument is absent or cannot
     * be parsed. Its key names the cache entry written by mergeForecast and cleared by onDestroy,
     * is handed to the index pager (as an empty string when null) and to the hourly screen, and
     * the whole City is passed to loadForecast and to the header and card setters.
     */
    public City city;
    /**
     * Aggregate response assembled by mergeForecast from the separately loaded parts. The
     * card-drawing code reads this object and not the part just received, so a redraw can show
     * sections that arrived in earlier emissions from other streams, and a null emission still
     * redraws from what is already here.
     */
    public ResponseWeatherForecast forecast;
    /**
     * Last value seen on dailyIndexLiveData, null included. The index pager needs both this value
     * and the daily forecast section; whichever of onDailyIndexChanged and onForecastDetailsLoaded
     * runs when both are present pushes the pair to the pager, so the arrival order of the two
     * streams does not matter.
     */
    public ResponseDailyIndex dailyIndex;
    /**
     * Presenter for the hourly list in detailPanel, created in onViewCreated only when that
     * sub-binding exists. onForecastLoaded, onCurrentForecastReceived and onAlertForecastLoaded
     * hand it the merged forecast after their merge.
     */
    public HourlyWeatherPresenter hourlyHelper;
    /**
     * Controller for hourlyPanel, built only when the fragment has an activity and that
     * sub-binding exists, otherwise null. It receives the city and merged forecast from
     * onForecastLoaded and onForecastDetailsLoaded, and its list adapter is refreshed by the
     * time-unit observer set up in onViewCreated.
     */
    public CityWidgetController dailyHelper;
    /**
     * Presenter for the six-item grid in tipPanel. onForecastLoaded writes humidity, UV index,
     * visibility and feels-like values through its bindings and attaches the item click handlers.
     */
    public DetailGridPresenter currentConditionsHelper;
    /**
     * Sun card presenter over radarPanel. onForecastDetailsLoaded uses its isValidTime checks, its
     * binding views and its lifecycle owner to draw rise and set times, daylight length and the
     * sun angle.
     */
    public CardValidator sunHelper;
    /**
     * IndexPagerController over dailyPanel, created in onViewCreated only when the config value
     * for ConstantsHolder.lifeIndexKey is 1. When it is null the setData calls in the two index
     * handlers are skipped, and onDestroy has no page listener to unregister.
     */
    public IndexPagerController newsHelper;
    /**
     * Auto-scroll task for the news pager, created and posted with a 3000 ms delay by the first
     * non-empty news emission. The null check in onNewsLoaded keeps later emissions from posting a
     * second task, and onDestroy removes it from mainHandler.
     */
    public Runnable autoScrollRunnable;
    /**
     * Position of the news page last selected, written by the page-change callback that
     * onNewsLoaded registers on the news pager.
     */
    public int newsPageIndex;
    /**
     * Endless scale animation on adContainer, stored by startPulseAnimation so that onDestroy can
     * strip its listeners and cancel it.
     */
    public ValueAnimator pulseAnimator;
    /**
     * Handler bound to the main looper; the news auto-scroll task is posted through it, so that
     * task runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gate for the one-off news load in onResume. It is cleared only after the load has been
     * launched for a city that heads the recent list, so a page for another city keeps checking on
     * each resume.
     */
    public boolean needCheckCity = true;
    /**
     * Resolves WeatherViewModel from the shared VMStore found in the constructor; getViewModel
     * forces it on first use. Unlike viewModel, this instance lives in a store looked up by key,
     * so fragments using the same key see the same top-bar and bottom-reached state.
     */
    public final Lazy lazyViewModel;
    /**
     * Local broadcast receiver built in the constructor, registered at the end of onViewCreated
     * and unregistered in onDestroy.
     */
    public final BroadcastReceiver cityChangeReceiver;

    /**
     * Looks up the VMStore kept under a fixed key in VMStoreRegistry.stores, creating and storing
     * one when the key has no entry, so that fragments constructed with the same key resolve
     * WeatherViewModel from one shared ViewModelStore. The fragment is then registered with that
     * store. The ViewModelLazy does nothing until getViewModel is called; NewInstanceFactory then
     * builds WeatherViewModel through its public no-argument constructor.
     */
    public TodayFragment() {
        String storeKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        VMStore store;
        // Presence is checked with keySet().contains and the value fetched with a separate get; a
        // new store is created and put only when the key has no entry yet.
        if (VMStoreRegistry.stores.keySet().contains(storeKey)) {
            store = (VMStore) VMStoreRegistry.stores.get(storeKey);
        } else {
            store = new VMStore();
            VMStoreRegistry.stores.put(storeKey, store);
        }
        store.register(this);
        // Final copy of the chosen store so the supplier lambda below can capture it.
        final VMStore viewModelStore = store;
        this.lazyViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WeatherViewModel.class),
                () -> viewModelStore.getViewModelStore(), () -> new ViewModelProvider.NewInstanceFactory());
        // Acts only on the expected action and only while this fragment already has a city. When
        // the broadcast carries a City with the same key and a non-null geo position, that
        // position is copied into the fragment's own City object in place; other fields of the
        // received City are ignored and no reload is started.
        this.cityChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                City receivedCity = null;
                String action;
                if (intent == null) {
                    action = null;
                } else {
                    action = intent.getAction();
                }
                // A null intent gives a null action and is ignored. The hashCode comparison is a
                // cheap first filter; the equals call against the decoded action name is what
                // decides.
                if (action != null && action.hashCode() == -933254493 && action.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    City currentCity = TodayFragment.this.city;
                    if (currentCity != null) {
                        Serializable serializableExtra = intent.getSerializableExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                        // instanceof rejects both an absent extra and an extra of another type,
                        // leaving receivedCity null so the key comparison below is skipped.
                        if (serializableExtra instanceof City) {
                            receivedCity = (City) serializableExtra;
                        }
                        // take over the updated position when the same city was changed elsewhere
                        if (receivedCity != null && Intrinsics.areEqual(receivedCity.getKey(), currentCity.getKey()) && receivedCity.getGeoPosition() != null) {
                            currentCity.setGeoPosition(receivedCity.getGeoPosition());
                        }
                    }
                }
            }
        };
    }

    /**
     * Observer of the temperature unit LiveData. It only asks the header to redraw its values in
     * the new unit; the grid, rain and visibility values bind their own unit observers when they
     * are filled, so they are not touched here.
     */
    public static final void onUnitChanged(TodayFragment fragment, CityEntry entry) {
        HomeFragmentBinding binding = fragment.binding;
        if (binding != null) {
            HomeHeadInfo headInfo = binding.headInfo;
            if (headInfo != null) {
                headInfo.refreshUnit();
            }
        }
    }

    /**
     * Stores the emitted index, null included, then forwards it to the index pager when the merged
     * forecast already has a daily section and the pager exists. When the daily section comes
     * later, onForecastDetailsLoaded performs the same forwarding with this stored value.
     */
    public static final void onDailyIndexChanged(TodayFragment fragment, ResponseDailyIndex index) {
        fragment.dailyIndex = index;
        if (index != null) {
            ResponseWeatherForecast forecast = fragment.forecast;
            if ((forecast == null ? null : forecast.getDaily()) != null) {
                IndexPagerController helper = fragment.newsHelper;
                if (helper != null) {
                    City city = fragment.city;
                    // A null city or a null key becomes the empty string, so the pager still
                    // receives data.
                    String key = "";
                    if (city != null) {
                        String cityKey = city.getKey();
                        if (cityKey != null) {
                            key = cityKey;
                        }
                    }
                    helper.setData(key, fragment.forecast, index);
                }
            }
        }
    }

    /**
     * Observer of currentLiveData. It stamps lastUpdateTime, merges the part, then redraws from
     * the merged forecast the header, the hourly list, the six-item grid, the wind value, the
     * today/tomorrow card and the hourly panel controller, stops the refresh spinner and recolors
     * the header divider. When this emission itself carries current conditions it may also show
     * the notification guide and it shows the top bar. A null emission still runs the redraws with
     * earlier merged data and still stops the spinner.
     */
    public static final void onForecastLoaded(TodayFragment fragment, ResponseWeatherForecast forecast) {
        fragment.lastUpdateTime = System.currentTimeMillis();
        if (forecast != null) {
            fragment.mergeForecast(XorCipher.xorDecode(new byte[]{}, new byte[]{}), forecast);
        }
        HomeFragmentBinding binding = fragment.binding;
        if (binding != null) {
            HomeHeadInfo headInfo = binding.headInfo;
            if (headInfo != null) {
                headInfo.setData(fragment.getViewLifecycleOwner(), fragment.forecast, fragment.city);
            }
        }
        HourlyWeatherPresenter hourlyHelper = fragment.hourlyHelper;
        if (hourlyHelper != null) {
            hourlyHelper.setForecast(fragment.forecast);
        }
        DetailGridPresenter presenter = fragment.currentConditionsHelper;
        // Each metric below reads the first CurrentWeatherInfo of the merged forecast afresh; a
        // write is skipped wherever the grid sub-binding, the item binding or its text view is
        // absent.
        if (presenter != null) {
            ResponseWeatherForecast merged = fragment.forecast;
            GridViews humidityGrid = presenter.getGridViews();
            String uvText = "";
            List<CurrentWeatherInfo> current;
            CurrentWeatherInfo info;
            Object relativeHumidity;
            // Any null link in the chain falls back to an empty value, so the text becomes the
            // percent sign alone. Example: relativeHumidity 65 gives "65%", while a merged
            // forecast without a current list gives "%".
            if (merged == null || (current = merged.getCurrent()) == null || (info = AppGlobals.firstOrNull(current)) == null
                    || (relativeHumidity = info.getRelativeHumidity()) == null) {
                relativeHumidity = "";
            }
            String humidityText = relativeHumidity + "%";
            // Humidity and UV text views are reached through getGridViews().binding, while the
            // visibility, feels-like and click wiring below use presenter.binding directly.
            ForecastPanelBinding humidityPanel = humidityGrid.binding;
            MetricItemBinding humidityItem;
            TextView humidityView;
            if (humidityPanel != null && (humidityItem = humidityPanel.humidity) != null) {
                humidityView = humidityItem.valueText;
            } else {
                humidityView = null;
            }
            if (humidityView != null) {
                humidityView.setText(humidityText);
            }
            // The UV text stays the empty string unless the first current entry carries a UV index
            // text, so an older value is cleared rather than kept.
            GridViews uvGrid = presenter.getGridViews();
            if (merged != null) {
                List<CurrentWeatherInfo> currentList = merged.getCurrent();
                if (currentList != null) {
                    CurrentWeatherInfo currentInfo = AppGlobals.firstOrNull(currentList);
                    if (currentInfo != null) {
                        String uvIndexText = currentInfo.getUvIndexText();
                        if (uvIndexText != null) {
                            uvText = uvIndexText;
                        }
                    }
                }
            }
            ForecastPanelBinding uvPanel = uvGrid.binding;
            MetricItemBinding uvItem;
            TextView uvView;
            if (uvPanel != null && (uvItem = uvPanel.uvIndex) != null) {
                uvView = uvItem.valueText;
            } else {
                uvView = null;
            }
            if (uvView != null) {
                uvView.setText(uvText);
            }
            List<CurrentWeatherInfo> visibilityList;
            CurrentWeatherInfo visibilityInfo;
            Measurement visibility;
            if (merged != null && (visibilityList = merged.getCurrent()) != null && (visibilityInfo = AppGlobals.firstOrNull(visibilityList)) != null) {
                visibility = visibilityInfo.getVisibility();
            } else {
                visibility = null;
            }
            // Visibility is written once, formatted with the distance unit set now and followed by
            // that unit's name, then a lifecycle observer on the presenter's owner and a
            // distanceUnit observer are added so the text is reformatted from the same Measurement
            // when the unit changes.
            if (visibility != null) {
                ForecastPanelBinding panel = presenter.binding;
                if (panel != null) {
                    MetricItemBinding visibilityItem = panel.visibility;
                    if (visibilityItem != null) {
                        TextView valueText = visibilityItem.valueText;
                        if (valueText != null) {
                            UnitSettings unitSettings = UnitSettings.instance;
                            LifecycleOwner owner = presenter.owner;
                            String visibilityText = unitSettings.formatDistance(visibility);
                            CityEntry unit = UnitSettings.distanceUnit.getValue();
                            valueText.setText(Intrinsics.stringPlus(visibilityText, unit == null ? null : unit.name));
                            owner.getLifecycle()
                                    .addObserver((LifecycleEventObserver) (source, event) -> UnitSettings.onDistanceOwnerEvent(owner, source, event));
                            // Local copy captured by the unit observer; it holds the value from
                            // this emission.
                            Measurement measurement = visibility;
                            UnitSettings.distanceUnit.observe(owner, newUnit -> UnitSettings.onDistanceUnitChanged(valueText, measurement, newUnit));
                        }
                    }
                }
            }
            List<CurrentWeatherInfo> feelsList;
            CurrentWeatherInfo feelsInfo;
            Temperature realFeelTemperature;
            if (merged != null && (feelsList = merged.getCurrent()) != null && (feelsInfo = AppGlobals.firstOrNull(feelsList)) != null) {
                realFeelTemperature = feelsInfo.getRealFeelTemperature();
            } else {
                realFeelTemperature = null;
            }
            // Feels-like is handed to UnitSettings.bindTemperature with the presenter's lifecycle
            // owner instead of being formatted here.
            if (realFeelTemperature != null) {
                ForecastPanelBinding panel = presenter.binding;
                if (panel != null) {
                    MetricItemBinding feelsItem = panel.feelsLike;
                    if (feelsItem != null) {
                        TextView valueText = feelsItem.valueText;
                        if (valueText != null) {
                            UnitSettings.instance.bindTemperature(valueText, presenter.owner, realFeelTemperature);
                        }
                    }
                }
            }
            // Click handlers for wind, precipitation, humidity and UV are set on each emission;
            // setOnClickListener replaces a view's previous listener, so repeated emissions leave
            // one handler per item, each calling the matching static DetailGridPresenter method.
            ForecastPanelBinding windPanel = presenter.binding;
            if (windPanel != null) {
                MetricItemBinding windItem = windPanel.wind;
                if (windItem != null) {
                    ViewGroup itemLayout = windItem.itemLayout;
                    if (itemLayout != null) {
                        itemLayout.setOnClickListener(clicked -> DetailGridPresenter.onWindClick(presenter, clicked));
                    }
                }
            }
            ForecastPanelBinding precipitationPanel = presenter.binding;
            if (precipitationPanel != null) {
                MetricItemBinding precipitationItem = precipitationPanel.precipitation;
                if (precipitationItem != null) {
                    ViewGroup itemLayout = precipitationItem.itemLayout;
                    if (itemLayout != null) {
                        itemLayout.setOnClickListener(clicked -> DetailGridPresenter.onPrecipitationClick(presenter, clicked));
                    }
                }
            }
            ForecastPanelBinding humidityClickPanel = presenter.binding;
            if (humidityClickPanel != null) {
                MetricItemBinding humidityClickItem = humidityClickPanel.humidity;
                if (humidityClickItem != null) {
                    ViewGroup itemLayout = humidityClickItem.itemLayout;
                    if (itemLayout != null) {
                        itemLayout.setOnClickListener(clicked -> DetailGridPresenter.onHumidityClick(presenter, clicked));
                    }
                }
            }
            ForecastPanelBinding uvClickPanel = presenter.binding;
            if (uvClickPanel != null) {
                MetricItemBinding uvClickItem = uvClickPanel.uvIndex;
                if (uvClickItem != null) {
                    ViewGroup itemLayout = uvClickItem.itemLayout;
                    if (itemLayout != null) {
                        itemLayout.setOnClickListener(clicked -> DetailGridPresenter.onUvIndexClick(presenter, clicked));
                    }
                }
            }
        }
        // Wind is read from the merged forecast through getWind and bound on the page's own
        // tipPanel with the view lifecycle owner; this sits outside the presenter block, so it
        // runs even when no grid presenter exists.
        WindInfo windInfo = WeatherMappingKt.getWind(fragment.forecast);
        HomeFragmentBinding windBinding = fragment.binding;
        if (windBinding != null) {
            ForecastPanelBinding tipPanel = windBinding.tipPanel;
            if (tipPanel != null) {
                MetricItemBinding windItem = tipPanel.wind;
                if (windItem != null) {
                    TextView valueText = windItem.valueText;
                    if (valueText != null) {
                        UnitSettings.instance.bindWind(valueText, fragment.getViewLifecycleOwner(), windInfo);
                    }
                }
            }
        }
        // The today/tomorrow card and the hourly panel controller are given the full merged
        // forecast and the city, and pick their own sections from it.
        HomeFragmentBinding tomorrowBinding = fragment.binding;
        if (tomorrowBinding != null) {
            A2TodayTomorrow todayTomorrow = tomorrowBinding.a2TodayTomorrow;
            if (todayTomorrow != null) {
                todayTomorrow.setData(fragment.getViewLifecycleOwner(), fragment.forecast, fragment.city);
            }
        }
        CityWidgetController dailyHelper = fragment.dailyHelper;
        if (dailyHelper != null) {
            dailyHelper.setData(fragment.city, fragment.forecast);
        }
        // Turns off the spinner switched on in onViewCreated or by a pull. This is the one place
        // in the class that turns it off, so the spinner stops only when currentLiveData emits.
        HomeFragmentBinding refreshBinding = fragment.binding;
        SwipeRefreshLayout refreshLayout;
        if (refreshBinding == null) {
            refreshLayout = null;
        } else {
            refreshLayout = refreshBinding.refreshLayout;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        fragment.updateHeaderBackground();
        // The guide logic runs only when this emission carries current conditions. While the guide
        // is not completed, it is offered at most three times, only with notifications disabled,
        // and the time since the last showing must be at least 24 hours before the second showing
        // and 48 hours before the third. The first showing waits for nothing, since the stored
        // time defaults to 0. Example: two showings so far, the last 30 hours ago: 108000 s / 60 /
        // 60 = 30, below 48, so nothing is shown.
        if (forecast != null && forecast.getCurrent() != null) {
            if (!NotificationGuide.isCompleted()) {
                App.getInstance();
                String countKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                int shownCount = MmkvHolder.store.getInt(countKey, 0);
                if (shownCount < 3) {
                    String timeKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    long lastShownTime = MmkvHolder.store.getLong(timeKey, 0L);
                    int intervalHours = shownCount == 2 ? 48 : 24;
                    // Integer division floors at each step, so 47 hours and 59 minutes counts as
                    // 47 hours.
                    long elapsedSeconds = (System.currentTimeMillis() - lastShownTime) / 1000;
                    long sixty = 60;
                    if (elapsedSeconds / sixty / sixty >= intervalHours
                            && !NotificationManagerCompat.from(AppUtils.getContext()).areNotificationsEnabled()) {
                        String readCountKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                        int count = MmkvHolder.store.getInt(readCountKey, 0);
                        String writeCountKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                        // The counter and the time are written before the dialog is shown, so a
                        // showing that throws still uses up one of the three chances.
                        int newCount = count + 1;
                        MmkvHolder.store.putInt(writeCountKey, newCount);
                        String writeTimeKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                        long currentTimeMillis = System.currentTimeMillis();
                        MmkvHolder.store.putLong(writeTimeKey, currentTimeMillis);
                        // The dialog is marked with the TODAY scene and a show event is sent
                        // before it appears.
                        NotificationGuideDialog dialog = new NotificationGuideDialog();
                        dialog.scene = GuideScene.TODAY;
                        AnalyticsEventsKt.sendShowEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                                null, null, null, null, null, null, null, null, null, null, null, 4094);
                        // DialogFlags.isShowing is set to true here; nothing in this class sets it
                        // back.
                        DialogFlags.isShowing = true;
                        dialog.show(fragment.getChildFragmentManager(),
                                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                // Once the guide is completed, an analytics event is sent instead, gated by the
                // stored isEnterMain flag, which counts as true when absent.
                if (MmkvHolder.store.getBoolean("isEnterMain", true)) {
                    AnalyticsEventsKt.sendClickEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            null, null, null, null, null, null, null, 508);
                }
            }
            ((StickyLiveData) fragment.getViewModel().topBarVisible.getValue()).setValue(Boolean.TRUE);
        }
    }

    /**
     * Observer of hourlyLiveData: merges the part and hands the merged forecast to the hourly
     * presenter; no other card is redrawn and lastUpdateTime is left alone.
     */
    public static final void onCurrentForecastReceived(TodayFragment fragment, ResponseWeatherForecast forecast) {
        if (forecast != null) {
            fragment.mergeForecast(XorCipher.xorDecode(new byte[]{}, new byte[]{}), forecast);
        }
        HourlyWeatherPresenter hourlyHelper = fragment.hourlyHelper;
        if (hourlyHelper != null) {
            hourlyHelper.setForecast(fragment.forecast);
        }
    }

    /**
     * Observer of dailyLiveData and the widest redraw. It merges the part, forwards the stored
     * daily index when it arrived first, then redraws the header, the precipitation value from
     * today's rain, the today/tomorrow card, the hourly panel controller, the sun card and the
     * air-quality panel, and recolors the divider. Each card reads the merged forecast, so
     * sections merged earlier by other observers also appear here.
     */
    public static final void onForecastDetailsLoaded(TodayFragment fragment, ResponseWeatherForecast forecast) {
        if (forecast != null) {
            fragment.mergeForecast(XorCipher.xorDecode(new byte[]{}, new byte[]{}), forecast);
        }
        ResponseDailyIndex dailyIndex = fragment.dailyIndex;
        // Declared early and filled from sun.getSet() inside the sun card block, which is the only
        // place it is read.
        String setTime = null;
        if (dailyIndex != null) {
            ResponseWeatherForecast merged = fragment.forecast;
            if ((merged == null ? null : merged.getDaily()) != null) {
                IndexPagerController helper = fragment.newsHelper;
                if (helper != null) {
                    City city = fragment.city;
                    String key = "";
                    if (city != null) {
                        String cityKey = city.getKey();
                        if (cityKey != null) {
                            key = cityKey;
                        }
                    }
                    helper.setData(key, fragment.forecast, fragment.dailyIndex);
                }
            }
        }
        HomeFragmentBinding binding = fragment.binding;
        if (binding != null) {
            HomeHeadInfo headInfo = binding.headInfo;
            if (headInfo != null) {
                headInfo.setData(fragment.getViewLifecycleOwner(), fragment.forecast, fragment.city);
            }
        }
        // Precipitation uses the day part of the first daily forecast; without a daily list, a
        // first entry, a day part or a rain value the view is left with its earlier text.
        ResponseWeatherForecast merged = fragment.forecast;
        WeatherForecast daily;
        List<DailyForecast> dailyForecasts;
        if (merged != null && (daily = merged.getDaily()) != null) {
            dailyForecasts = daily.getDailyForecasts();
        } else {
            dailyForecasts = null;
        }
        DailyForecast today;
        if (dailyForecasts == null) {
            today = null;
        } else {
            today = AppGlobals.firstOrNull(dailyForecasts);
        }
        if (today != null) {
            DayInfo day = today.getDay();
            if (day != null) {
                MeasurementValue rain = day.getRain();
                if (rain != null) {
                    HomeFragmentBinding rainBinding = fragment.binding;
                    if (rainBinding != null) {
                        ForecastPanelBinding tipPanel = rainBinding.tipPanel;
                        if (tipPanel != null) {
                            MetricItemBinding precipitationItem = tipPanel.precipitation;
                            if (precipitationItem != null) {
                                TextView valueText = precipitationItem.valueText;
                                if (valueText != null) {
                                    // Same pattern as visibility: format with the rainfall unit
                                    // set now and append its name, then reformat from the captured
                                    // MeasurementValue whenever rainfallUnit changes while the
                                    // view lifecycle observes it.
                                    UnitSettings unitSettings = UnitSettings.instance;
                                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                                    String rainText = unitSettings.formatRainfall(rain);
                                    CityEntry unit = UnitSettings.rainfallUnit.getValue();
                                    valueText.setText(Intrinsics.stringPlus(rainText, unit == null ? null : unit.name));
                                    viewLifecycleOwner.getLifecycle()
                                            .addObserver((LifecycleEventObserver) (source, event) -> UnitSettings.onRainfallOwnerEvent(viewLifecycleOwner,
                                            source, event));
                                    UnitSettings.rainfallUnit.observe(viewLifecycleOwner, newUnit -> UnitSettings.onRainfallUnitChanged(valueText, rain, newUnit));
                                }
                            }
                        }
                    }
                }
            }
        }
        HomeFragmentBinding tomorrowBinding = fragment.binding;
        if (tomorrowBinding != null) {
            A2TodayTomorrow todayTomorrow = tomorrowBinding.a2TodayTomorrow;
            if (todayTomorrow != null) {
                todayTomorrow.setData(fragment.getViewLifecycleOwner(), fragment.forecast, fragment.city);
            }
        }
        CityWidgetController dailyHelper = fragment.dailyHelper;
        if (dailyHelper != null) {
            dailyHelper.setData(fragment.city, fragment.forecast);
        }
        // Sun card: daylight length comes from the epoch fields, while the times and the angle
        // come from the ISO rise and set strings.
        CardValidator sunHelper = fragment.sunHelper;
        if (sunHelper != null) {
            ResponseWeatherForecast sunForecast = fragment.forecast;
            ExtraInfo extra;
            SunInfo sun;
            if (sunForecast != null && (extra = sunForecast.getExtra()) != null) {
                sun = extra.getSun();
            } else {
                sun = null;
            }
            // Absent epochs count as 0. The daylight length is setEpoch minus riseEpoch, in
            // seconds.
            long riseEpoch = 0L;
            Long epochSet;
            long setEpoch;
            if (sun != null && (epochSet = sun.getEpochSet()) != null) {
                setEpoch = epochSet;
            } else {
                setEpoch = 0L;
            }
            if (sun != null) {
                Long epochRise = sun.getEpochRise();
                if (epochRise != null) {
                    riseEpoch = epochRise;
                }
            }
            // Example: rise epoch 1000 and set epoch 41500 give 40500 s, which is 11 whole hours
            // (40500 / 3600) and 900 s left over, shown as 15 minutes.
            long shineSeconds = setEpoch - riseEpoch;
            CardBinding card = sunHelper.binding;
            TextView shineView;
            if (card == null) {
                shineView = null;
            } else {
                shineView = card.shineTime;
            }
            if (shineView != null) {
                long secondsPerHour = 3600;
                long hours = shineSeconds / secondsPerHour;
                long minutes = shineSeconds % secondsPerHour / 60;
                // The decoded format pattern receives the hours and then the minutes, both as long
                // values.
                String shineText = String.format(XorCipher.xorDecode(new byte[]{}, new byte[]{}), hours, minutes);
                shineView.setText(shineText);
            }
            // Rise and set strings are reduced to hour and minute pairs by
            // CalendarUtils.parseOffsetPair and read as the pair's first and second numbers; a
            // null sun passes null.
            Pair rise = CalendarUtils.parseOffsetPair(sun == null ? null : sun.getRise());
            int riseHour = ((Number) rise.getFirst()).intValue();
            int riseMinute = ((Number) rise.getSecond()).intValue();
            Pair set = CalendarUtils.parseOffsetPair(sun == null ? null : sun.getSet());
            int setHour = ((Number) set.getFirst()).intValue();
            int setMinute = ((Number) set.getSecond()).intValue();
            String riseText;
            if (sun == null) {
                riseText = null;
            } else {
                riseText = sun.getRise();
            }
            // The pair for the current time is (-1, -1) when the rise text is empty, when the
            // clock reads at or below the fixed millisecond threshold, or when any parsing step
            // throws.
            long currentTimeMillis = System.currentTimeMillis();
            Pair now;
            if (TextUtils.isEmpty(riseText)) {
                now = new Pair<>(-1, -1);
            } else if (currentTimeMillis <= 1515571200000L) {
                now = new Pair<>(-1, -1);
            } else {
                try {
                    // current local time in the zone of the sunrise timestamp
                    ZoneId zone = ZoneId.of(OffsetDateTime.parse(riseText).getOffset().getId());
                    // ZoneId.of on an offset id gives a fixed-offset zone. Example: a rise string
                    // ending in +02:00 and a clock at 10:15 UTC give the pair (12, 15).
                    Instant instant = Instant.ofEpochMilli(currentTimeMillis);
                    ZonedDateTime zoned = ZonedDateTime.ofInstant(instant, zone);
                    OffsetDateTime nowTime = OffsetDateTime.of(zoned.toLocalDateTime(), zoned.getOffset());
                    now = new Pair<>(nowTime.getHour(), nowTime.getMinute());
                } catch (Throwable e) {
                    // The failure value is created and dropped; only the (-1, -1) fallback takes
                    // effect.
                    ResultKt.createFailure(e);
                    now = new Pair<>(-1, -1);
                }
            }
            int nowHour = ((Number) now.getFirst()).intValue();
            int nowMinute = ((Number) now.getSecond()).intValue();
            String riseTime;
            if (sun == null) {
                riseTime = null;
            } else {
                riseTime = sun.getRise();
            }
            if (sun != null) {
                setTime = sun.getSet();
            }
            // All three pairs must pass sunHelper.isValidTime for the card to show times and a
            // computed angle; otherwise the outer else writes the decoded placeholder text to both
            // time views and sets the angle to 0.
            if (sunHelper.isValidTime(riseHour, riseMinute) && sunHelper.isValidTime(setHour, setMinute) && sunHelper.isValidTime(nowHour, nowMinute)) {
                // With valid pairs but a blank rise or set string, placeholder text replaces the
                // bound times, while the angle below is still computed from the pairs.
                if (riseTime != null && !StringsKt.isBlank(riseTime) && setTime != null && !StringsKt.isBlank(setTime)) {
                    CardBinding riseCard = sunHelper.binding;
                    if (riseCard != null) {
                        TextView sunRiseTime = riseCard.sunRiseTime;
                        if (sunRiseTime != null) {
                            UnitSettings.instance.bindTime(sunRiseTime, sunHelper.owner, riseTime);
                        }
                    }
                    CardBinding setCard = sunHelper.binding;
                    if (setCard != null) {
                        TextView sunSetTime = setCard.sunSetTime;
                        if (sunSetTime != null) {
                            UnitSettings.instance.bindTime(sunSetTime, sunHelper.owner, setTime);
                        }
                    }
                } else {
                    CardBinding riseCard = sunHelper.binding;
                    TextView riseView;
                    if (riseCard == null) {
                        riseView = null;
                    } else {
                        riseView = riseCard.sunRiseTime;
                    }
                    if (riseView != null) {
                        riseView.setText(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                    CardBinding setCard = sunHelper.binding;
                    TextView setView;
                    if (setCard == null) {
                        setView = null;
                    } else {
                        setView = setCard.sunSetTime;
                    }
                    if (setView != null) {
                        setView.setText(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }
                // Times become seconds since midnight. Before sunrise the angle is 0, after sunset
                // 180, and in between it is the elapsed share of daylight times 180. Example: rise
                // 06:00 (21600), set 18:00 (64800), now 12:00 (43200): (43200 - 21600) / 43200 =
                // 0.5, so the angle is 90.
                int riseSeconds = riseMinute * 60 + riseHour * 3600;
                int setSeconds = setMinute * 60 + setHour * 3600;
                int nowSeconds = nowMinute * 60 + nowHour * 3600;
                if (nowSeconds < riseSeconds) {
                    CardBinding angleCard = sunHelper.binding;
                    SunView sunView;
                    if (angleCard == null) {
                        sunView = null;
                    } else {
                        sunView = angleCard.sunView;
                    }
                    if (sunView != null) {
                        sunView.setAngle(0.0F);
                    }
                } else if (nowSeconds > setSeconds) {
                    CardBinding angleCard = sunHelper.binding;
                    SunView sunView;
                    if (angleCard == null) {
                        sunView = null;
                    } else {
                        sunView = angleCard.sunView;
                    }
                    if (sunView != null) {
                        sunView.setAngle(180.0F);
                    }
                } else {
                    // The cast makes this a floating-point division; Math.max(1, ...) keeps the
                    // divisor at least 1 when set and rise are equal.
                    float progress = (float) (nowSeconds - riseSeconds) / Math.max(1, setSeconds - riseSeconds);
                    CardBinding angleCard = sunHelper.binding;
                    SunView sunView;
                    if (angleCard == null) {
                        sunView = null;
                    } else {
                        sunView = angleCard.sunView;
                    }
                    if (sunView != null) {
                        sunView.setAngle(progress * 180);
                    }
                }
            } else {
                CardBinding riseCard = sunHelper.binding;
                TextView riseView;
                if (riseCard == null) {
                    riseView = null;
                } else {
                    riseView = riseCard.sunRiseTime;
                }
                if (riseView != null) {
                    riseView.setText(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                }
                CardBinding setCard = sunHelper.binding;
                TextView setView;
                if (setCard == null) {
                    setView = null;
                } else {
                    setView = setCard.sunSetTime;
                }
                if (setView != null) {
                    setView.setText(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                }
                CardBinding angleCard = sunHelper.binding;
                SunView sunView;
                if (angleCard == null) {
                    sunView = null;
                } else {
                    sunView = angleCard.sunView;
                }
                if (sunView != null) {
                    sunView.setAngle(0.0F);
                }
            }
        }
        // Air quality uses the first AirAndPollen entry. Its value is truncated to an int for both
        // the display and the level lookup; for example 57.8 is shown as "57" and mapped through
        // getAqiLevel(57.0). The category text below is written whenever the entry exists, even
        // without a value.
        ResponseWeatherForecast airForecast = fragment.forecast;
        if (airForecast != null) {
            List<AirAndPollen> airAndPollen = airForecast.getAirAndPollen();
            if (airAndPollen != null) {
                AirAndPollen pollen = AppGlobals.firstOrNull(airAndPollen);
                if (pollen != null) {
                    Number value = pollen.getValue();
                    if (value != null) {
                        int intValue = value.intValue();
                        HomeFragmentBinding valueBinding = fragment.binding;
                        PanelViews valuePanel;
                        TextView valueView;
                        if (valueBinding != null && (valuePanel = valueBinding.alertPanel) != null) {
                            valueView = valuePanel.tvAirQuality;
                        } else {
                            valueView = null;
                        }
                        if (valueView != null) {
                            valueView.setText(String.valueOf(intValue));
                        }
                        double aqi = intValue;
                        int level = WeatherMappingKt.getAqiLevel(aqi);
                        HomeFragmentBinding thumbBinding = fragment.binding;
                        if (thumbBinding != null) {
                            PanelViews thumbPanel = thumbBinding.alertPanel;
                            if (thumbPanel != null) {
                                ImageView ivBg = thumbPanel.anchorImage;
                                if (ivBg != null) {
                                    // The level is handed to an AirQualityLayoutListener
                                    // registered on anchorImage's ViewTreeObserver, which is
                                    // called on a later global layout pass rather than now.
                                    ViewTreeObserver viewTreeObserver = ivBg.getViewTreeObserver();
                                    if (viewTreeObserver != null) {
                                        viewTreeObserver.addOnGlobalLayoutListener(new AirQualityLayoutListener(fragment, level));
                                    }
                                }
                            }
                        }
                        HomeFragmentBinding desBinding = fragment.binding;
                        PanelViews desPanel;
                        TextView desView;
                        if (desBinding != null && (desPanel = desBinding.alertPanel) != null) {
                            desView = desPanel.tvViewDes;
                        } else {
                            desView = null;
                        }
                        // The description string resource is chosen by getAqiDescRes from the same
                        // truncated value.
                        if (desView != null) {
                            desView.setText(fragment.getString(WeatherMappingKt.getAqiDescRes(aqi)));
                        }
                    }
                    HomeFragmentBinding categoryBinding = fragment.binding;
                    PanelViews categoryPanel;
                    TextView categoryView;
                    if (categoryBinding != null && (categoryPanel = categoryBinding.alertPanel) != null) {
                        categoryView = categoryPanel.tvAirQualityDes;
                    } else {
                        categoryView = null;
                    }
                    if (categoryView != null) {
                        categoryView.setText(pollen.getCategory());
                    }
                }
            }
        }
        // The divider is recolored after this merge as well, because this part can bring the extra
        // section whose sun info the color choice reads.
        fragment.updateHeaderBackground();
    }

    /**
     * Registered on alertLiveData in onViewCreated. It only merges, so what it brings shows up the
     * next time another observer redraws.
     */
    public static final void onHistoryForecastLoaded(TodayFragment fragment, ResponseWeatherForecast forecast) {
        if (forecast != null) {
            fragment.mergeForecast(XorCipher.xorDecode(new byte[]{}, new byte[]{}), forecast);
        }
    }

    /**
     * Registered on countryAlertLiveData; it merges the part and redraws nothing.
     */
    public static final void onIndexForecastLoaded(TodayFragment fragment, ResponseWeatherForecast forecast) {
        if (forecast != null) {
            fragment.mergeForecast(XorCipher.xorDecode(new byte[]{}, new byte[]{}), forecast);
        }
    }

    /**
     * Registered on indexLiveData; it merges the part and then refreshes the hourly presenter from
     * the merged forecast.
     */
    public static final void onAlertForecastLoaded(TodayFragment fragment, ResponseWeatherForecast forecast) {
        if (forecast != null) {
            fragment.mergeForecast(XorCipher.xorDecode(new byte[]{}, new byte[]{}), forecast);
        }
        HourlyWeatherPresenter hourlyHelper = fragment.hourlyHelper;
        if (hourlyHelper != null) {
            hourlyHelper.setForecast(fragment.forecast);
        }
    }

    /**
     * Observer of newsLiveData. startTime is the moment onViewCreated registered the observer, so
     * the latency sent in the events counts from view creation. A non-empty list shows the news
     * panel, installs a new adapter, checks the first indicator button, links page changes to the
     * buttons, opens NewsActivity on item click and schedules auto-scroll once. A null or empty
     * list sends only the latency event and leaves the panel's visibility as it was.
     */
    public static final void onNewsLoaded(long startTime, TodayFragment fragment, List list) {
        if (list != null && !list.isEmpty()) {
            AnalyticsEventsKt.sendClickEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null,
                    null, null, null, null, null, null, 510);
            // The elapsed time is sent as an int number of milliseconds.
            AnalyticsEventsKt.sendClickEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null,
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), null,
                    (int) (System.currentTimeMillis() - startTime), null, null, null, 470);
            HomeFragmentBinding binding = fragment.binding;
            RadioButton firstButton = null;
            View newsRoot;
            PagerScreenBinding newsPanel;
            if (binding != null && (newsPanel = binding.newsPanel) != null) {
                newsRoot = newsPanel.root;
            } else {
                newsRoot = null;
            }
            if (newsRoot != null) {
                newsRoot.setVisibility(View.VISIBLE);
            }
            // Without a context the panel is made visible but no adapter, indicator or click
            // handling is set up.
            Context context = fragment.getContext();
            if (context != null) {
                NewsAdapter adapter = new NewsAdapter(context, list);
                HomeFragmentBinding pagerBinding = fragment.binding;
                ViewPager2 newsPager;
                PagerScreenBinding pagerPanel;
                if (pagerBinding != null && (pagerPanel = pagerBinding.newsPanel) != null) {
                    newsPager = pagerPanel.newsPager;
                } else {
                    newsPager = null;
                }
                if (newsPager != null) {
                    newsPager.setAdapter(adapter);
                }
                HomeFragmentBinding radioBinding = fragment.binding;
                View firstChild;
                PagerScreenBinding radioPanel;
                RadioGroup radioGroup;
                if (radioBinding != null && (radioPanel = radioBinding.newsPanel) != null && (radioGroup = radioPanel.radioGroup) != null) {
                    firstChild = ViewGroupKt.get(radioGroup, 0);
                } else {
                    firstChild = null;
                }
                // The instanceof check leaves firstButton null when the first child of the group
                // is not a RadioButton.
                if (firstChild instanceof RadioButton) {
                    firstButton = (RadioButton) firstChild;
                }
                if (firstButton != null) {
                    firstButton.setChecked(true);
                }
                HomeFragmentBinding callbackBinding = fragment.binding;
                if (callbackBinding != null) {
                    PagerScreenBinding callbackPanel = callbackBinding.newsPanel;
                    if (callbackPanel != null) {
                        ViewPager2 pager = callbackPanel.newsPager;
                        if (pager != null) {
                            // A page-change callback is registered on each non-empty emission; it
                            // stores the position and checks the matching indicator button.
                            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                    fragment.newsPageIndex = position;
                                    HomeFragmentBinding pageBinding = fragment.binding;
                                    RadioButton button = null;
                                    PagerScreenBinding pagePanel;
                                    RadioGroup group;
                                    View child;
                                    // the indicator has three dots
                                    if (pageBinding != null && (pagePanel = pageBinding.newsPanel) != null && (group = pagePanel.radioGroup) != null) {
                                        // Example: position 4 gives 4 % 3 = 1, so the second
                                        // button is checked; pages past the third reuse the
                                        // buttons in turn.
                                        child = ViewGroupKt.get(group, position % 3);
                                    } else {
                                        child = null;
                                    }
                                    if (child instanceof RadioButton) {
                                        button = (RadioButton) child;
                                    }
                                    if (button != null) {
                                        button.setChecked(true);
                                    }
                                }
                            });
                        }
                    }
                }
                // The click handler receives the item as an Object and casts it to NewsItem. The
                // context is fetched at click time, so a click on a detached fragment sends
                // nothing and opens nothing.
                adapter.onItemClick = item -> {
                    NewsItem newsItem = (NewsItem) item;
                    Context itemContext = fragment.getContext();
                    if (itemContext != null) {
                        AnalyticsEventsKt.sendClickEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null,
                                510);
                        NewsActivity.start(itemContext, newsItem, NewsWebViewActivity.PageSource.main_news_card);
                    }
                    return Unit.INSTANCE;
                };
                // The null check limits scheduling to the first non-empty list; later lists
                // replace the adapter but reuse the task already posted.
                if (fragment.autoScrollRunnable == null) {
                    NewsAutoScrollRunnable runnable = new NewsAutoScrollRunnable(fragment);
                    fragment.autoScrollRunnable = runnable;
                    fragment.mainHandler.postDelayed(runnable, 3000L);
                }
            }
        } else {
            AnalyticsEventsKt.sendClickEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null,
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), null,
                    (int) (System.currentTimeMillis() - startTime), null, null, null, 470);
        }
    }

    /**
     * Pull-to-refresh handler: reloads the city through the fragment-scoped view model; the
     * spinner the pull shows is stopped by onForecastLoaded.
     */
    public static final void onRefresh(TodayFragment fragment) {
        ForecastViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            ForecastViewModel.loadForecast(viewModel, fragment.city, false, null, 6);
        }
    }

    /**
     * Scroll listener body. contentHeight and visibleHeight are measured only while they hold 0
     * and then reused; bottomReached remembers that the bottom was already reported. The remaining
     * distance is the content height minus the sum of viewport height and scroll offset. Within
     * 150 dp of the end it reports once; it rearms only after the page is scrolled back beyond 200
     * dp, so movement inside the 150 to 200 dp band cannot report twice.
     */
    public static final void onScrollChanged(TodayFragment fragment, Ref.IntRef contentHeight, Ref.IntRef visibleHeight, Ref.BooleanRef bottomReached,
                                             View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The top bar is hidden only while MainActivity.isTodayPage is set and the page is
        // scrolled below its top.
        if (MainActivity.isTodayPage && scrollY > 0) {
            ((StickyLiveData) fragment.getViewModel().topBarVisible.getValue()).setValue(Boolean.FALSE);
        }
        // The first child's measured height is the full content height; once a non-zero value is
        // stored here, later growth of the content is not picked up.
        if (contentHeight.element == 0) {
            HomeFragmentBinding binding = fragment.binding;
            FrameLayout scrollView;
            View childAt;
            Integer height;
            if (binding != null && (scrollView = binding.scrollView) != null && (childAt = scrollView.getChildAt(0)) != null) {
                height = childAt.getMeasuredHeight();
            } else {
                height = null;
            }
            contentHeight.element = height;
        }
        if (visibleHeight.element == 0) {
            HomeFragmentBinding binding = fragment.binding;
            FrameLayout scrollView;
            Integer height;
            if (binding != null && (scrollView = binding.scrollView) != null) {
                height = scrollView.getHeight();
            } else {
                height = null;
            }
            visibleHeight.element = height;
        }
        // Example: content 3000 px, viewport 1800 px and scrollY 1100 px give 3000 - 2900 = 100
        // px; on a density where 150 dp is 300 px this counts as reaching the bottom.
        int remaining = contentHeight.element - (visibleHeight.element + scrollY);
        if (remaining < AppUtils.dp2px(150.0F)) {
            if (bottomReached.element) {
                return;
            }
            bottomReached.element = true;
            String timesKey = FeedbackPrefs.bottomTimesKey;
            String string = MmkvHolder.store.getString(timesKey, "");
            // Each report appends the current time in milliseconds and a comma to the string under
            // FeedbackPrefs.bottomTimesKey, so that string grows by one entry per report;
            // scrolledToBottom on the shared view model is then set to 1.
            String times = new StringBuilder().append(string != null ? string : "").append(System.currentTimeMillis()).append(',').toString();
            MmkvHolder.store.putString(FeedbackPrefs.bottomTimesKey, times);
            ((StickyLiveData) fragment.getViewModel().scrolledToBottom.getValue()).setValue(1);
            String reportedKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            // A separate stored flag limits this analytics event to the first report ever made;
            // the flag is written right after sending.
            if (!MmkvHolder.store.getBoolean(reportedKey, false)) {
                AnalyticsEventsKt.sendClickEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null,
                        null, null, 510);
                String markKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                MmkvHolder.store.putBoolean(markKey, true);
            }
        }
        // Rearms the report once the page is more than 200 dp from the end.
        if (remaining > AppUtils.dp2px(200.0F)) {
            bottomReached.element = false;
        }
    }

    /**
     * Scale pulses from 1.0 to 1.1 and back over 1500 ms and repeats without end, since a repeat
     * count of -1 is ValueAnimator.INFINITE. The animator is stored so onDestroy can cancel it;
     * onViewCreated posts this call so the animation starts after the current UI work.
     */
    public static final void startPulseAnimation(TodayFragment fragment, FrameLayout layout) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 1.1F, 1.0F).setDuration(1500L);
        animator.setRepeatCount(-1);
        animator.addUpdateListener(animation -> applyPulseScale(layout, animation));
        animator.start();
        fragment.pulseAnimator = animator;
    }

    /**
     * Applies the current animated value to both axes so the container scales evenly; at the
     * middle of a cycle the value is 1.1, ten percent larger. A null value throws with a decoded
     * message before the cast is reached.
     */
    public static final void applyPulseScale(FrameLayout layout, ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        float floatValue = (Float) animatedValue;
        layout.setScaleX(floatValue);
        layout.setScaleY(floatValue);
    }

    /**
     * First lets the header redraw its own background, then colors the divider from the weather
     * icon of the first current entry. Example: icon 35 lies in 33 to 37 and goes on to the
     * ForecastRepository.isNightTime check with the merged sun info; icon 7, or a forecast with no
     * current entry, stops early with the cloudy color.
     */
    public final void updateHeaderBackground() {
        HomeFragmentBinding homeFragmentBinding = this.binding;
        if (homeFragmentBinding != null) {
            HomeHeadInfo headInfo = homeFragmentBinding.headInfo;
            if (headInfo != null) {
                headInfo.updateBackground();
            }
        }
        ResponseWeatherForecast responseWeatherForecast = this.forecast;
        SunInfo sun = null;
        List<CurrentWeatherInfo> current;
        CurrentWeatherInfo currentWeatherInfo;
        Integer weatherIcon;
        if (responseWeatherForecast != null && (current = responseWeatherForecast.getCurrent()) != null
                && (currentWeatherInfo = AppGlobals.firstOrNull(current)) != null) {
            weatherIcon = currentWeatherInfo.getWeatherIcon();
        } else {
            weatherIcon = null;
        }
        // icons in these two ranges follow day and night, all others get the cloudy color
        IntRange intRange = new IntRange(1, 6);
        if (!(weatherIcon != null && intRange.contains(weatherIcon.intValue()))) {
            IntRange intRange2 = new IntRange(33, 37);
            if (!(weatherIcon != null && intRange2.contains(weatherIcon.intValue()))) {
                // A null binding or divider returns without a color change.
                HomeFragmentBinding cloudyBinding = this.binding;
                if (cloudyBinding == null) {
                    return;
                }
                View divider = cloudyBinding.divider;
                if (divider == null) {
                    return;
                }
                divider.setBackgroundResource(R.color.color_main_head_cloudy);
                return;
            }
        }
        // sun stays null when the merged forecast has no extra section, and isNightTime receives
        // that null as it is.
        ForecastRepository forecastRepository = ForecastRepository.INSTANCE;
        ResponseWeatherForecast responseWeatherForecast2 = this.forecast;
        if (responseWeatherForecast2 != null) {
            ExtraInfo extra = responseWeatherForecast2.getExtra();
            if (extra != null) {
                sun = extra.getSun();
            }
        }
        if (forecastRepository.isNightTime(sun)) {
            HomeFragmentBinding dayBinding = this.binding;
            if (dayBinding != null) {
                View divider = dayBinding.divider;
                if (divider != null) {
                    divider.setBackgroundResource(R.color.color_main_head_day);
                }
            }
        } else {
            HomeFragmentBinding nightBinding = this.binding;
            if (nightBinding != null) {
                View divider = nightBinding.divider;
                if (divider != null) {
                    divider.setBackgroundResource(R.color.color_main_head_night);
                }
            }
        }
    }

    /**
     * Folds one loaded part into the aggregate. The first call creates the aggregate and, when the
     * city has a key, puts that same object into LifeIndexes.forecastCache while holding the
     * cache's lock; later calls change that object in place, so the cache entry follows later
     * merges. A part with a currentTime overwrites the aggregate's. The section name str selects
     * what is copied; a null section in the part never clears what an earlier part set, and an
     * unmatched name copies nothing beyond currentTime.
     */
    public final void mergeForecast(String str, ResponseWeatherForecast responseWeatherForecast) {
        if (this.forecast == null) {
            // The aggregate starts with null passed for every section argument.
            this.forecast = new ResponseWeatherForecast(null, null, null, null, null, null, null, null, null, null, 1023, null);
            City city = this.city;
            if (city != null) {
                String key = city.getKey();
                if (key != null) {
                    ResponseWeatherForecast created = this.forecast;
                    synchronized (LifeIndexes.forecastCache) {
                        LifeIndexes.forecastCache.put(key, created);
                    }
                }
            }
        }
        Number currentTime = responseWeatherForecast.getCurrentTime();
        if (currentTime != null) {
            long longValue = currentTime.longValue();
            ResponseWeatherForecast responseWeatherForecast2 = this.forecast;
            if (responseWeatherForecast2 != null) {
                responseWeatherForecast2.setCurrentTime(longValue);
            }
        }
        // The switch picks a case by hashCode, and equals against the decoded section name
        // confirms it; a hash match with other text leaves through break.
        switch (str.hashCode()) {
            case -1766831378: {
                if (!str.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    break;
                }
                List<CurrentWeatherInfo> current = responseWeatherForecast.getCurrent();
                if (current == null) {
                    break;
                }
                ResponseWeatherForecast responseWeatherForecast3 = this.forecast;
                if (responseWeatherForecast3 == null) {
                    break;
                }
                responseWeatherForecast3.setCurrent(current);
                break;
            }
            case -1595939021: {
                if (!str.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    break;
                }
                List<CountryAlert> countryAlerts = responseWeatherForecast.getCountryAlerts();
                if (countryAlerts == null) {
                    break;
                }
                ResponseWeatherForecast responseWeatherForecast4 = this.forecast;
                if (responseWeatherForecast4 == null) {
                    break;
                }
                responseWeatherForecast4.setCountryAlerts(countryAlerts);
                break;
            }
            case -1200299704: {
                if (!str.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    break;
                }
                List<AlertWeather> alert = responseWeatherForecast.getAlert();
                if (alert == null) {
                    break;
                }
                ResponseWeatherForecast responseWeatherForecast5 = this.forecast;
                if (responseWeatherForecast5 == null) {
                    break;
                }
                responseWeatherForecast5.setAlert(alert);
                break;
            }
            case -704690290: {
                if (!str.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    break;
                }
                // This section name copies four sections, daily, historyDaily, extra and
                // airAndPollen, each on its own and each only when non-null in the part, so a part
                // with only some of them keeps the others from earlier merges.
                WeatherForecast daily = responseWeatherForecast.getDaily();
                if (daily != null) {
                    ResponseWeatherForecast responseWeatherForecast6 = this.forecast;
                    if (responseWeatherForecast6 != null) {
                        responseWeatherForecast6.setDaily(daily);
                    }
                }
                List<DailyForecast> historyDaily = responseWeatherForecast.getHistoryDaily();
                if (historyDaily != null) {
                    ResponseWeatherForecast responseWeatherForecast7 = this.forecast;
                    if (responseWeatherForecast7 != null) {
                        responseWeatherForecast7.setHistoryDaily(historyDaily);
                    }
                }
                ExtraInfo extra = responseWeatherForecast.getExtra();
                if (extra != null) {
                    ResponseWeatherForecast responseWeatherForecast8 = this.forecast;
                    if (responseWeatherForecast8 != null) {
                        responseWeatherForecast8.setExtra(extra);
                    }
                }
                List<AirAndPollen> airAndPollen = responseWeatherForecast.getAirAndPollen();
                if (airAndPollen == null) {
                    break;
                }
                ResponseWeatherForecast responseWeatherForecast9 = this.forecast;
                if (responseWeatherForecast9 == null) {
                    break;
                }
                responseWeatherForecast9.setAirAndPollen(airAndPollen);
                break;
            }
            case 1653090439: {
                if (!str.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    break;
                }
                Index index = responseWeatherForecast.getIndex();
                if (index == null) {
                    break;
                }
                ResponseWeatherForecast responseWeatherForecast10 = this.forecast;
                if (responseWeatherForecast10 == null) {
                    break;
                }
                responseWeatherForecast10.setIndex(index);
                break;
            }
            case 1911322630: {
                if (!str.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    break;
                }
                List<TwelveHoursWeather> hourly = responseWeatherForecast.getHourly();
                if (hourly == null) {
                    break;
                }
                ResponseWeatherForecast responseWeatherForecast11 = this.forecast;
                if (responseWeatherForecast11 == null) {
                    break;
                }
                responseWeatherForecast11.setHourly(hourly);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Triggers the ViewModelLazy on first call; later calls return the same WeatherViewModel from
     * the shared store.
     */
    public final WeatherViewModel getViewModel() {
        return (WeatherViewModel) this.lazyViewModel.getValue();
    }

    /**
     * Parses the City JSON from the arguments with the shared Gson, treating an absent string as
     * empty; any exception is caught and dropped, leaving city null. This runs before
     * onViewCreated, which needs city for cached data, the load request and the hourly screen
     * title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                this.city = GsonUtils.getGson()
                        .fromJson(arguments.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), ""), City.class);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * Inflates the page and looks up every view it needs, directly or inside the included card
     * layouts, building one sub-binding per card before the HomeFragmentBinding. missingId is set
     * to the id about to be looked up before each lookup, so whichever lookup returns null leaves
     * its own id behind. The else branches turn that id into a resource name and the method ends
     * by throwing NullPointerException with that name. On success it also creates the
     * fragment-scoped ForecastViewModel and returns the root layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String resourceName;
        View view = inflater.inflate(R.layout.fragment_today_page, container, false);
        int missingId = R.id.a2TodayTomorrow;
        A2TodayTomorrow a2TodayTomorrow = (A2TodayTomorrow) view.findViewById(R.id.a2TodayTomorrow);
        if (a2TodayTomorrow != null) {
            missingId = R.id.card_radar_view;
            ConstraintLayout cardView = (ConstraintLayout) view.findViewById(R.id.card_radar_view);
            if (cardView != null) {
                missingId = R.id.headInfo;
                HomeHeadInfo headInfo = (HomeHeadInfo) view.findViewById(R.id.headInfo);
                if (headInfo != null) {
                    missingId = androidx.media.R.id.icon;
                    ImageView imageView = (ImageView) view.findViewById(androidx.media.R.id.icon);
                    if (imageView != null) {
                        missingId = R.id.ivAw;
                        AppCompatImageView ivAw = (AppCompatImageView) view.findViewById(R.id.ivAw);
                        if (ivAw != null) {
                            missingId = R.id.iv_rada;
                            ImageView ivRada = (ImageView) view.findViewById(R.id.iv_rada);
                            if (ivRada != null) {
                                missingId = R.id.layoutAirQuality;
                                View layoutAirQuality = view.findViewById(R.id.layoutAirQuality);
                                if (layoutAirQuality != null) {
                                    missingId = R.id.constraint_;
                                    ConstraintLayout cardLayout = (ConstraintLayout) layoutAirQuality.findViewById(R.id.constraint_);
                                    if (cardLayout != null) {
                                        missingId = R.id.ivBg;
                                        AppCompatImageView ivBg = (AppCompatImageView) layoutAirQuality.findViewById(R.id.ivBg);
                                        if (ivBg != null) {
                                            missingId = R.id.iv_thumb;
                                            AppCompatImageView ivThumb = (AppCompatImageView) layoutAirQuality.findViewById(R.id.iv_thumb);
                                            if (ivThumb != null) {
                                                missingId = R.id.relative_layout;
                                                RelativeLayout relativeLayout = (RelativeLayout) layoutAirQuality.findViewById(R.id.relative_layout);
                                                if (relativeLayout != null) {
                                                    missingId = androidx.media.R.id.title;
                                                    TextView textView = (TextView) layoutAirQuality.findViewById(androidx.media.R.id.title);
                                                    if (textView != null) {
                                                        missingId = R.id.tvAirQuality;
                                                        TextView aqiValue = (TextView) layoutAirQuality.findViewById(R.id.tvAirQuality);
                                                        if (aqiValue != null) {
                                                            missingId = R.id.tvAirQualityDes;
                                                            TextView aqiDes = (TextView) layoutAirQuality.findViewById(R.id.tvAirQualityDes);
                                                            if (aqiDes != null) {
                                                                missingId = R.id.tvViewDes;
                                                                TextView tvViewDes = (TextView) layoutAirQuality.findViewById(R.id.tvViewDes);
                                                                if (tvViewDes != null) {
                                                                    missingId = R.id.tvViewDetails;
                                                                    TextView detailsBtn = (TextView) layoutAirQuality.findViewById(R.id.tvViewDetails);
                                                                    if (detailsBtn != null) {
                                                                        // The air-quality card's root, inner layout, images
                                                                        // and texts become one PanelViews, later read as
                                                                        // alertPanel.
                                                                        PanelViews panelViews = new PanelViews((ConstraintLayout) layoutAirQuality, cardLayout, ivBg, ivThumb, relativeLayout, textView, aqiValue, aqiDes, tvViewDes, detailsBtn);
                                                                        missingId = R.id.layoutDesktopWidget;
                                                                        View layoutDesktopWidget = view.findViewById(R.id.layoutDesktopWidget);
                                                                        if (layoutDesktopWidget != null) {
                                                                            missingId = com.applovin.sdk.R.id.radio;
                                                                            RadioGroup pageIndicator = (RadioGroup) layoutDesktopWidget.findViewById(com.applovin.sdk.R.id.radio);
                                                                            if (pageIndicator != null) {
                                                                                missingId = R.id.rlv;
                                                                                RecyclerView weatherList = (RecyclerView) layoutDesktopWidget.findViewById(R.id.rlv);
                                                                                if (weatherList != null) {
                                                                                    missingId = androidx.media.R.id.title;
                                                                                    TextView textView2 = (TextView) layoutDesktopWidget.findViewById(androidx.media.R.id.title);
                                                                                    if (textView2 != null) {
                                                                                        missingId = R.id.tv_;
                                                                                        TextView btnMore = (TextView) layoutDesktopWidget.findViewById(R.id.tv_);
                                                                                        if (btnMore != null) {
                                                                                            missingId = R.id.tvViewDetails;
                                                                                            TextView detailsBtn2 = (TextView) layoutDesktopWidget.findViewById(R.id.tvViewDetails);
                                                                                            if (detailsBtn2 != null) {
                                                                                                // The card under layoutDesktopWidget becomes the
                                                                                                // HourlyPanelBinding that CityWidgetController
                                                                                                // receives in onViewCreated.
                                                                                                HourlyPanelBinding dailyPanelBinding = new HourlyPanelBinding((ConstraintLayout) layoutDesktopWidget, pageIndicator, weatherList, textView2, btnMore, detailsBtn2);
                                                                                                missingId = R.id.layoutHourlyForecast;
                                                                                                View layoutHourlyForecast = view.findViewById(R.id.layoutHourlyForecast);
                                                                                                if (layoutHourlyForecast != null) {
                                                                                                    ConstraintLayout layoutHourlyForecast2 = (ConstraintLayout) layoutHourlyForecast;
                                                                                                    missingId = R.id.iv_see_more;
                                                                                                    AppCompatImageView btnSeeMore = (AppCompatImageView) layoutHourlyForecast.findViewById(R.id.iv_see_more);
                                                                                                    if (btnSeeMore != null) {
                                                                                                        missingId = R.id.rv_hourly_weather;
                                                                                                        HomeRecyclerView hourlyList = (HomeRecyclerView) layoutHourlyForecast.findViewById(R.id.rv_hourly_weather);
                                                                                                        if (hourlyList != null) {
                                                                                                            missingId = R.id.tv_title;
                                                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) layoutHourlyForecast.findViewById(R.id.tv_title);
                                                                                                            if (appCompatTextView != null) {
                                                                                                                // The hourly forecast card becomes the
                                                                                                                // HomeHeaderBinding given to HourlyWeatherPresenter;
                                                                                                                // its root view fills the first two constructor
                                                                                                                // slots.
                                                                                                                HomeHeaderBinding detailPanelBinding = new HomeHeaderBinding(layoutHourlyForecast2, layoutHourlyForecast2, btnSeeMore, hourlyList, appCompatTextView);
                                                                                                                missingId = R.id.layoutLifeServices;
                                                                                                                View layoutLifeServices = view.findViewById(R.id.layoutLifeServices);
                                                                                                                if (layoutLifeServices != null) {
                                                                                                                    missingId = R.id.ll_indicator;
                                                                                                                    LinearLayout lifeIndicator = (LinearLayout) layoutLifeServices.findViewById(R.id.ll_indicator);
                                                                                                                    if (lifeIndicator != null) {
                                                                                                                        missingId = R.id.nsh_container;
                                                                                                                        NestedScrollableHost lifeContainer = (NestedScrollableHost) layoutLifeServices.findViewById(R.id.nsh_container);
                                                                                                                        if (lifeContainer != null) {
                                                                                                                            missingId = R.id.tv_title;
                                                                                                                            AppCompatTextView lifeTitle = (AppCompatTextView) layoutLifeServices.findViewById(R.id.tv_title);
                                                                                                                            if (lifeTitle != null) {
                                                                                                                                missingId = R.id.vp_pages;
                                                                                                                                ViewPager2 lifePagerView = (ViewPager2) layoutLifeServices.findViewById(R.id.vp_pages);
                                                                                                                                if (lifePagerView != null) {
                                                                                                                                    // The life services card becomes the
                                                                                                                                    // ForecastPagerBinding that either backs
                                                                                                                                    // IndexPagerController or is hidden in
                                                                                                                                    // onViewCreated.
                                                                                                                                    ForecastPagerBinding forecastPagerBinding = new ForecastPagerBinding((ConstraintLayout) layoutLifeServices, lifeIndicator, lifeContainer, lifeTitle, lifePagerView);
                                                                                                                                    missingId = R.id.layoutNews;
                                                                                                                                    View layoutNews = view.findViewById(R.id.layoutNews);
                                                                                                                                    if (layoutNews != null) {
                                                                                                                                        missingId = R.id.ivNewsMore;
                                                                                                                                        TextView ivNewsMore = (TextView) layoutNews.findViewById(R.id.ivNewsMore);
                                                                                                                                        if (ivNewsMore != null) {
                                                                                                                                            missingId = R.id.radioGroup;
                                                                                                                                            RadioGroup newsIndicator = (RadioGroup) layoutNews.findViewById(R.id.radioGroup);
                                                                                                                                            if (newsIndicator != null) {
                                                                                                                                                missingId = R.id.rb1;
                                                                                                                                                RadioButton rb1 = (RadioButton) layoutNews.findViewById(R.id.rb1);
                                                                                                                                                if (rb1 != null) {
                                                                                                                                                    missingId = R.id.rb2;
                                                                                                                                                    RadioButton rb2 = (RadioButton) layoutNews.findViewById(R.id.rb2);
                                                                                                                                                    if (rb2 != null) {
                                                                                                                                                        missingId = R.id.rb3;
                                                                                                                                                        RadioButton rb3 = (RadioButton) layoutNews.findViewById(R.id.rb3);
                                                                                                                                                        if (rb3 != null) {
                                                                                                                                                            missingId = R.id.rvNewsPageList;
                                                                                                                                                            ViewPager2 newsPager = (ViewPager2) layoutNews.findViewById(R.id.rvNewsPageList);
                                                                                                                                                            if (newsPager != null) {
                                                                                                                                                                missingId = R.id.tvMark;
                                                                                                                                                                AppCompatTextView tvMark = (AppCompatTextView) layoutNews.findViewById(R.id.tvMark);
                                                                                                                                                                if (tvMark != null) {
                                                                                                                                                                    missingId = R.id.viewPager2Container;
                                                                                                                                                                    ViewPager2Container newsContainer = (ViewPager2Container) layoutNews.findViewById(R.id.viewPager2Container);
                                                                                                                                                                    if (newsContainer != null) {
                                                                                                                                                                        // The news card keeps its three indicator buttons;
                                                                                                                                                                        // onNewsLoaded maps page positions onto these three
                                                                                                                                                                        // with a modulo.
                                                                                                                                                                        PagerScreenBinding pagerScreenBinding = new PagerScreenBinding((ConstraintLayout) layoutNews, ivNewsMore, newsIndicator, rb1, rb2, rb3, newsPager, tvMark, newsContainer);
                                                                                                                                                                        missingId = R.id.layout_rada_icon;
                                                                                                                                                                        FrameLayout radaIcon = (FrameLayout) view.findViewById(R.id.layout_rada_icon);
                                                                                                                                                                        if (radaIcon != null) {
                                                                                                                                                                            missingId = R.id.layoutSixGrid;
                                                                                                                                                                            View layoutSixGrid = view.findViewById(R.id.layoutSixGrid);
                                                                                                                                                                            if (layoutSixGrid != null) {
                                                                                                                                                                                missingId = R.id.layoutFeelsLike;
                                                                                                                                                                                View layoutFeelsLike = layoutSixGrid.findViewById(R.id.layoutFeelsLike);
                                                                                                                                                                                if (layoutFeelsLike != null) {
                                                                                                                                                                                    // Each grid item layout is bound with
                                                                                                                                                                                    // MetricItemBinding.bind, and the six item bindings
                                                                                                                                                                                    // form the ForecastPanelBinding used by
                                                                                                                                                                                    // DetailGridPresenter and by the wind and
                                                                                                                                                                                    // precipitation code.
                                                                                                                                                                                    MetricItemBinding bind = MetricItemBinding.bind(layoutFeelsLike);
                                                                                                                                                                                    missingId = R.id.layoutHumidity;
                                                                                                                                                                                    View layoutHumidity = layoutSixGrid.findViewById(R.id.layoutHumidity);
                                                                                                                                                                                    if (layoutHumidity != null) {
                                                                                                                                                                                        MetricItemBinding bind2 = MetricItemBinding.bind(layoutHumidity);
                                                                                                                                                                                        missingId = R.id.layoutPrecipitation;
                                                                                                                                                                                        View layoutPrecipitation = layoutSixGrid.findViewById(R.id.layoutPrecipitation);
                                                                                                                                                                                        if (layoutPrecipitation != null) {
                                                                                                                                                                                            MetricItemBinding bind3 = MetricItemBinding.bind(layoutPrecipitation);
                                                                                                                                                                                            missingId = R.id.layoutUvIndex;
                                                                                                                                                                                            View layoutUvIndex = layoutSixGrid.findViewById(R.id.layoutUvIndex);
                                                                                                                                                                                            if (layoutUvIndex != null) {
                                                                                                                                                                                                MetricItemBinding bind4 = MetricItemBinding.bind(layoutUvIndex);
                                                                                                                                                                                                missingId = R.id.layoutVisibility;
                                                                                                                                                                                                View layoutVisibility = layoutSixGrid.findViewById(R.id.layoutVisibility);
                                                                                                                                                                                                if (layoutVisibility != null) {
                                                                                                                                                                                                    MetricItemBinding bind5 = MetricItemBinding.bind(layoutVisibility);
                                                                                                                                                                                                    missingId = R.id.layoutWind;
                                                                                                                                                                                                    View layoutWind = layoutSixGrid.findViewById(R.id.layoutWind);
                                                                                                                                                                                                    if (layoutWind != null) {
                                                                                                                                                                                                        MetricItemBinding bind6 = MetricItemBinding.bind(layoutWind);
                                                                                                                                                                                                        ForecastPanelBinding forecastPanelBinding = new ForecastPanelBinding((ConstraintLayout) layoutSixGrid, bind, bind2, bind3, bind4, bind5, bind6);
                                                                                                                                                                                                        missingId = R.id.layoutSunRise;
                                                                                                                                                                                                        View layoutSunRise = view.findViewById(R.id.layoutSunRise);
                                                                                                                                                                                                        if (layoutSunRise != null) {
                                                                                                                                                                                                            missingId = R.id.iv_sunrise;
                                                                                                                                                                                                            ImageView ivSunrise = (ImageView) layoutSunRise.findViewById(R.id.iv_sunrise);
                                                                                                                                                                                                            if (ivSunrise != null) {
                                                                                                                                                                                                                missingId = R.id.iv_sunset;
                                                                                                                                                                                                                ImageView ivSunset = (ImageView) layoutSunRise.findViewById(R.id.iv_sunset);
                                                                                                                                                                                                                if (ivSunset != null) {
                                                                                                                                                                                                                    missingId = R.id.setRiseTime;
                                                                                                                                                                                                                    TextView sunRiseTime = (TextView) layoutSunRise.findViewById(R.id.setRiseTime);
                                                                                                                                                                                                                    if (sunRiseTime != null) {
                                                                                                                                                                                                                        missingId = R.id.setShineTime;
                                                                                                                                                                                                                        TextView shineTime = (TextView) layoutSunRise.findViewById(R.id.setShineTime);
                                                                                                                                                                                                                        if (shineTime != null) {
                                                                                                                                                                                                                            missingId = R.id.sunSetTime;
                                                                                                                                                                                                                            TextView sunSetTime = (TextView) layoutSunRise.findViewById(R.id.sunSetTime);
                                                                                                                                                                                                                            if (sunSetTime != null) {
                                                                                                                                                                                                                                missingId = R.id.sunView;
                                                                                                                                                                                                                                SunView sunView = (SunView) layoutSunRise.findViewById(R.id.sunView);
                                                                                                                                                                                                                                if (sunView != null) {
                                                                                                                                                                                                                                    missingId = R.id.tv_shine_time_title;
                                                                                                                                                                                                                                    TextView shineTitle = (TextView) layoutSunRise.findViewById(R.id.tv_shine_time_title);
                                                                                                                                                                                                                                    if (shineTitle != null) {
                                                                                                                                                                                                                                        missingId = R.id.tv_sun_rise_title;
                                                                                                                                                                                                                                        TextView riseTitle = (TextView) layoutSunRise.findViewById(R.id.tv_sun_rise_title);
                                                                                                                                                                                                                                        if (riseTitle != null) {
                                                                                                                                                                                                                                            missingId = R.id.tv_sun_set_title;
                                                                                                                                                                                                                                            TextView setTitle = (TextView) layoutSunRise.findViewById(R.id.tv_sun_set_title);
                                                                                                                                                                                                                                            if (setTitle != null) {
                                                                                                                                                                                                                                                missingId = R.id.tvTips;
                                                                                                                                                                                                                                                TextView sunTip = (TextView) layoutSunRise.findViewById(R.id.tvTips);
                                                                                                                                                                                                                                                if (sunTip != null) {
                                                                                                                                                                                                                                                    // The sun card views become the CardBinding that
                                                                                                                                                                                                                                                    // CardValidator draws into.
                                                                                                                                                                                                                                                    CardBinding cardBinding = new CardBinding((ConstraintLayout) layoutSunRise, ivSunrise, ivSunset, sunRiseTime, shineTime, sunSetTime, sunView, shineTitle, riseTitle, setTitle, sunTip);
                                                                                                                                                                                                                                                    missingId = R.id.scroll_view;
                                                                                                                                                                                                                                                    NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
                                                                                                                                                                                                                                                    if (scrollView != null) {
                                                                                                                                                                                                                                                        missingId = R.id.swipeRefreshLayout;
                                                                                                                                                                                                                                                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
                                                                                                                                                                                                                                                        if (swipeRefresh != null) {
                                                                                                                                                                                                                                                            missingId = androidx.media.R.id.title;
                                                                                                                                                                                                                                                            TextView textView3 = (TextView) view.findViewById(androidx.media.R.id.title);
                                                                                                                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                                                                                                                missingId = R.id.view_bg;
                                                                                                                                                                                                                                                                View background = view.findViewById(R.id.view_bg);
                                                                                                                                                                                                                                                                if (background != null) {
                                                                                                                                                                                                                                                                    this.binding = new HomeFragmentBinding((FrameLayout) view, a2TodayTomorrow, cardView, headInfo, imageView, ivAw, ivRada, panelViews, dailyPanelBinding, detailPanelBinding, forecastPagerBinding, pagerScreenBinding, radaIcon, forecastPanelBinding, cardBinding, scrollView, swipeRefresh, textView3, background);
                                                                                                                                                                                                                                                                    // ViewModelProvider(this) scopes ForecastViewModel
                                                                                                                                                                                                                                                                    // to this fragment, unlike the WeatherViewModel from
                                                                                                                                                                                                                                                                    // the shared store; it is created only after every
                                                                                                                                                                                                                                                                    // view lookup succeeded.
                                                                                                                                                                                                                                                                    this.viewModel = new ViewModelProvider(this).get(ForecastViewModel.class);
                                                                                                                                                                                                                                                                    HomeFragmentBinding homeFragmentBinding = this.binding;
                                                                                                                                                                                                                                                                    return homeFragmentBinding == null ? null : homeFragmentBinding.rootLayout;
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    // The else branches differ only in which view's
                                                                                                                                                                                                                                                                    // Resources they ask; each resolves the name of
                                                                                                                                                                                                                                                                    // missingId.
                                                                                                                                                                                                                                                                    resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                    resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                                }
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                resourceName = layoutSunRise.getResources().getResourceName(missingId);
                                                                                                                                                                                                            }
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        resourceName = layoutSixGrid.getResources().getResourceName(missingId);
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    resourceName = layoutSixGrid.getResources().getResourceName(missingId);
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                resourceName = layoutSixGrid.getResources().getResourceName(missingId);
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            resourceName = layoutSixGrid.getResources().getResourceName(missingId);
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        resourceName = layoutSixGrid.getResources().getResourceName(missingId);
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    resourceName = layoutSixGrid.getResources().getResourceName(missingId);
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            resourceName = layoutNews.getResources().getResourceName(missingId);
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        resourceName = view.getResources().getResourceName(missingId);
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    resourceName = layoutLifeServices.getResources().getResourceName(missingId);
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                resourceName = layoutLifeServices.getResources().getResourceName(missingId);
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            resourceName = layoutLifeServices.getResources().getResourceName(missingId);
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        resourceName = layoutLifeServices.getResources().getResourceName(missingId);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    resourceName = view.getResources().getResourceName(missingId);
                                                                                                                }
                                                                                                            } else {
                                                                                                                resourceName = layoutHourlyForecast.getResources().getResourceName(missingId);
                                                                                                            }
                                                                                                        } else {
                                                                                                            resourceName = layoutHourlyForecast.getResources().getResourceName(missingId);
                                                                                                        }
                                                                                                    } else {
                                                                                                        resourceName = layoutHourlyForecast.getResources().getResourceName(missingId);
                                                                                                    }
                                                                                                } else {
                                                                                                    resourceName = view.getResources().getResourceName(missingId);
                                                                                                }
                                                                                            } else {
                                                                                                resourceName = layoutDesktopWidget.getResources().getResourceName(missingId);
                                                                                            }
                                                                                        } else {
                                                                                            resourceName = layoutDesktopWidget.getResources().getResourceName(missingId);
                                                                                        }
                                                                                    } else {
                                                                                        resourceName = layoutDesktopWidget.getResources().getResourceName(missingId);
                                                                                    }
                                                                                } else {
                                                                                    resourceName = layoutDesktopWidget.getResources().getResourceName(missingId);
                                                                                }
                                                                            } else {
                                                                                resourceName = layoutDesktopWidget.getResources().getResourceName(missingId);
                                                                            }
                                                                        } else {
                                                                            resourceName = view.getResources().getResourceName(missingId);
                                                                        }
                                                                    } else {
                                                                        resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                                                    }
                                                                } else {
                                                                    resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                                                }
                                                            } else {
                                                                resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                                            }
                                                        } else {
                                                            resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                                        }
                                                    } else {
                                                        resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                                    }
                                                } else {
                                                    resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                                }
                                            } else {
                                                resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                            }
                                        } else {
                                            resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                        }
                                    } else {
                                        resourceName = layoutAirQuality.getResources().getResourceName(missingId);
                                    }
                                } else {
                                    resourceName = view.getResources().getResourceName(missingId);
                                }
                            } else {
                                resourceName = view.getResources().getResourceName(missingId);
                            }
                        } else {
                            resourceName = view.getResources().getResourceName(missingId);
                        }
                    } else {
                        resourceName = view.getResources().getResourceName(missingId);
                    }
                } else {
                    resourceName = view.getResources().getResourceName(missingId);
                }
            } else {
                resourceName = view.getResources().getResourceName(missingId);
            }
        } else {
            resourceName = view.getResources().getResourceName(missingId);
        }
        // Reached only when a lookup returned null, since the success path returns earlier; the
        // message is a decoded prefix followed by the resource name.
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    /**
     * Undoes what onViewCreated and onNewsLoaded set up: the broadcast receiver, the pending
     * auto-scroll task, the pulse animator and the index pager listener. Then the city's entries
     * are removed from the three LifeIndexes caches, each while holding that cache's lock,
     * matching the way mergeForecast added the forecast entry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(AppGlobals.getApp()).unregisterReceiver(this.cityChangeReceiver);
        Runnable runnable = this.autoScrollRunnable;
        if (runnable != null) {
            this.mainHandler.removeCallbacks(runnable);
        }
        ValueAnimator valueAnimator = this.pulseAnimator;
        if (valueAnimator != null) {
            // Listeners are removed before cancel, so the cancel does not call back into any of
            // them.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
        IndexPagerController indexPagerController = this.newsHelper;
        if (indexPagerController != null) {
            // pageListener is the instance the controller registered, so this unregister matches
            // it.
            indexPagerController.binding.pager.unregisterOnPageChangeCallback(indexPagerController.pageListener);
        }
        City city = this.city;
        if (city != null) {
            String key = city.getKey();
            if (key != null) {
                synchronized (LifeIndexes.forecastCache) {
                    LifeIndexes.forecastCache.remove(key);
                }
                synchronized (LifeIndexes.indexItemCache) {
                    LifeIndexes.indexItemCache.remove(key);
                }
                synchronized (LifeIndexes.alertCache) {
                    LifeIndexes.alertCache.remove(key);
                }
            }
        }
    }

    /**
     * Reloads when the fragment is shown again, with the same call as pull-to-refresh; hiding does
     * nothing beyond the base class.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ForecastViewModel forecastViewModel = this.viewModel;
            if (forecastViewModel != null) {
                ForecastViewModel.loadForecast(forecastViewModel, this.city, false, null, 6);
            }
        }
    }

    /**
     * Pauses the header's scale animation and stops its text clock while the page is paused;
     * onResume resumes both.
     */
    @Override
    public void onPause() {
        super.onPause();
        HomeFragmentBinding homeFragmentBinding = this.binding;
        if (homeFragmentBinding != null) {
            HomeHeadInfo homeHeadInfo = homeFragmentBinding.headInfo;
            if (homeHeadInfo != null) {
                homeHeadInfo.scaleAnimator.pause();
                homeHeadInfo.binding.textClock.stop();
            }
        }
    }

    /**
     * Resume work in order: decide on the news panel, restart the header clock and animation,
     * redraw the header background, then reload when the data is stale.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A config value other than 1, including the -1 default when the value is absent, hides
        // the news panel; only a value of 1 allows the one-off news load below.
        if (ConfigBridge.getLong("", -1L) != 1L) {
            HomeFragmentBinding homeFragmentBinding = this.binding;
            PagerScreenBinding newsPanel;
            View newsRoot;
            if (homeFragmentBinding != null && (newsPanel = homeFragmentBinding.newsPanel) != null) {
                newsRoot = newsPanel.root;
            } else {
                newsRoot = null;
            }
            if (newsRoot != null) {
                newsRoot.setVisibility(View.GONE);
            }
        } else if (this.needCheckCity) {
            List<City> recentCities = getViewModel().getRecentCities();
            // The NewsLoader coroutine is launched in the view model's scope only when this city
            // equals the first recent city; needCheckCity stays true otherwise, so the check
            // repeats on later resumes.
            if (!recentCities.isEmpty() && Intrinsics.areEqual(recentCities.get(0), this.city)) {
                ForecastViewModel forecastViewModel = this.viewModel;
                if (forecastViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(forecastViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NewsLoader(forecastViewModel, null));
                }
                this.needCheckCity = false;
            }
        }
        HomeFragmentBinding homeFragmentBinding2 = this.binding;
        if (homeFragmentBinding2 != null) {
            HomeHeadInfo homeHeadInfo = homeFragmentBinding2.headInfo;
            if (homeHeadInfo != null) {
                homeHeadInfo.scaleAnimator.resume();
                homeHeadInfo.binding.textClock.start();
                // Selecting the location text lets a marquee-ellipsized TextView scroll.
                homeHeadInfo.binding.locationText.setSelected(true);
            }
        }
        HomeFragmentBinding homeFragmentBinding3 = this.binding;
        if (homeFragmentBinding3 != null) {
            HomeHeadInfo homeHeadInfo2 = homeFragmentBinding3.headInfo;
            if (homeHeadInfo2 != null) {
                homeHeadInfo2.updateBackground();
            }
        }
        // reload when the last update is older than five minutes
        if (System.currentTimeMillis() - this.lastUpdateTime > 300000L) {
            ForecastViewModel forecastViewModel2 = this.viewModel;
            if (forecastViewModel2 != null) {
                ForecastViewModel.loadForecast(forecastViewModel2, this.city, false, null, 6);
            }
        }
    }

    /**
     * Wiring order: the index pager decision and click listeners come first, then the LiveData
     * observers, the presenters, the spinner, replay of cached data, a fresh load request, the
     * pulse animation and finally the broadcast receiver. LiveData does not deliver to an observer
     * until the view lifecycle is started, so the presenters created further down already exist
     * when the first values arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String configKey = ConstantsHolder.lifeIndexKey;
        boolean singleCity = true;
        // Config value for ConstantsHolder.lifeIndexKey, defaulting to 1: 1 creates the
        // IndexPagerController, anything else hides the life services card and leaves newsHelper
        // null.
        if (ConfigBridge.getInt(configKey, 1) == 1) {
            HomeFragmentBinding homeFragmentBinding = this.binding;
            if (homeFragmentBinding != null) {
                ForecastPagerBinding forecastPagerBinding = homeFragmentBinding.dailyPanel;
                if (forecastPagerBinding != null) {
                    this.newsHelper = new IndexPagerController(this, forecastPagerBinding);
                }
            }
        } else {
            HomeFragmentBinding homeFragmentBinding2 = this.binding;
            ForecastPagerBinding forecastPagerBinding2;
            ViewGroup lifeRoot;
            if (homeFragmentBinding2 != null && (forecastPagerBinding2 = homeFragmentBinding2.dailyPanel) != null) {
                lifeRoot = forecastPagerBinding2.root;
            } else {
                lifeRoot = null;
            }
            if (lifeRoot != null) {
                lifeRoot.setVisibility(View.GONE);
            }
        }
        HomeFragmentBinding homeFragmentBinding3 = this.binding;
        if (homeFragmentBinding3 != null) {
            PanelViews panelViews = homeFragmentBinding3.alertPanel;
            if (panelViews != null) {
                View root = panelViews.root;
                if (root != null) {
                    // The air-quality card and its details text get click listener objects built
                    // with the clicked view, 800 ms and this fragment.
                    root.setOnClickListener(new AirQualityClickListener(root, 800L, this));
                }
            }
        }
        HomeFragmentBinding homeFragmentBinding4 = this.binding;
        if (homeFragmentBinding4 != null) {
            PanelViews panelViews2 = homeFragmentBinding4.alertPanel;
            if (panelViews2 != null) {
                View detailsView = panelViews2.tvViewDetails;
                if (detailsView != null) {
                    detailsView.setOnClickListener(new AirQualityTextClickListener(detailsView, 800L, this));
                }
            }
        }
        // Temperature unit changes only reach the header, through onUnitChanged.
        UnitSettings.instance.getUnitLiveData(Request.TEMPERATURE).observe(getViewLifecycleOwner(), entry -> onUnitChanged(this, entry));
        ForecastViewModel viewModel1 = this.viewModel;
        if (viewModel1 != null) {
            LiveData dailyIndexLiveData = viewModel1.dailyIndexLiveData;
            if (dailyIndexLiveData != null) {
                dailyIndexLiveData.observe(getViewLifecycleOwner(), (Observer<ResponseDailyIndex>) index -> onDailyIndexChanged(this, index));
            }
        }
        // Streams are paired with handlers as follows: currentLiveData with onForecastLoaded,
        // hourlyLiveData with onCurrentForecastReceived, dailyLiveData with
        // onForecastDetailsLoaded, alertLiveData with onHistoryForecastLoaded,
        // countryAlertLiveData with onIndexForecastLoaded and indexLiveData with
        // onAlertForecastLoaded.
        ForecastViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            LiveData currentLiveData = viewModel2.currentLiveData;
            if (currentLiveData != null) {
                currentLiveData.observe(getViewLifecycleOwner(), (Observer<ResponseWeatherForecast>) result -> onForecastLoaded(this, result));
            }
        }
        ForecastViewModel viewModel3 = this.viewModel;
        if (viewModel3 != null) {
            LiveData hourlyLiveData = viewModel3.hourlyLiveData;
            if (hourlyLiveData != null) {
                hourlyLiveData.observe(getViewLifecycleOwner(), (Observer<ResponseWeatherForecast>) result -> onCurrentForecastReceived(this, result));
            }
        }
        ForecastViewModel viewModel4 = this.viewModel;
        if (viewModel4 != null) {
            LiveData dailyLiveData = viewModel4.dailyLiveData;
            if (dailyLiveData != null) {
                dailyLiveData.observe(getViewLifecycleOwner(), (Observer<ResponseWeatherForecast>) result -> onForecastDetailsLoaded(this, result));
            }
        }
        ForecastViewModel viewModel5 = this.viewModel;
        if (viewModel5 != null) {
            LiveData alertLiveData = viewModel5.alertLiveData;
            if (alertLiveData != null) {
                alertLiveData.observe(getViewLifecycleOwner(), (Observer<ResponseWeatherForecast>) result -> onHistoryForecastLoaded(this, result));
            }
        }
        ForecastViewModel viewModel6 = this.viewModel;
        if (viewModel6 != null) {
            LiveData countryAlertLiveData = viewModel6.countryAlertLiveData;
            if (countryAlertLiveData != null) {
                countryAlertLiveData.observe(getViewLifecycleOwner(), (Observer<ResponseWeatherForecast>) result -> onIndexForecastLoaded(this, result));
            }
        }
        ForecastViewModel viewModel7 = this.viewModel;
        if (viewModel7 != null) {
            LiveData indexLiveData = viewModel7.indexLiveData;
            if (indexLiveData != null) {
                indexLiveData.observe(getViewLifecycleOwner(), (Observer<ResponseWeatherForecast>) result -> onAlertForecastLoaded(this, result));
            }
        }
        // Captured once here; onNewsLoaded measures latency from this moment for every news
        // emission.
        long currentTimeMillis = System.currentTimeMillis();
        ForecastViewModel viewModel8 = this.viewModel;
        if (viewModel8 != null) {
            LiveData newsLiveData = viewModel8.newsLiveData;
            if (newsLiveData != null) {
                newsLiveData.observe(getViewLifecycleOwner(), (Observer<List>) news -> onNewsLoaded(currentTimeMillis, this, news));
            }
        }
        HomeFragmentBinding homeFragmentBinding5 = this.binding;
        if (homeFragmentBinding5 != null) {
            SwipeRefreshLayout swipeRefreshLayout = homeFragmentBinding5.refreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(this));
            }
        }
        // Holders shared by every call of the scroll listener below, starting at 0, 0 and false.
        Ref.IntRef contentHeight = new Ref.IntRef();
        Ref.IntRef visibleHeight = new Ref.IntRef();
        Ref.BooleanRef bottomReached = new Ref.BooleanRef();
        HomeFragmentBinding homeFragmentBinding6 = this.binding;
        if (homeFragmentBinding6 != null) {
            FrameLayout scrollView = homeFragmentBinding6.scrollView;
            if (scrollView != null) {
                scrollView.setOnScrollChangeListener((scrolled, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(this, contentHeight, visibleHeight, bottomReached, scrolled,
                        scrollX, scrollY, oldScrollX, oldScrollY));
            }
        }
        HomeFragmentBinding homeFragmentBinding7 = this.binding;
        if (homeFragmentBinding7 != null) {
            PagerScreenBinding newsPanel = homeFragmentBinding7.newsPanel;
            if (newsPanel != null) {
                View newsMore = newsPanel.ivNewsMore;
                if (newsMore != null) {
                    // The news "more" link gets a WeatherAlertClickListener built with the view,
                    // 800 ms and this fragment.
                    newsMore.setOnClickListener(new WeatherAlertClickListener(newsMore, 800L, this));
                }
            }
        }
        HomeFragmentBinding homeFragmentBinding8 = this.binding;
        if (homeFragmentBinding8 != null) {
            HomeHeaderBinding homeHeaderBinding = homeFragmentBinding8.detailPanel;
            if (homeHeaderBinding != null) {
                // Opens the hourly screen after sending a popup event. The title joins the city
                // name and its administrative area: both present gives "A, B" for name "A" and
                // area "B", one present gives that one alone, neither gives "". Nothing opens
                // without an activity, a city or a city key.
                Function0 openHourly = () -> {
                    AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, 4194302);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        City currentCity = this.city;
                        if (currentCity != null) {
                            String key = currentCity.getKey();
                            if (key != null) {
                                HourlyActivity.Navigator navigator = HourlyActivity.navigator;
                                String areaName = null;
                                String title = currentCity.getLocalizedName();
                                AdministrativeArea administrativeArea = currentCity.getAdministrativeArea();
                                if (administrativeArea != null) {
                                    areaName = administrativeArea.getLocalizedName();
                                }
                                if (title != null && areaName != null) {
                                    title = title + ", " + areaName;
                                } else if (title == null) {
                                    if (areaName != null) {
                                        title = areaName;
                                    } else {
                                        title = "";
                                    }
                                }
                                navigator.start(activity, key, title, true);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                };
                // The hourly presenter receives the callback above and calls it when the user asks
                // for the full hourly view.
                this.hourlyHelper = new HourlyWeatherPresenter(requireContext(), getViewLifecycleOwner(), homeHeaderBinding, openHourly);
            }
        }
        FragmentActivity activity = getActivity();
        HomeFragmentBinding homeFragmentBinding9;
        HourlyPanelBinding hourlyPanelBinding;
        CityWidgetController widgetController;
        if (activity != null && (homeFragmentBinding9 = this.binding) != null && (hourlyPanelBinding = homeFragmentBinding9.hourlyPanel) != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // notifyAction reads this.dailyHelper when it runs, so it sees the controller assigned
            // a few lines later; it refreshes the list only when the adapter is a
            // WeatherWidgetAdapter.
            Function0 notifyAction = () -> {
                CityWidgetController cityWidgetController = this.dailyHelper;
                if (cityWidgetController != null) {
                    RecyclerView.Adapter adapter = cityWidgetController.binding.recyclerView.getAdapter();
                    if (adapter != null && adapter instanceof WeatherWidgetAdapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            };
            // The owner observer and the timeUnit observer are both tied to the view lifecycle; on
            // a time unit change, notifyAction redraws the widget list.
            viewLifecycleOwner.getLifecycle()
                    .addObserver((LifecycleEventObserver) (source, event) -> UnitSettings.onTimeOwnerEvent(viewLifecycleOwner, source, event));
            UnitSettings.timeUnit.observe(viewLifecycleOwner, unit -> UnitSettings.onTemperatureCallbackUnitChanged(notifyAction, unit));
            widgetController = new CityWidgetController(activity, hourlyPanelBinding);
        } else {
            widgetController = null;
        }
        this.dailyHelper = widgetController;
        HomeFragmentBinding homeFragmentBinding10 = this.binding;
        // The grid presenter is created even when binding is null, in which case it receives a
        // null panel.
        this.currentConditionsHelper = new DetailGridPresenter(getViewLifecycleOwner(), homeFragmentBinding10 == null ? null : homeFragmentBinding10.tipPanel, false, this.city, 4);
        HomeFragmentBinding homeFragmentBinding11 = this.binding;
        this.sunHelper = new CardValidator(this, homeFragmentBinding11 == null ? null : homeFragmentBinding11.radarPanel);
        HomeFragmentBinding homeFragmentBinding12 = this.binding;
        SwipeRefreshLayout swipeRefreshLayout2;
        if (homeFragmentBinding12 == null) {
            swipeRefreshLayout2 = null;
        } else {
            swipeRefreshLayout2 = homeFragmentBinding12.refreshLayout;
        }
        if (swipeRefreshLayout2 != null) {
            // Spinner on until onForecastLoaded turns it off.
            swipeRefreshLayout2.setRefreshing(true);
        }
        // When ForecastCache holds a forecast for the city key, it is passed through filterHourly
        // and delivered to a ForecastUpdateHandler for the fragment's view model with code 201
        // before the fresh load below is requested. On the main thread the handler runs inline;
        // otherwise NotifyResultJob is launched in a MainScope to call it.
        ForecastViewModel forecastViewModel = this.viewModel;
        if (forecastViewModel != null) {
            City city2 = this.city;
            if (city2 != null) {
                String key = city2.getKey();
                if (key != null) {
                    ForecastUpdateHandler receiver = new ForecastUpdateHandler(null, forecastViewModel);
                    ResponseWeatherForecast loadForecast = ForecastCache.instance.loadForecast(key, null);
                    if (loadForecast != null) {
                        ForecastRepository.INSTANCE.filterHourly(loadForecast);
                        Integer code = 201;
                        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            receiver.invoke(code, loadForecast);
                        } else {
                            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyResultJob(receiver, code, loadForecast, null));
                        }
                    }
                }
            }
        }
        ForecastViewModel forecastViewModel2 = this.viewModel;
        if (forecastViewModel2 != null) {
            City city3 = this.city;
            // Saved cities are read as JSON from the key-value store and parsed with a new Gson; a
            // parse exception leaves parsed null. The result, null included, is written to
            // SavedCityStore.cachedSavedCities.
            String string = MmkvHolder.store.getString("sp_key_saved_cities", "");
            String json = string != null ? string : "";
            Object parsed = null;
            try {
                parsed = new Gson().fromJson(json, SavedCity.class);
            } catch (Exception e) {
                // unreadable data counts as no saved cities
            }
            SavedCity savedCity = (SavedCity) parsed;
            SavedCityStore.cachedSavedCities = savedCity;
            List<City> savedCities;
            // singleCity stays true only when the parsed data list has exactly one city; two saved
            // cities or unreadable JSON give false. It is passed to loadForecast as the second
            // argument.
            if (savedCity == null || (savedCities = savedCity.data) == null || savedCities.size() != 1) {
                singleCity = false;
            }
            ForecastViewModel.loadForecast(forecastViewModel2, city3, singleCity, null, 4);
        }
        HomeFragmentBinding homeFragmentBinding13 = this.binding;
        if (homeFragmentBinding13 != null) {
            View radarView = homeFragmentBinding13.container;
            if (radarView != null) {
                // The radar card container gets a RadarClickListenerImpl built with the view, 800
                // ms and this fragment.
                radarView.setOnClickListener(new RadarClickListenerImpl(radarView, 800L, this));
            }
        }
        // When nothing has been merged yet, forecast is null and the divider takes the cloudy
        // color until data arrives.
        updateHeaderBackground();
        HomeFragmentBinding homeFragmentBinding14 = this.binding;
        if (homeFragmentBinding14 != null) {
            FrameLayout adContainer = homeFragmentBinding14.adContainer;
            if (adContainer != null) {
                // post defers the animation start until after the current work on the UI thread.
                adContainer.post(() -> startPulseAnimation(this, adContainer));
            }
        }
        AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null, null, null, null, null, null, null, null, null, null, null, 4094);
        // Registered last, on the application's LocalBroadcastManager; onDestroy is where it is
        // unregistered.
        LocalBroadcastManager.getInstance(AppGlobals.getApp())
                .registerReceiver(this.cityChangeReceiver,
                new IntentFilter(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
    }
}
