/*
 * Applies a unit choice from the settings list. It is invoked with the adapter position of a group
 * row and the chosen CityEntry; it saves the unit, updates which item of that group is marked
 * selected, and rebinds only that row. For two specific unit entries it also restarts the weather
 * service and redraws both home screen widget types.
 */
package app.weather.ui;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.evtetor.weather.SettingActivity;
import com.evtetor.weather.notify.WeatherService;
import com.evtetor.weather.widget.MainWeatherWidget1;
import com.evtetor.weather.widget.MainWeatherWidget2;

import app.weather.UnitSettings;
import app.weather.adapter.SettingsAdapter;
import app.weather.city.CityEntry;
import app.weather.model.ItemGroup;
import app.weather.model.SelectableItem;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UnitSelectListener extends Lambda implements Function2 {

    public final SettingActivity activity;

    public UnitSelectListener(SettingActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object position, Object unit) {
        // position must index an ItemGroup in adapter.items; any other index or element type
        // throws here.
        int integer = ((Number) position).intValue();
        CityEntry cityEntry = (CityEntry) unit;
        SettingActivity settingActivity = this.activity;

        UnitSettings.instance.saveUnit(cityEntry);

        final SettingsAdapter adapter = settingActivity.adapter;
        if (adapter != null) {
            Iterable items = ((ItemGroup) adapter.items.get(integer)).items;
            if (items != null) {
                for (SelectableItem selectableItem : (Iterable<SelectableItem>) items) {
                    // Marks exactly the items whose payload index matches the chosen entry.
                    // Choosing index 4 in a group of entries 3, 4 and 5 leaves only the middle one
                    // selected.
                    selectableItem.selected = selectableItem.payload.index == cityEntry.index;
                }
            }
            adapter.notifyItemChanged(integer);
        }
        // Only the units 17 and 18 require the service and the widgets to refresh
        if (CollectionsKt.listOf(new Integer[]{17, 18})
                .contains(cityEntry.index)) {
            final SettingActivity activity = settingActivity;

            WeatherService.launcher.startService(activity, 101);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
            int[] ids;
            // Triggers redraws by calling onUpdate directly on a fresh provider instance with that
            // provider's placed widget ids; if none are placed, the array is empty.
            ids = appWidgetManager.getAppWidgetIds(new ComponentName(activity, MainWeatherWidget1.class));
            MainWeatherWidget1 widget1 = new MainWeatherWidget1();
            widget1.onUpdate(activity,
                    appWidgetManager,
                    ids);
            ids = appWidgetManager.getAppWidgetIds(new ComponentName(activity, MainWeatherWidget2.class));
            MainWeatherWidget2 widget2 = new MainWeatherWidget2();
            widget2.onUpdate(activity,
                    appWidgetManager,
                    ids);
        }
        return Unit.INSTANCE;
    }
}
