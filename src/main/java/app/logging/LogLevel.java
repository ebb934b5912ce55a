/*
 * Declares five enum constants whose ordinal order follows declaration, from LevelDebug at 0 to
 * LevelNone at 4.
 */
package app.logging;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone,
}
