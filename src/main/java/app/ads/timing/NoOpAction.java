package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reads the clock but changes no state; always returns Unit.
 */
public final class NoOpAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        // The current time is read but not stored anywhere.
        System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
