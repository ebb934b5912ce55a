/*
 * Names the unit categories; UnitSettings maps them by ordinal, so declaration order matters.
 */
package app.weather;

public enum Request {
    TEMPERATURE,
    WINDSPEED,
    AIRPRESSUER,
    DISTANCE,
    TIME,
    DATE,
    RAINFALL,
    UNKNOWN
}
