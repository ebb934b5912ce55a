/*
 * Carries the AdCallback that AdLoader2.createTask copies onto its AdResultHandler.
 */
package app.ads2;

import app.ads.BaseAdRequest;

public final class AdRequest2 extends BaseAdRequest {

    public AdCallback callback;

}
