/*
 * Turns session load errors into calls on the owning NativeAdView2's Listener, converting the
 * string error code to an int with -200 as the fallback for non-numeric codes.
 */
package ad.mediation;

import app.error.AdError2;
import ads.session.AdHandler;

public class LoadCallbackBridge implements AdHandler {

    public final NativeAdView2 owner;

    public LoadCallbackBridge(NativeAdView2 owner) {
        this.owner = owner;
    }

    public void onError(AdError2 errorInfo) {
        // Errors are dropped once release has cleared the owner's listener.
        if (owner.listener != null) {
            int errorCode = -200;
            try {
                errorCode = Integer.parseInt(errorInfo.getCode());
            } catch (NumberFormatException e) {
                // Use default error code
            }
            NativeAdView2.Listener listener = owner.listener;
            String message = errorInfo.message;
            listener.onError(errorCode, message);
        }
    }
}
