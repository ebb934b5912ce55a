/*
 * A label with a mutable enabled flag.
 */
package app.weather.model;

public final class ToggleItem {

    public final String label;
    public boolean enabled;

    public ToggleItem(String label, boolean enabled, int mask) {
        // Bit 1 of mask forces label to null, and bit 2 forces enabled to false.
        String labelValue = (mask & 1) != 0 ? null : label;
        boolean enabledValue = (mask & 2) != 0 ? false : enabled;
        this.label = labelValue;
        this.enabled = enabledValue;
    }

    public ToggleItem() {
        // Mask 3 gives a null label and enabled false.
        this(null, false, 3);
    }
}
