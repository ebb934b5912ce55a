// Stand-in for the weather API server the app talks to; see README.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.function.ToDoubleFunction;

import server.Forecaster.Day;

/**
 * Air quality, pollen, UV and the life indices of a day, from the day's weather numbers. Levels
 * run 1 (best: low risk, excellent conditions) to 5 (worst), 6 only for hazardous air;
 * categoryValue carries the level.
 */
final class Indices {
    private Indices() {
    }

    /** A life index: id and name as the app lists them, its group, and its value 0..10 for a day. */
    private static final class Kind {
        final int id;
        final String name;
        final String group;
        /** true: a high value is good (activities); false: a high value is a risk (health, pests). */
        final boolean benefit;
        final ToDoubleFunction<Day> value;

        Kind(int id, String name, String group, boolean benefit, ToDoubleFunction<Day> value) {
            this.id = id;
            this.name = name;
            this.group = group;
            this.benefit = benefit;
            this.value = value;
        }
    }

    private static final Kind[] KINDS = {
            new Kind(1, "Running", "outdoorActivities", true,
                    d -> 10 - Math.abs(d.max() - 18) / 2 - d.precipitation / 15.0 - Math.max(0, d.wind - 20) / 5),
            new Kind(3, "Hiking", "outdoorActivities", true,
                    d -> 10 - Math.abs(d.max() - 20) / 2.2 - d.precipitation / 14.0 - Math.max(0, d.wind - 25) / 6),
            new Kind(4, "Biking", "outdoorActivities", true,
                    d -> 10 - Math.abs(d.max() - 21) / 2.2 - d.precipitation / 12.0 - Math.max(0, d.wind - 15) / 4),
            new Kind(5, "Golf", "outdoorActivities", true,
                    d -> 10 - Math.abs(d.max() - 23) / 2.5 - d.precipitation / 12.0 - Math.max(0, d.wind - 20) / 4),
            new Kind(10, "Beach & Pool", "outdoorActivities", true,
                    d -> 10 - Math.abs(d.max() - 31) / 1.6 - d.precipitation / 12.0 - d.cloud * 3),
            new Kind(12, "Stargazing", "outdoorActivities", true,
                    d -> 10 - d.cloud * 9 - d.precipitation / 25.0),
            new Kind(13, "Fishing", "outdoorActivities", true,
                    d -> 10 - Math.abs(d.mean - 18) / 3 - Math.max(0, d.wind - 15) / 4 - d.precipitation / 25.0),
            new Kind(17, "Mosquito Activity", "pests", false,
                    d -> Forecaster.clamp((d.mean - 10) / 2, 0, 10) * d.humidity / 80
                            * (1 - Math.min(1, Math.max(0, d.wind - 15) / 30))),
            new Kind(18, "Dust & Dander", "allergies", false,
                    d -> (10 - d.humidity / 10) * 0.6 + d.wind / 10 + d.airQuality / 100.0),
            new Kind(21, "Arthritis Pain", "health", false,
                    d -> d.humidity / 100 * 4 + Math.max(0, 15 - d.mean) / 4 + Math.abs(d.pressure - 1013) / 5),
            new Kind(23, "Asthma", "health", false,
                    d -> d.airQuality / 30.0 + Math.abs(d.mean - 20) / 8 + d.humidity / 50),
            new Kind(25, "Common Cold", "health", false,
                    d -> d.range / 2 + Math.max(0, 10 - d.mean) / 3),
            new Kind(27, "Migraine Headache", "health", false,
                    d -> Math.abs(d.pressure - 1013) / 2 + Math.abs(d.range - 8) / 3 + (d.humidity > 85 ? 1.5 : 0)),
            new Kind(28, "Lawn Mowing", "homeGarden", true,
                    d -> 10 - d.precipitation / 10.0 - Math.abs(d.max() - 20) / 3 - (d.mean < 5 ? 5 : 0)),
            new Kind(30, "Sinus Headache", "health", false,
                    d -> d.humidity / 25 + d.range / 4 + Math.abs(d.pressure - 1013) / 6),
            new Kind(31, "Air Travel", "travelCommute", true,
                    d -> 10 - d.precipitation / 14.0 - Math.max(0, d.wind - 20) / 5
                            - (d.mean <= 0 && d.precipitation >= 45 ? 3 : 0)),
            new Kind(38, "Composting", "homeGarden", true,
                    d -> 10 - Math.abs(d.mean - 25) / 2.5 - Math.abs(d.humidity - 60) / 10),
            new Kind(40, "Driving", "travelCommute", true,
                    d -> 10 - d.precipitation / 14.0 - (d.humidity >= 95 ? 3 : 0)
                            - (d.mean <= 0 && d.precipitation >= 45 ? 4 : 0)),
    };

    private static final String[] BENEFIT_LEVELS = {"Excellent", "Very Good", "Good", "Fair", "Poor"};
    private static final String[] RISK_LEVELS = {"Low", "Moderate", "High", "Very High", "Extreme"};
    private static final String[] GROUPS = {"health", "travelCommute", "homeGarden", "outdoorActivities", "pests", "allergies"};

