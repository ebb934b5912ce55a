/*
 * Initializer for the view model's lazy state holder; each run returns a new, empty
 * StickyLiveData.
 */
package app.weather.ui2;

import app.listeners.StickyLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateHolderInit extends Lambda implements Function0 {
    public static final StateHolderInit b = new StateHolderInit();

    public StateHolderInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new StickyLiveData<>();
    }
}
