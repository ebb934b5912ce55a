/*
 * Zero-argument function that returns a ViewModelProvider.Factory on each call.
 */
package app.weather.ui2;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {

    public final ViewModelProvider.Factory factory;

    public ViewModelFactoryLambda(ViewModelProvider.Factory factory) {
        super(0);
        // The given factory is not kept, so invoke() always falls back to NewInstanceFactory.
        this.factory = null;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory fastJsonFactory;
        // When the field is null, every call creates a new NewInstanceFactory instead of reusing
        // one.
        if (this.factory != null) {
            fastJsonFactory = this.factory;
        } else {
            fastJsonFactory = new ViewModelProvider.NewInstanceFactory();
        }
        return fastJsonFactory;
    }
}
