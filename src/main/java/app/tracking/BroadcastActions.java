package app.tracking;

import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Broadcast actions the tracking SDK listens for: two of the app's own (registered with
 * ActionReceiver at start; PRIMARY carries the "local_ret" extra) and two of the system.
 */
public final class BroadcastActions {

    public static final String PRIMARY = "app.tracking.action.PRIMARY";

    public static final String SECONDARY = "app.tracking.action.SECONDARY";

    public static final String screenOn = Intent.ACTION_SCREEN_ON;

    @SuppressWarnings("deprecation")
    public static final String connectivityChange = ConnectivityManager.CONNECTIVITY_ACTION;

    private BroadcastActions() {
    }
}
