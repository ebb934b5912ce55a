/*
 * Empty class with no fields or methods, so it carries no behavior.
 */
package app.weather.ui2;

public class Placeholder {
}
