/*
 * Initializer for the view model's lazy forecast holder: each run returns a new, empty
 * StickyLiveData.
 */
package app.weather.ui2;

import app.listeners.StickyLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForecastInit extends Lambda implements Function0 {
    public static final ForecastInit b = new ForecastInit();

    public ForecastInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new StickyLiveData<>();
    }
}
