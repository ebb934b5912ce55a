/*
 * Tracks the local_ret boolean carried by the primary broadcast action. It compares the value with
 * the last one stored as a string. Only when the value changes does it store the new value and
 * report local_update as "1" or "0".
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;

import app.persist.TagStore;
import app.tracking.BroadcastActions;
import config.manager.SafeModeChecker;

public class LocalRetReceiver implements ActionReceiver.ActionListener {
    @Override
    public void onAction(Context context, Intent intent) {
        String action = intent.getAction();
        if (BroadcastActions.PRIMARY.equals(action)) {
            boolean retro = intent.getBooleanExtra("local_ret", false);

            // With no stored value, the first broadcast always stores and reports, even when the
            // value is false.
            if (TagStore.hasKey("xspk_local_ret")) {
                String lr = TagStore.getString("xspk_local_ret", "");

                boolean lastRetro = false;
                try {
                    // parseBoolean does not throw; any text other than "true" (case ignored) reads
                    // as false.
                    lastRetro = Boolean.parseBoolean(lr);
                } catch (Exception ignored) {
                }

                if (lastRetro == retro) {
                    return;
                }
            }

            TagStore.putString("xspk_local_ret", "" + retro);
            SafeModeChecker.reportStatus("local_update", retro ? "1" : "0", null);
        }
    }
}
