/*
 * A Kotlin Function1 lambda object that saveUnit hands to AnalyticsEventsKt.sendActionEvent;
 * invoke casts its argument to a Bundle, reads the triple and returns Unit.INSTANCE.
 */
package app.weather;

import android.os.Bundle;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Fills the analytics bundle with the previous and the new unit name.
public final class UnitAlterParams extends Lambda implements Function1 {
    public final Triple<String, String, String> triple;

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        bundle.putString("from_position_s", triple.getSecond());
        bundle.putString("to_position_s", triple.getThird());
        return Unit.INSTANCE;
    }

    public UnitAlterParams(Triple<String, String, String> triple) {
        // Arity 1 for Lambda, matching the single Bundle argument.
        super(1);
        this.triple = triple;
    }
}
