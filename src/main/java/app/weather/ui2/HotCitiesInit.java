/*
 * Initializer for the view model's lazy hot-city holder, which getStateLiveData reads as
 * saved-city state; each run returns a new StickyLiveData.
 */
package app.weather.ui2;

import app.listeners.StickyLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HotCitiesInit extends Lambda implements Function0 {
    public static final HotCitiesInit b = new HotCitiesInit();

    public HotCitiesInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new StickyLiveData<>();
    }
}
