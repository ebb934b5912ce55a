/*
 * Turns an array of unit ids into SelectableItem entries and marks the entry that matches the
 * user's current choice in that unit's category. For each id it looks up the unit in UnitSettings,
 * reads the stored selection for the unit's category, and appends an item whose selected flag
 * compares the two index values.
 */
package app.hook.message;

import com.evtetor.weather.R;

import app.weather.UnitSettings;
import app.weather.city.CityEntry;
import app.weather.model.SelectableItem;
import app.listeners.AppGlobals;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;

public final class UnitOptionsBuilder {
   /**
    * Appends to targetList in the order of unitIds. An empty array adds nothing, and repeated ids
    * add repeated items.
    */
   public static final void addOptions(int[] unitIds, ArrayList<SelectableItem> targetList) {
      int[] ids = unitIds;
      int count = unitIds.length;

      for(int index = 0; index < count; ++index) {
         int id = ids[index];
         // An id with no matching unit returns null and is skipped, so no item is added for it.
         CityEntry entry = UnitSettings.instance.getUnitById(id);
         if (entry != null) {
            CityEntry currentSelection;
            // Maps the category ordinal to its stored setting. For example, ordinal 2 reads
            // airPressureUnit. A null stored value leaves the item unselected.
            switch (UnitSettings.instance.getCategoryOf(entry).ordinal()) {
               case 0:
                  currentSelection = UnitSettings.temperatureUnit.getValue();
                  break;
               case 1:
                  currentSelection = UnitSettings.windSpeedUnit.getValue();
                  break;
               case 2:
                  currentSelection = UnitSettings.airPressureUnit.getValue();
                  break;
               case 3:
                  currentSelection = UnitSettings.distanceUnit.getValue();
                  break;
               case 4:
                  currentSelection = UnitSettings.timeUnit.getValue();
                  break;
               case 5:
                  currentSelection = UnitSettings.dateUnit.getValue();
                  break;
               case 6:
                  currentSelection = UnitSettings.rainfallUnit.getValue();
                  break;
               case 7:
                  currentSelection = UnitSettings.unknownUnit.getValue();
                  break;
               default:
                  // Any ordinal outside 0 to 7 throws instead of falling back to a default
                  // selection.
                  throw new NoWhenBranchMatchedException();
            }

            // Celsius (17) and Fahrenheit (18) get their display names from resources
            targetList.add(new SelectableItem(currentSelection != null && entry.index == currentSelection.index, 17 == id ? new CityEntry(AppGlobals.getApp().getString(R.string.temperature_celsius), id) : (18 == id ? new CityEntry(AppGlobals.getApp().getString(R.string.temperature_fahrenheit), id) : entry)));
         }
      }

   }
}
