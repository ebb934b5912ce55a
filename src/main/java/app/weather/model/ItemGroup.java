/*
 * Holds an optional title and a list of SelectableItem.
 */
package app.weather.model;

import java.util.ArrayList;

public final class ItemGroup {

    public final String title;
    public ArrayList<SelectableItem> items;

    public ItemGroup(String title, ArrayList list, int mask) {
        // Bit 1 of mask forces title to null and bit 2 forces the list to null, whatever is
        // passed.
        String titleValue = (mask & 1) != 0 ? null : title;
        int listMask = mask & 2;
        this.title = titleValue;
        this.items = listMask != 0 ? null : list;
    }

    public ItemGroup() {
        // Mask 3 sets both bits, so the title and the list both start as null.
        this(null, null, 3);
    }
}
