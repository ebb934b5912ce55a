/*
 * Zero-argument function that returns the ViewModelStore of the VMStore given at construction,
 * fetched again on each invoke; a null store throws.
 */
package app.weather.ui2;

import career.support.utils.VMStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {

    public final VMStore store;

    public ViewModelStoreLambda(VMStore store) {
        super(0);
        this.store = store;
    }

    @Override
    public Object invoke() {
        return this.store.getViewModelStore();
    }
}
