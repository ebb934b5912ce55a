/*
 * Forwards each network-available callback to ConfigBridge as a NETWORK_CHANGED event.
 */
package app.analytics;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkChangeCallback2 extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        ConfigBridge.sendEvent(EventType.NETWORK_CHANGED);
    }
}
