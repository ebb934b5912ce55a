/*
 * Declares a final class with no fields, methods or behavior of its own.
 */
package app.hook.message;

public final class EmptyHolder {
}
