/*
 * Marker type for session listeners; AdRequestHandler casts each one to AdSlot2.SlotListener.
 */
package ads.session;

public interface SessionListener {
}
