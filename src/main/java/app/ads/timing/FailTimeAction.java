/*
 * Kotlin no-argument callback that stores the current epoch-millisecond time in
 * AdTimestamps.failTime.
 */
package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FailTimeAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        AdTimestamps.failTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
