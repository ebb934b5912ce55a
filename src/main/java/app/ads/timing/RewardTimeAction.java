/*
 * Kotlin no-argument callback that stores the current epoch-millisecond time in
 * AdTimestamps.rewardTime.
 */
package app.ads.timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardTimeAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        AdTimestamps.rewardTime = System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}
