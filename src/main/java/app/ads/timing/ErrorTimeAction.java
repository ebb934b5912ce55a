/*
 * Kotlin no-argument callback that stores the current epoch-millisecond time in
 * AdTimestamps.errorTime.
 */
package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorTimeAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        AdTimestamps.errorTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
