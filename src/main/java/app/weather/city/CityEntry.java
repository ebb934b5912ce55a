/*
 * Mutable holder pairing a city name with an integer index.
 */
package app.weather.city;

public final class CityEntry {
    public String name;
    public int index;

    public CityEntry(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
