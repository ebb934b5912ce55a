/*
 * Marker interface with no methods; AdManager.listener is declared with it.
 */
package app.ads.core;

public interface Tag {
}
