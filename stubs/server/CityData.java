// Stand-in for the weather API server the app talks to; see README.
package server;

import com.google.gson.JsonObject;

import java.time.ZoneOffset;

/**
 * One city of cities.json: its names, place, fixed UTC offset and the climate numbers the
 * forecasts are computed from.
 */
final class CityData {
    final String key;
    final String localizedName;
    final String englishName;
    final JsonObject country;
    final JsonObject administrativeArea;
    final double latitude;
    final double longitude;
    /** Metres above sea level. */
    final double elevation;
    final ZoneOffset offset;

    /** Annual mean temperature, °C. */
    final double meanTemp;
    /** Half the gap between the warmest and the coldest month, °C. */
    final double seasonalAmplitude;
    /** Mean gap between the day's high and low, °C. */
    final double diurnalRange;
    /** Mean relative humidity, %. */
    final double humidity;
    /** Share of days with precipitation, 0..1. */
    final double wetFraction;
    /** Mean wind speed, km/h. */
    final double windSpeed;
    /** Prevailing wind direction, degrees. */
    final double windDirection;
    /** Typical air quality index. */
    final double airQuality;

    CityData(JsonObject json) {
        key = json.get("key").getAsString();
        localizedName = json.get("localizedName").getAsString();
        englishName = json.get("englishName").getAsString();
        country = json.getAsJsonObject("country");
        administrativeArea = json.getAsJsonObject("administrativeArea");
        latitude = json.get("latitude").getAsDouble();
        longitude = json.get("longitude").getAsDouble();
        elevation = json.get("elevation").getAsDouble();
        offset = ZoneOffset.ofTotalSeconds((int) Math.round(json.get("utcOffsetHours").getAsDouble() * 3600));
        JsonObject climate = json.getAsJsonObject("climate");
        meanTemp = climate.get("meanTemp").getAsDouble();
        seasonalAmplitude = climate.get("seasonalAmplitude").getAsDouble();
        diurnalRange = climate.get("diurnalRange").getAsDouble();
        humidity = climate.get("humidity").getAsDouble();
        wetFraction = climate.get("wetFraction").getAsDouble();
        windSpeed = climate.get("windSpeed").getAsDouble();
        windDirection = climate.get("windDirection").getAsDouble();
        airQuality = climate.get("airQuality").getAsDouble();
    }

    /** UTC offset in hours, e.g. 5.5 for +05:30. */
    double offsetHours() {
        return offset.getTotalSeconds() / 3600.0;
    }

    /** The city as the app's City model reads it; isLocation marks the city found for a request's origin. */
    JsonObject toJson(boolean isLocation) {
        JsonObject city = new JsonObject();
        city.addProperty("key", key);
        city.addProperty("type", "City");
        JsonObject countryJson = country.deepCopy();
        city.add("country", countryJson);
        city.addProperty("localizedName", localizedName);
        JsonObject area = administrativeArea.deepCopy();
        area.addProperty("countryID", country.get("id").getAsString());
        city.add("administrativeArea", area);
        JsonObject geo = new JsonObject();
        geo.addProperty("latitude", latitude);
        geo.addProperty("longitude", longitude);
        JsonObject elevationJson = new JsonObject();
        elevationJson.add("metric", Units.measure(elevation, "m", Units.METER));
        elevationJson.add("imperial", Units.measure(Math.round(elevation * 3.28084), "ft", Units.FEET));
        geo.add("elevation", elevationJson);
        city.add("geoPosition", geo);
        city.addProperty("isLocation", isLocation);
        return city;
    }
}
