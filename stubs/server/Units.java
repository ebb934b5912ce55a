// Stand-in for the weather API server the app talks to; see README.
package server;

import com.google.gson.JsonObject;

/**
 * Value-and-unit blocks as the app's models read them ({value, unit, unitType}), with the unit
 * type numbers the app converts between.
 */
final class Units {
    static final int FEET = 0;
    static final int INCH = 1;
    static final int MILE = 2;
    static final int MILLIMETER = 3;
    static final int CENTIMETER = 4;
    static final int METER = 5;
    static final int KILOMETER = 6;
    static final int KM_PER_HOUR = 7;
    static final int MILES_PER_HOUR = 9;
    static final int HECTOPASCAL = 11;
    static final int INCH_OF_MERCURY = 12;
    static final int CELSIUS = 17;
    static final int FAHRENHEIT = 18;

    private Units() {
    }

    static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    static JsonObject measure(double value, String unit, int unitType) {
        JsonObject json = new JsonObject();
        json.addProperty("value", round1(value));
        json.addProperty("unit", unit);
        json.addProperty("unitType", unitType);
        return json;
    }

    static JsonObject pair(JsonObject metric, JsonObject imperial) {
        JsonObject json = new JsonObject();
        json.add("metric", metric);
        json.add("imperial", imperial);
        return json;
    }

    static JsonObject celsius(double value) {
        return measure(value, "C", CELSIUS);
    }

    static JsonObject temperature(double celsius) {
        return pair(celsius(celsius), measure(celsius * 1.8 + 32, "F", FAHRENHEIT));
    }

    static JsonObject kmh(double value) {
        return measure(value, "km/h", KM_PER_HOUR);
    }

    static JsonObject speed(double kmh) {
        return pair(kmh(kmh), measure(kmh * 0.6213712, "mi/h", MILES_PER_HOUR));
    }

    static JsonObject km(double value) {
        return measure(value, "km", KILOMETER);
    }

    static JsonObject distance(double km) {
        return pair(km(km), measure(km * 0.6213712, "mi", MILE));
    }

    static JsonObject pressure(double hpa) {
        JsonObject imperial = new JsonObject();
        imperial.addProperty("value", Math.round(hpa * 0.02953 * 100) / 100.0);
        imperial.addProperty("unit", "inHg");
        imperial.addProperty("unitType", INCH_OF_MERCURY);
        return pair(measure(hpa, "hPa", HECTOPASCAL), imperial);
    }

    static JsonObject mm(double value) {
        return measure(value, "mm", MILLIMETER);
    }

    static JsonObject cm(double value) {
        return measure(value, "cm", CENTIMETER);
    }
}
