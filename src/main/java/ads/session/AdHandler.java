/*
 * Marker type for slot handlers; AdRequestHandler casts each one to LoadCallbackBridge.
 */
package ads.session;

public interface AdHandler {
}