    /** The life index items of a day, in the order of KINDS. */
    static JsonArray items(Forecaster forecaster, Day day) {
        LocalDateTime stamp = forecaster.stamp(day.date);
        JsonArray list = new JsonArray();
        for (int i = 0; i < KINDS.length; i++) {
            Kind kind = KINDS[i];
            double value = Units.round1(Forecaster.clamp(kind.value.applyAsDouble(day), 0, 10));
            // Benefit: 8 and up is level 1 (excellent); risk: up to 2 is level 1 (low).
            int level = kind.benefit
                    ? 5 - (int) Math.min(4, Math.floor(value / 2))
                    : 1 + (int) Math.min(4, Math.max(0, Math.ceil(value / 2) - 1));
            String category = (kind.benefit ? BENEFIT_LEVELS : RISK_LEVELS)[level - 1];
            JsonObject item = new JsonObject();
            item.addProperty("id", kind.id);
            item.addProperty("name", kind.name);
            item.addProperty("localDateTime", forecaster.format(stamp));
            item.addProperty("epochDateTime", forecaster.epochSeconds(stamp));
            item.addProperty("value", value);
            item.addProperty("category", category);
            item.addProperty("categoryValue", String.valueOf(level));
            item.addProperty("text", kind.name + ": " + category);
            item.addProperty("group", kind.group);
            item.addProperty("sort", i + 1);
            list.add(item);
        }
        return list;
    }

    /** The forecast's index section: the date's items by group. */
    static JsonObject index(Forecaster forecaster, LocalDate date) {
        JsonArray items = items(forecaster, forecaster.day(date));
        JsonObject json = new JsonObject();
        for (String group : GROUPS) {
            JsonArray inGroup = new JsonArray();
            items.forEach(item -> {
                if (group.equals(item.getAsJsonObject().get("group").getAsString())) {
                    inGroup.add(item);
                }
            });
            json.add(group, inGroup);
        }
        return json;
    }

    /** One list of items per day for the given number of days from the date. */
    static JsonArray daily(Forecaster forecaster, LocalDate date, int days) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < days; i++) {
            list.add(items(forecaster, forecaster.day(date.plusDays(i))));
        }
        return list;
    }

    static JsonObject entry(String name, int value, String category, int level, String type) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("value", value);
        json.addProperty("category", category);
        json.addProperty("categoryValue", level);
        if (type != null) {
            json.addProperty("type", type);
        }
        return json;
    }

    /** Air quality at an hour of the day: the day's index, higher at the morning and evening rush. */
    static JsonObject airQuality(Forecaster forecaster, Day day, int hour) {
        double rush = Math.exp(-Math.pow(hour - 8, 2) / 4) + Math.exp(-Math.pow(hour - 18, 2) / 4);
        return airQuality(day, (int) Math.round(day.airQuality * (0.85 + 0.3 * rush)));
    }

    private static JsonObject airQuality(Day day, int aqi) {
        int[] bounds = {50, 100, 150, 200, 300};
        String[] names = {"Good", "Moderate", "Unhealthy (Sensitive)", "Unhealthy", "Very Unhealthy"};
        int level = 6;
        String category = "Hazardous";
        for (int i = 0; i < bounds.length; i++) {
            if (aqi <= bounds[i]) {
                level = i + 1;
                category = names[i];
                break;
            }
        }
        return entry("AirQuality", aqi, category, level, day.mean >= 25 ? "Ozone" : "Particle Pollution");
    }

    /**
     * A pollen count: a bell around the season's peak day (measured from midsummer's side of the
     * year, so the south is shifted half a year), near-flat in the tropics, washed down by rain and
     * held back by cold.
     */
    private static JsonObject pollen(Forecaster forecaster, Day day, String name, double peakDay, double width, double scale) {
        CityData city = forecaster.city;
        double dayOfYear = day.date.getDayOfYear() + (city.latitude < 0 ? 182.5 : 0);
        double distance = Math.abs(((dayOfYear - peakDay) % 365.25 + 365.25 * 1.5) % 365.25 - 365.25 / 2);
        double bell = Math.abs(city.latitude) < 15 ? 0.35 + 0.1 * day.season : Math.exp(-distance * distance / (2 * width * width));
        double share = bell * (1 - 0.6 * day.precipitation / 100.0) * (day.mean < 3 ? 0.1 : 1);
        return pollenEntry(name, share, scale);
    }

    private static JsonObject pollenEntry(String name, double share, double scale) {
        int level = share < 0.15 ? 1 : share < 0.4 ? 2 : share < 0.7 ? 3 : share < 0.9 ? 4 : 5;
        return entry(name, (int) Math.round(share * scale), RISK_LEVELS[level - 1], level, null);
    }

    /** The day's air quality, grass, mold, ragweed and tree pollen, and UV index. */
    static JsonArray airAndPollen(Forecaster forecaster, Day day) {
        JsonArray list = new JsonArray();
        list.add(airQuality(day, day.airQuality));
        list.add(pollen(forecaster, day, "Grass", 165, 35, 60));
        // Mold grows with warmth and damp.
        double mold = Math.pow(day.humidity / 100, 2) * Forecaster.clamp((day.mean - 5) / 20, 0, 1);
        list.add(pollenEntry("Mold", mold, 12000));
        list.add(pollen(forecaster, day, "Ragweed", 245, 20, 200));
        list.add(pollen(forecaster, day, "Tree", 110, 30, 1500));
        int uvLevel = day.uvMax <= 2 ? 1 : day.uvMax <= 5 ? 2 : day.uvMax <= 7 ? 3 : day.uvMax <= 10 ? 4 : 5;
        list.add(entry("UVIndex", day.uvMax, Forecaster.uvText(day.uvMax), uvLevel, null));
        return list;
    }
}
