package app.outline;

import java.util.Map;

import app.weather.city.CityEntry;

/**
 * Code shared by several call sites (outlined).
 */
public final class Outlines {

    /**
     * Registers a unit in the unit table: key maps to a new entry with the given name and index.
     */
    public static void putUnit(String name, int index, Map<Integer, CityEntry> units, int key) {
        units.put(Integer.valueOf(key), new CityEntry(name, index));
    }
}
