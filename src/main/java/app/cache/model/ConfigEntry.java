package app.cache.model;

import java.io.Serializable;

/**
 * One native-ad profile of the ad config: the texts and link an ad task copies into its record.
 */
public class ConfigEntry implements Serializable {
    public String name;
    public String title;
    public String subtitle;
    public String label;
    public String url;
}
