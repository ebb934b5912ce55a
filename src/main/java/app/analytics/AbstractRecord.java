/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package app.analytics;

public abstract class AbstractRecord {
}
