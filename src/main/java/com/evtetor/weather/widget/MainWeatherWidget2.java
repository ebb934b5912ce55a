/*
 * Keeps this provider's home-screen widgets filled with forecast data, refreshing them on the
 * system's regular widget update or on a custom broadcast. On each path a Widget2ViewUpdater is
 * built for one widget id, with a callback that writes RemoteViews to that id through
 * AppWidgetManager, and is passed to ForecastRepository.fetchCityForecastWithDefaults. onUpdate
 * starts one fetch per id received. onReceive starts one for an id taken from the intent, and only
 * when the first int extra equals 2. The nested classes are Kotlin function objects: two
 * view-writing callbacks and a lazily held supplier of PendingIntent flag bits.
 */
package com.evtetor.weather.widget;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.core.common.util.LazyDelegates;
import app.weather.ForecastRepository;
import app.weather.ui.XorCipher;
import weather.widget.views.Widget2ViewUpdater;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainWeatherWidget2 extends AppWidgetProvider {

    /**
     * Kotlin Lazy over PendingIntentFlags.INSTANCE, so the flag value is produced on the first
     * read of the Lazy, not at construction.
     */
    public final Lazy pendingIntentFlags$delegate;

    public MainWeatherWidget2() {
        // decoded value is not used
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        this.pendingIntentFlags$delegate = LazyDelegates.lazy(PendingIntentFlags.INSTANCE);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Runs first so standard widget broadcasts such as APPWIDGET_UPDATE are still dispatched
        // to onUpdate by the base class before the custom check below.
        super.onReceive(context, intent);

        Object alarmManager = context == null ? null : context.getSystemService(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        if(alarmManager instanceof AlarmManager) {
            AlarmManager manager = (AlarmManager) alarmManager;
        }
        // After this guard context and intent are non-null; a null in either ends handling with no
        // refresh.
        if(intent == null || context == null) {
            return;
        }
        // An absent extra yields -1 and is ignored; only 2 selects this provider, so an intent
        // carrying 1 starts no fetch here.
        int intExtra = intent.getIntExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), -1);
        String action = intent.getAction();

        if(intExtra == 2) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The widget id is read from a second int extra and defaults to 0, in which case the
            // fetch still runs, for id 0.
            int intExtra2 = intent.getIntExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 0);
            // The updater and its ReceiveViewUpdater share one id, so this fetch's views land only
            // on that widget.
            Widget2ViewUpdater viewUpdater = new Widget2ViewUpdater(context, this, intExtra2, new ReceiveViewUpdater(appWidgetManager, intExtra2));
            ForecastRepository repository = ForecastRepository.INSTANCE;
            // Arguments match those in onUpdate apart from the updater, so both paths request the
            // forecast the same way.
            ForecastRepository.fetchCityForecastWithDefaults(repository, null, null, viewUpdater, 3);

        }
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // Each id gets its own fetch and callback; an empty array starts nothing, and two ids
        // start two fetches.
        for (int id : appWidgetIds) {
            AppWidgetManager appWidgetManager = manager;
            // Uses the manager supplied by the system instead of calling
            // AppWidgetManager.getInstance as onReceive does.
            Widget2ViewUpdater viewUpdater = new Widget2ViewUpdater(context, this, id, new UpdateViewUpdater(appWidgetManager, id));
            ForecastRepository repository = ForecastRepository.INSTANCE;
            ForecastRepository.fetchCityForecastWithDefaults(repository, null, null, viewUpdater, 3);

        }
    }

    /**
     * Kotlin function object taking RemoteViews, used on the broadcast path to write views to the
     * captured widget id.
     */
    public static final class ReceiveViewUpdater extends Lambda<Unit> implements Function1<RemoteViews, Unit> {
        public final AppWidgetManager appWidgetManager;
        public final int appWidgetId;

        @Override
        public Unit invoke(RemoteViews remoteViews) {
            RemoteViews remoteViews2 = remoteViews;
            // updateAppWidget replaces the whole view of that id with the given RemoteViews.
            this.appWidgetManager.updateAppWidget(this.appWidgetId, remoteViews2);

            // Unit is returned only because the type is Function1<RemoteViews, Unit>.
            return Unit.INSTANCE;
        }

        public ReceiveViewUpdater(AppWidgetManager appWidgetManager, int i) {
            // Arity 1 matches the single RemoteViews parameter of invoke.
            super(1);
            this.appWidgetManager = appWidgetManager;
            this.appWidgetId = i;
        }
    }

    /**
     * Behaves the same as ReceiveViewUpdater, serving the onUpdate path.
     */
    public static final class UpdateViewUpdater extends Lambda<Unit> implements Function1<RemoteViews, Unit> {
        public final AppWidgetManager appWidgetManager;
        public final int appWidgetId;

        @Override
        public Unit invoke(RemoteViews remoteViews) {
            RemoteViews remoteViews2 = remoteViews;
            this.appWidgetManager.updateAppWidget(this.appWidgetId, remoteViews2);

            return Unit.INSTANCE;
        }

        public UpdateViewUpdater(AppWidgetManager appWidgetManager, int i) {
            super(1);
            this.appWidgetManager = appWidgetManager;
            this.appWidgetId = i;
        }
    }

    /**
     * Singleton Function0 supplying PendingIntent flag bits for the lazy field.
     */
    public static final class PendingIntentFlags extends Lambda<Integer> implements Function0<Integer> {
        public static final PendingIntentFlags INSTANCE = new PendingIntentFlags();

        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        @Override
        public Integer invoke() {
            // 201326592 equals 0x0C000000, that is 134217728 (0x08000000) plus 67108864
            // (0x04000000).
            return 201326592;
        }

        public PendingIntentFlags() {
            // Arity 0 since invoke takes no arguments.
            super(0);
        }
    }
}
