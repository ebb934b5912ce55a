/*
 * Declares a single method, isReady, reporting whether the implementer is ready.
 */
package app.cache.model2;

public interface Expirable {
    boolean isReady();

}
