/*
 * Shows a tabbed, day-by-day view of life-service index data passed in through the launching
 * Intent, then may show an interstitial ad. Five lazy delegates each read one extra on first
 * access. onCreate needs the service item plus at least one of two lists, and prefers the
 * index-item list over the daily summaries. TabLayoutMediator calls bindIndexTab or
 * bindForecastTab for each page, and both label the tab through bindDateText by comparing the
 * item's day in its own time zone with the launch time. The back arrow finishes the activity
 * through ThrottledClickListener.
 */
package com.evtetor.weather.lifesvc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evtetor.weather.R;
import com.google.android.material.tabs.TabLayout;
import com.telvivo.weather.model.IndexItem;

import app.weather.UnitSettings;
import app.weather.ui.XorCipher;
import app.ui.binding3.LocationHeaderBinding;
import app.ui.binding3.TabPagerBinding;
import app.lifeservice.detail.CategoryPagerAdapter;
import app.lifeservice.detail.DailyIndexSummary;
import app.lifeservice.detail.IndexGroup;
import app.lifeservice.detail.IndexItemPagerAdapter;
import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.ErrorTimeAction;
import app.ads.timing.InterstitialAdListener2;
import app.listeners.AppGlobals;
import app.analytics.ConfigBridge;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class LifeServiceDetailActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Each delegate reads its Intent extra once; the cached value is reused for the activity's
     * lifetime.
     */
    public final Lazy titleArg$delegate;

    public final Lazy timeMillisArg$delegate;

    public final Lazy serviceItemArg$delegate;

    public final Lazy indexItemsArg$delegate;

    public final Lazy forecastItemsArg$delegate;

    /**
     * Set in onCreate only after all three child views are found; it stays null when onCreate
     * returns early.
     */
    public TabPagerBinding binding;

    public LifeServiceDetailActivity() {
        super();

        titleArg$delegate = LazyKt.lazy(new TitleExtra());
        timeMillisArg$delegate = LazyKt.lazy(new TimeExtra());
        serviceItemArg$delegate = LazyKt.lazy(new ServiceItemExtra());
        indexItemsArg$delegate = LazyKt.lazy(new IndexItemsExtra());
        forecastItemsArg$delegate = LazyKt.lazy(new ForecastItemsExtra());
    }

    public final List<IndexItem> getIndexItems() {
        return (List<IndexItem>) indexItemsArg$delegate.getValue();
    }

    public final List<DailyIndexSummary> getForecastItems() {
        return (List<DailyIndexSummary>) forecastItemsArg$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the service item, or with neither list, onCreate returns before any content view
        // is set.
        if (serviceItemArg$delegate.getValue() == null || (getIndexItems() == null && getForecastItems() == null)) {
            return;
        }

        View rootView = getLayoutInflater().inflate(R.layout.activity_life_service_detail, null, false);
        // missingId is advanced before each lookup, so if a view is absent the exception at the
        // end names the resource that was not found.
        int missingId = R.id.layout_head;
        View headView = rootView.findViewById(R.id.layout_head);
        if (headView != null) {
            LocationHeaderBinding headerBinding = LocationHeaderBinding.bind(headView);
            missingId = R.id.tab_date;
            TabLayout tabLayout = rootView.findViewById(R.id.tab_date);
            if (tabLayout != null) {
                missingId = R.id.vp2_pages;
                ViewPager2 viewPager = rootView.findViewById(R.id.vp2_pages);
                if (viewPager != null) {
                    binding = new TabPagerBinding((ConstraintLayout) rootView, headerBinding, tabLayout, viewPager);
                    setContentView(binding.rootView);

                    // ImmersionBar
                    ImmersionBar immersionBar = ImmersionBar.with(this);
                    // Requests light status-bar text and icons before init applies the settings.
                    immersionBar.statusBarDarkFont(false, 0.2f);
                    immersionBar.init();

                    // Header
                    binding.headerBinding.titleText.setText(getString(R.string.life_services));
                    View headerBackImage = binding.headerBinding.backImage;
                    // The back arrow finishes the activity and ignores repeat clicks within 800 ms
                    // of the last accepted one.
                    headerBackImage.setOnClickListener(new ThrottledClickListener(headerBackImage, 800L, this));

                    Calendar current = Calendar.getInstance();
                    // Reference day for the Today label; the extra defaults to the current time
                    // when absent.
                    current.setTimeInMillis(((Number) timeMillisArg$delegate.getValue()).longValue());

                    // Index items win when both lists are present. Each tab binder indexes into
                    // the chosen list by position, so the adapter's page count must not exceed
                    // that list's size.
                    if (getIndexItems() != null) {
                        binding.viewPager.setAdapter(new IndexItemPagerAdapter(this));

                        new TabLayoutMediator(
                                binding.tabLayout,
                                binding.viewPager,
                                (tab, posi) -> bindIndexTab(this, current, tab, posi)).attach();
                    } else if (getForecastItems() != null) {
                        binding.viewPager.setAdapter(new CategoryPagerAdapter(this));

                        new TabLayoutMediator(
                                binding.tabLayout,
                                binding.viewPager,
                                (tab, posi) -> bindForecastTab(this, current, tab, posi)).attach();
                    }

                    // The ad step runs only when the Intent exists and its boolean extra is true
                    // or absent, because the default passed is true.
                    if (getIntent() == null || true != getIntent().getBooleanExtra(
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}), true)) {
                        return;
                    }

                    final UnitSupplier unitSupplier = UnitSupplier.INSTANCE;
                    final long errorTime = AdTimestamps.errorTime;
                    final ErrorTimeAction errorTimeAction = new ErrorTimeAction();
                    // Configured seconds, defaulting to 180, converted to milliseconds: 180 gives
                    // 180000.
                    final long ADLoadLimitThresh =
                            ConfigBridge.getInt("", 180) * 1000L;

                    // Skips the ad while still inside that window after the last recorded ad
                    // error; for example, an error 100000 ms ago with a 180000 ms window returns
                    // here.
                    if (System.currentTimeMillis() - errorTime <= ADLoadLimitThresh) {
                        return;
                    }

                    // The listener gets the error-time action, the no-op UnitSupplier callback and
                    // the same placement name passed to show.
                    AdFactory
                            .create(AdFactory.AdType.INTER)
                            .show("wm_life_inter", new InterstitialAdListener2(
                                    errorTimeAction,
                                    unitSupplier,
                                    "wm_life_inter"));
                    return;
                }
            }
        }
        // A required child view is missing from the inflated layout
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    private final class TitleExtra extends Lambda implements Function0 {
        public TitleExtra() {
            super(0);
        }

        @Override
        public Object invoke() {
            final Intent intent = LifeServiceDetailActivity.this.getIntent();
            String stringExtra;

            // A missing Intent or extra yields an empty title rather than null.
            stringExtra = intent == null ? null : intent.getStringExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            if (stringExtra == null) {
                stringExtra = "";
            }
            return stringExtra;
        }
    }

    private final class TimeExtra extends Lambda implements Function0 {
        public TimeExtra() {
            super(0);
        }

        @Override
        public Object invoke() {
            final Intent intent = LifeServiceDetailActivity.this.getIntent();
            Long longExtra;

            // The current time is taken at first access, not at launch. Either fallback keeps the
            // value non-null, which the Number cast in onCreate relies on.
            longExtra = intent == null ? null : Long.valueOf(intent.getLongExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), System.currentTimeMillis()));
            if (longExtra == null) {
                longExtra = System.currentTimeMillis();
            }
            return longExtra;
        }
    }

    private final class ServiceItemExtra extends Lambda implements Function0 {
        public ServiceItemExtra() {
            super(0);
        }

        @Override
        public Object invoke() {
            final Intent intent = LifeServiceDetailActivity.this.getIntent();
            final Serializable serializableExtra;

            serializableExtra = intent == null ? null : intent.getSerializableExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            // Anything that is not an IndexGroup, including null, becomes null, which makes
            // onCreate return early.
            return serializableExtra instanceof IndexGroup ? (IndexGroup) serializableExtra : null;
        }
    }

    private final class IndexItemsExtra extends Lambda implements Function0 {
        public IndexItemsExtra() {
            super(0);
        }

        @Override
        public Object invoke() {
            final Intent intent = LifeServiceDetailActivity.this.getIntent();
            final Serializable serializableExtra;

            serializableExtra = intent == null ? null : intent.getSerializableExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            // Only the List type is checked here; elements are cast only when a tab binder reads
            // an item.
            return serializableExtra instanceof List ? (List) serializableExtra : null;
        }
    }

    private final class ForecastItemsExtra extends Lambda implements Function0 {
        public ForecastItemsExtra() {
            super(0);
        }

        @Override
        public Object invoke() {
            final Intent intent = LifeServiceDetailActivity.this.getIntent();
            final Serializable serializableExtra;

            serializableExtra = intent == null ? null : intent.getSerializableExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            // Same List test as for the index items, under its own extra key; this list is used
            // only when the index-item list is null.
            return serializableExtra instanceof List ? (List) serializableExtra : null;
        }
    }

    /**
     * Static accessors that let code outside this class reach the lazily loaded lists.
     */
    public static final List indexItemsOf(LifeServiceDetailActivity activity) {
        return activity.getIndexItems();
    }

    public static final List forecastItemsOf(LifeServiceDetailActivity activity) {
        return activity.getForecastItems();
    }

    /**
     * Called by TabLayoutMediator for each tab. The list is non-null here, because this binder is
     * attached only when getIndexItems returned a list. The item becomes the tab's tag, and the
     * custom tab layout is set before its view is filled.
     */
    public static final void bindIndexTab(LifeServiceDetailActivity lifeServiceDetailActivity, Calendar currentCalendar, TabLayout.Tab tab, int position) {
        final List<IndexItem> weatherDate = lifeServiceDetailActivity.getIndexItems();
        final IndexItem weather = weatherDate.get(position);

        tab.setTag(weather);
        tab.setCustomView(R.layout.item_date_tab_item_72x56);

        final View view = tab.getCustomView();
        if (view != null) {
            lifeServiceDetailActivity.bindDateText(
                    view,
                    currentCalendar,
                    weather.getLocalDateTime(),
                    weather.getEpochDateTime());
        }
    }

    /**
     * Same as bindIndexTab, but reads the date string and epoch from the daily summary's fields.
     */
    public static final void bindForecastTab(LifeServiceDetailActivity lifeServiceDetailActivity, Calendar currentCalendar, TabLayout.Tab tab, int position) {
        final List<DailyIndexSummary> weatherDate = lifeServiceDetailActivity.getForecastItems();
        final DailyIndexSummary weather =
                weatherDate.get(position);

        tab.setTag(weather);
        tab.setCustomView(R.layout.item_date_tab_item_72x56);

        final View view = tab.getCustomView();
        if (view != null) {
            lifeServiceDetailActivity.bindDateText(
                    view,
                    currentCalendar,
                    weather.date,
                    weather.epochDate);
        }
    }

    /**
     * The title reads Today when the item's calendar day matches the reference day; otherwise it
     * shows the item date in a fixed pattern. The subtitle always uses the user's date format
     * pattern.
     */
    public final void bindDateText(View view,
                             Calendar currentCalendar,
                             String cityDate,
                             Long currentEpochTime) {
        // If either value is missing, the tab's text views are left untouched.
        if (cityDate == null || currentEpochTime == null) {
            return;
        }

        final TimeZone timeZone =
                AppGlobals.parseZone(cityDate);
        // Epoch values are in seconds; for example, 86400 becomes 86400000 ms.
        final long currentTimeMillis = currentEpochTime * 1000L;
        final Calendar weatherCalendar = Calendar.getInstance();
        weatherCalendar.setTimeInMillis(currentTimeMillis);
        // Setting the zone after the instant keeps the instant and recomputes the fields in the
        // city's zone. The day compared below is therefore the city's local day, while
        // currentCalendar uses the device zone.
        weatherCalendar.setTimeZone(timeZone);

        final TextView titleText = view.findViewById(R.id.tv_title);
        if (titleText != null) {
            titleText.setTextColor(Color.WHITE);
            titleText.setText(currentCalendar.get(Calendar.YEAR) == weatherCalendar.get(Calendar.YEAR) &&
                    currentCalendar.get(Calendar.MONTH) == weatherCalendar.get(Calendar.MONTH) &&
                    currentCalendar.get(Calendar.DATE) == weatherCalendar.get(Calendar.DATE) ?
                    getString(R.string.today) :
                    AppGlobals.formatCalendar(
                            weatherCalendar,
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        }

        final TextView subTitleText = view.findViewById(R.id.tv_sub_title);
        if (subTitleText != null) {
            subTitleText.setText(AppGlobals.formatCalendar(
                    weatherCalendar,
                    UnitSettings.instance.getDateFormatPattern()));
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
