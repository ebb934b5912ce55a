/*
 * Finishes the held MainActivity when invoked with true and leaves it open on false; the argument
 * is cast to Boolean, and the callback returns Unit either way.
 */
package app.weather.ui;

import com.evtetor.weather.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityFinishCallback extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    public ActivityFinishCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
