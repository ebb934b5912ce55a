/*
 * Pairs a CityEntry with a mutable selected flag; it is the element type of ItemGroup.items.
 */
package app.weather.model;

import app.weather.city.CityEntry;

public final class SelectableItem {

    public boolean selected;
    public CityEntry payload;

    public SelectableItem(boolean selected, CityEntry payload) {
        this.selected = selected;
        this.payload = payload;
    }
}
