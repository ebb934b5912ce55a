/*
 * Kotlin no-argument callback that stores the current epoch-millisecond time in
 * AdTimestamps.closeTime.
 */
package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseTimeAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        AdTimestamps.closeTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
