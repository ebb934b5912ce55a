/*
 * Kotlin no-argument callback that stores the current epoch-millisecond time in
 * AdTimestamps.skipTime.
 */
package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SkipTimeAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        AdTimestamps.skipTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
