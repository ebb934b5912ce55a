/*
 * Passes load results for a placement on to an ErrorListener, checking the listener for null
 * first. On a failure it asks the owner whether the placement is still available, with error
 * reporting turned on, and picks the listener method from that answer.
 */
package ads.core;

import ads.mediation.AdLoadError;
import ads.mediation.LoadCallback;

public class AdLoadHandler implements LoadCallback {

    public final AdManager owner;
    public final ErrorListener listener;

    public AdLoadHandler(AdManager manager, ErrorListener listener) {
        this.owner = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String placement) {
        if (listener != null) listener.onFailure(placement);
    }

    @Override
    public void onFailure(String placement, AdLoadError error) {
        if (!owner.isAdAvailable2(placement, true)) {
            if (listener != null) listener.onSuccess(placement);
        } else if (listener != null) {
            listener.onFailure(placement);
        }
    }
}
