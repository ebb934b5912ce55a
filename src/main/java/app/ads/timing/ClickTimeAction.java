/*
 * Kotlin no-argument callback that stores the current epoch-millisecond time in
 * AdTimestamps.clickTime.
 */
package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickTimeAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        AdTimestamps.clickTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
