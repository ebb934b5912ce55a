/*
 * Empty interface; EventTracker holds its sampling logger through this type.
 */
package app.analytics.events;

public interface EventLogger {
}
