/*
 * Mutable chart item that pairs an icon, a title, a subtitle and an integer temperature with the
 * record it came from, stored untyped in data and told apart later with instanceof. Its fields are
 * public and may be changed after construction, as ForecastUpdateAction does when it overwrites
 * the first hour.
 */
package app.weather.chart.model;

import android.graphics.Bitmap;

public final class WeatherItem {
    public Bitmap icon;
    public String title;
    public String subtitle;
    public int temperature;
    public int yOffset;
    public Object data;
    public boolean expanded;
    public boolean highlighted;

    public WeatherItem(Bitmap icon, String title, String description, int temperature, int offset, Object data, boolean isExpanded, boolean isHighlighted) {
        this.icon = icon;
        this.title = title;
        this.subtitle = description;
        this.temperature = temperature;
        this.yOffset = offset;
        this.data = data;
        this.expanded = isExpanded;
        this.highlighted = isHighlighted;
    }

    // Set bits of defaultMask replace the matching arguments with their default values.
    public WeatherItem(Bitmap icon, String title, String subtitle, int temperature, int yOffset, Object data, boolean expanded, boolean highlighted, int defaultMask) {
        // Bit 0x4 replaces the subtitle with an empty string. No other bits are tested beyond 0x4,
        // 0x10, 0x40 and 0x80, so icon, title, temperature and data are always taken as given.
        String informationText = (0x4 & defaultMask) != 0 ? "" : subtitle;
        // With bit 0x10 set, the yOffset argument is discarded and derived from the temperature;
        // for example, temperature 5 gives a yOffset of -1.
        int offset = (0x10 & defaultMask) != 0 ? temperature - 6 : yOffset;
        boolean isExpanded = (0x40 & defaultMask) != 0 ? false : expanded;
        boolean isHighlighted = (0x80 & defaultMask) != 0 ? false : highlighted;
        this.icon = icon;
        this.title = title;
        this.subtitle = informationText;
        this.temperature = temperature;
        this.yOffset = offset;
        this.data = data;
        this.expanded = isExpanded;
        this.highlighted = isHighlighted;
    }
}
