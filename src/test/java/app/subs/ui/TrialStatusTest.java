/*
 * Checks the VIP and subscription checks on a fresh MMKV store that holds no purchase or trial
 * record.
 */
package app.subs.ui;

import static org.junit.Assert.assertFalse;

import app.listeners.MmkvHolder;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The VIP check (job H3): nothing bought and no trial stored gives no VIP access. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrialStatusTest {
    @Test
    public void nothingBoughtMeansNoAccess() {
        // MMKV must be initialised before a store can be opened; a store with its own ID in
        // MmkvHolder keeps the checks away from whatever the app's usual store holds.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvHolder.store = MMKV.mmkvWithID("trial_status_test", MMKV.SINGLE_PROCESS_MODE);
        assertFalse(TrialStatusKt.isSubscribed());
        assertFalse(TrialStatusKt.hasAccess());
    }
}
