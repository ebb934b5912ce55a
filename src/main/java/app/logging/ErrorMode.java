/*
 * Declares two enum constants with no fields, constructors or methods of their own.
 */
package app.logging;

public enum ErrorMode {
    OnErrorDiscard,
    OnErrorRecover
}
