/*
 * Marker type with no members; RequestTracker keeps one in its volatile session field.
 */
package app.cache.model2;

public interface Token {

}
