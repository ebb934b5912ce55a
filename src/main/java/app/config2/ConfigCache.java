/*
 * ConfigBase reader that adds no behaviour beyond the inherited getters.
 */
package app.config2;

import android.content.Context;

public final class ConfigCache extends ConfigBase {

    public static volatile ConfigCache instance;

    public ConfigCache(Context context) {
        super(context);
    }
}
