/*
 * Keeps one process-wide, mutable City reference in a static field that any code can read or
 * replace.
 */
package app.hook.message;

import com.telvivo.weather.model.City;

public final class CurrentCityHolder {
   public static City currentCity;
}
