/*
 * Predicate deciding whether an EventMessage is accepted.
 */
package app.analytics;

public interface MessageFilter {
    boolean accept(EventMessage event);
}
