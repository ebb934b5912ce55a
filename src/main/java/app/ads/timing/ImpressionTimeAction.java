/*
 * Kotlin no-argument callback that overwrites AdTimestamps.impressionTime with the current
 * epoch-millisecond time on each invoke.
 */
package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImpressionTimeAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        AdTimestamps.impressionTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
