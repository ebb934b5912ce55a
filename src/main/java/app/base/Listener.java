package app.base;

/**
 * Marker for the callbacks a store report task is created with; {@code NullListener} is the
 * one that does nothing.
 */
public interface Listener {
}
