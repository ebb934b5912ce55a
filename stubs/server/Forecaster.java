// Stand-in for the weather API server the app talks to; see README.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Computes one city's weather from its climate numbers in plain arithmetic, so the same city and
 * date always give the same numbers: a seasonal sine by day of year (flipped south of the
 * equator), a diurnal curve by hour (coldest at 03:00, warmest at 15:00), sun times from the
 * latitude, and a day-to-day swing from sines of the day number phased by the city's coordinates.
 * Each section comes out as JSON in the shape of the app's models.
 */
final class Forecaster {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx", Locale.ROOT);
    /** Days in the daily forecast, the requested date first. */
    static final int DAILY_DAYS = 10;
    /** Hours in the hourly forecast, from 00:00 of the requested date. */
    static final int HOURLY_HOURS = 48;
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    /** A new moon, 2000-01-06 18:14 UTC, in epoch seconds, and the mean lunar month in days. */
    private static final double NEW_MOON_EPOCH_SECONDS = 947182440;
    private static final double SYNODIC_MONTH = 29.530588;

    final CityData city;

    Forecaster(CityData city) {
        this.city = city;
    }

    /** One day's weather. Temperatures °C, wind km/h, pressure hPa, liquid mm, sun times in local hours. */
    static final class Day {
        LocalDate date;
        double season;
        double mean;
        double range;
        double cloud;
        int precipitation;
        double humidity;
        double wind;
        double windDirection;
        double pressure;
        double liquid;
        double rise;
        double set;
        int uvMax;
        int airQuality;

        double max() {
            return mean + range / 2;
        }

        double min() {
            return mean - range / 2;
        }
    }

    /** One hour's weather, in the units of Day. */
    static final class Hour {
        LocalDateTime time;
        double temperature;
        double humidity;
        double cloud;
        int precipitation;
        double wind;
        double windDirection;
        double pressure;
        double liquid;
        double uv;
        boolean daylight;
        Condition condition;
    }

    /** Icon number and phrase of the app's weather icons. */
    static final class Condition {
        final int icon;
        final String phrase;

        Condition(int icon, String phrase) {
            this.icon = icon;
            this.phrase = phrase;
        }

        static Condition of(double cloud, int precipitation, double temperature, double humidity, boolean daylight) {
            if (precipitation >= 70) {
                if (temperature <= 0) {
                    return new Condition(22, "Snow");
                }
                if (temperature <= 2) {
                    return new Condition(29, "Rain and snow");
                }
                if (temperature >= 24 && precipitation >= 85) {
                    return new Condition(15, "Thunderstorms");
                }
                return new Condition(18, "Rain");
            }
            if (precipitation >= 45) {
                if (temperature <= 0) {
                    return daylight ? new Condition(19, "Flurries") : new Condition(43, "Flurries");
                }
                if (cloud < 0.6) {
                    return daylight ? new Condition(14, "Partly sunny w/ showers") : new Condition(39, "Partly cloudy w/ showers");
                }
                return new Condition(12, "Showers");
            }
            if (humidity >= 96) {
                return new Condition(11, "Fog");
            }
            if (cloud < 0.2) {
                return daylight ? new Condition(1, "Sunny") : new Condition(33, "Clear");
            }
            if (cloud < 0.4) {
                return daylight ? new Condition(2, "Mostly sunny") : new Condition(34, "Mostly clear");
            }
            if (cloud < 0.6) {
                return daylight ? new Condition(3, "Partly sunny") : new Condition(35, "Partly cloudy");
            }
            if (cloud < 0.8) {
                return daylight ? new Condition(6, "Mostly cloudy") : new Condition(38, "Mostly cloudy");
            }
            return new Condition(7, "Cloudy");
        }
    }

    // ---------------------------------------------------------------- the arithmetic

    static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Day-to-day swing in [-1, 1]: two sines of the day number, phased by the city and by salt. */
    double wobble(long epochDay, int salt) {
        double phase = city.latitude * 0.37 + city.longitude * 0.11;
        return 0.6 * Math.sin(epochDay * 0.71 + phase + salt * 1.3)
                + 0.4 * Math.sin(epochDay * 0.29 + 2 * phase + salt * 2.1);
    }

    /** +1 at the height of summer, -1 in mid-winter, for the city's hemisphere. */
    double season(LocalDate date) {
        double north = Math.sin(2 * Math.PI * (date.getDayOfYear() - 109.25) / 365.25);
        return city.latitude < 0 ? -north : north;
    }

    Day day(LocalDate date) {
        long epochDay = date.toEpochDay();
        double wet = wobble(epochDay, 1);
        Day day = new Day();
        day.date = date;
        day.season = season(date);
        day.cloud = clamp(0.15 + 0.9 * city.wetFraction + 0.35 * wet, 0.02, 1);
        day.precipitation = (int) clamp(Math.round(100 * (city.wetFraction + 0.45 * wet)), 0, 100);
        day.mean = city.meanTemp + city.seasonalAmplitude * day.season + 2.5 * wobble(epochDay, 3) - 1.5 * wet;
        day.range = city.diurnalRange * (1 - 0.45 * day.cloud);
        day.humidity = clamp(city.humidity + 15 * wet, 10, 100);
        day.wind = Math.max(1, city.windSpeed * (1 + 0.45 * wobble(epochDay, 4)));
        day.windDirection = ((city.windDirection + 70 * wobble(epochDay, 5)) % 360 + 360) % 360;
        day.pressure = 1013 + 9 * wobble(epochDay, 6) - 6 * wet;
        day.liquid = day.precipitation >= 40 ? (day.precipitation - 35) / 8.0 * (0.5 + 2 * city.wetFraction) : 0;

        // Sun: declination by day of year, hour angle of sunrise from the latitude, solar noon
        // from the longitude and the UTC offset.
        double declination = 23.44 * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365.0);
        double cosHourAngle = clamp(-Math.tan(Math.toRadians(city.latitude)) * Math.tan(Math.toRadians(declination)), -1, 1);
        double dayLength = 2 * Math.toDegrees(Math.acos(cosHourAngle)) / 15;
        double noon = 12 + city.offsetHours() - city.longitude / 15;
        day.rise = noon - dayLength / 2;
        day.set = noon + dayLength / 2;
        double noonElevation = Math.toRadians(90 - Math.abs(city.latitude - declination));
        double clearSkyUv = 12.5 * Math.pow(Math.max(0, Math.sin(noonElevation)), 2.5) * (1 + city.elevation / 1000 * 0.08);
        day.uvMax = (int) Math.round(clearSkyUv * (1 - 0.55 * day.cloud));

        // Air quality: the city's typical index, raised in winter, lowered by wind and rain.
        day.airQuality = (int) clamp(Math.round(city.airQuality
                * (1 + 0.3 * Math.max(0, -day.season))
                * (1 - 0.35 * Math.min(1, day.wind / 30))
                * (1 - 0.3 * day.precipitation / 100.0)
                * (1 + 0.15 * wobble(epochDay, 7))), 5, 500);
        return day;
    }

    Hour hour(LocalDateTime time) {
        Day day = day(time.toLocalDate());
        double h = time.getHour() + time.getMinute() / 60.0;
        double curve = Math.cos(2 * Math.PI * (h - 15) / 24);
        double afternoon = Math.sin(2 * Math.PI * (h - 10) / 24);
        Hour hour = new Hour();
        hour.time = time;
        hour.temperature = day.mean + day.range / 2 * curve;
        hour.humidity = clamp(day.humidity - 12 * curve, 5, 100);
        hour.precipitation = (int) clamp(Math.round(day.precipitation + 12 * afternoon), 0, 100);
        hour.cloud = clamp(day.cloud + 0.1 * afternoon, 0, 1);
        hour.wind = day.wind * (1 + 0.25 * Math.sin(2 * Math.PI * (h - 9) / 24));
        hour.windDirection = day.windDirection;
        hour.pressure = day.pressure - 1.5 * afternoon;
        hour.liquid = day.liquid == 0 ? 0 : day.liquid / 24 * hour.precipitation / Math.max(1, day.precipitation);
        hour.daylight = h >= day.rise && h < day.set;
        hour.uv = hour.daylight ? day.uvMax * Math.sin(Math.PI * (h - day.rise) / (day.set - day.rise)) : 0;
        hour.condition = Condition.of(hour.cloud, hour.precipitation, hour.temperature, hour.humidity, hour.daylight);
        return hour;
    }

    /** Dew point from temperature and relative humidity (Magnus formula). */
    static double dewPoint(double temperature, double humidity) {
        double g = Math.log(Math.max(1, humidity) / 100) + 17.62 * temperature / (243.12 + temperature);
        return 243.12 * g / (17.62 - g);
    }

    /** Felt temperature: wind chill when cold and windy, otherwise the apparent temperature with humidity and wind. */
    static double feelsLike(double temperature, double humidity, double windKmh) {
        if (temperature <= 10 && windKmh > 4.8) {
            double v = Math.pow(windKmh, 0.16);
            return 13.12 + 0.6215 * temperature - 11.37 * v + 0.3965 * temperature * v;
        }
        double vapour = humidity / 100 * 6.105 * Math.exp(17.27 * temperature / (237.7 + temperature));
        return temperature + 0.33 * vapour - 0.70 * windKmh / 3.6 - 4.0;
    }

    static double visibilityKm(int precipitation, double humidity) {
        return clamp(30 * (1 - 0.7 * precipitation / 100.0) * (humidity >= 96 ? 0.1 : 1), 0.2, 30);
    }

    static String uvText(int uv) {
        if (uv <= 2) {
            return "Low";
        }
        if (uv <= 5) {
            return "Moderate";
        }
        if (uv <= 7) {
            return "High";
        }
        return uv <= 10 ? "Very High" : "Extreme";
    }

    /** Local clock hours of a day (may be below 0 or past 24) as a date-time. */
    static LocalDateTime at(LocalDate date, double hours) {
        return date.atStartOfDay().plusSeconds(Math.round(hours * 3600));
    }

    String format(LocalDateTime time) {
        return time.atOffset(city.offset).format(DATE_TIME);
    }

    long epochSeconds(LocalDateTime time) {
        return time.toEpochSecond(city.offset);
    }

    /** A day's entries are stamped 07:00 local, like the daily forecasts. */
    LocalDateTime stamp(LocalDate date) {
        return date.atTime(7, 0);
    }

    static JsonObject direction(double degrees) {
        int rounded = (int) Math.round(degrees) % 360;
        String point = COMPASS[(int) Math.round(rounded / 22.5) % 16];
        JsonObject json = new JsonObject();
        json.addProperty("degrees", rounded);
        json.addProperty("localized", point);
        json.addProperty("english", point);
        return json;
    }

    static String weekday(LocalDate date) {
        DayOfWeek day = date.getDayOfWeek();
        return day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    // ---------------------------------------------------------------- sections

    /** The current conditions: the hour of the given local time on the given date. */
    JsonArray current(LocalDate date, LocalDateTime localNow) {
        Hour hour = hour(date.atTime(localNow.getHour(), 0));
        Day day = day(date);
        int humidity = (int) Math.round(hour.humidity);
        int uv = (int) Math.round(hour.uv);
        JsonObject current = new JsonObject();
        current.addProperty("epochTime", epochSeconds(hour.time));
        current.addProperty("weatherText", hour.condition.phrase);
        current.addProperty("weatherIcon", hour.condition.icon);
        current.add("temperature", Units.temperature(hour.temperature));
        current.add("realFeelTemperature", Units.temperature(feelsLike(hour.temperature, hour.humidity, hour.wind)));
        current.addProperty("relativeHumidity", humidity);
        current.add("dewPoint", Units.temperature(dewPoint(hour.temperature, hour.humidity)));
        current.addProperty("uvIndex", uv);
        current.addProperty("uvIndexText", uvText(uv));
        current.add("visibility", Units.distance(visibilityKm(hour.precipitation, hour.humidity)));
        JsonObject wind = new JsonObject();
        wind.add("speed", Units.speed(hour.wind));
        wind.add("direction", direction(hour.windDirection));
        current.add("wind", wind);
        JsonObject gust = new JsonObject();
        gust.add("speed", Units.speed(hour.wind * 1.6));
        current.add("windGust", gust);
        current.add("pressure", Units.pressure(hour.pressure));
        JsonArray air = new JsonArray();
        air.add(Indices.airQuality(this, day, hour.time.getHour()));
        current.add("airAndPollen", air);
        JsonArray list = new JsonArray();
        list.add(current);
        return list;
    }

    /** HOURLY_HOURS hours from 00:00 of the date (the app drops the past ones). */
    JsonArray hourly(LocalDate date) {
        JsonArray list = new JsonArray();
        LocalDateTime start = date.atStartOfDay();
        for (int i = 0; i < HOURLY_HOURS; i++) {
            Hour hour = hour(start.plusHours(i));
            int uv = (int) Math.round(hour.uv);
            JsonObject json = new JsonObject();
            json.addProperty("dateTime", format(hour.time));
            json.addProperty("epochDateTime", epochSeconds(hour.time));
            json.addProperty("weatherIcon", hour.condition.icon);
            json.addProperty("iconPhrase", hour.condition.phrase);
            json.add("temperature", Units.celsius(hour.temperature));
            json.add("realFeelTemperature", Units.celsius(feelsLike(hour.temperature, hour.humidity, hour.wind)));
            json.add("dewPoint", Units.celsius(dewPoint(hour.temperature, hour.humidity)));
            JsonObject wind = new JsonObject();
            wind.add("speed", Units.kmh(hour.wind));
            wind.add("direction", direction(hour.windDirection));
            json.add("wind", wind);
            JsonObject gust = new JsonObject();
            gust.add("speed", Units.kmh(hour.wind * 1.6));
            json.add("windGust", gust);
            json.addProperty("relativeHumidity", (int) Math.round(hour.humidity));
            json.add("visibility", Units.km(visibilityKm(hour.precipitation, hour.humidity)));
            json.addProperty("uvIndex", uv);
            json.addProperty("uvIndexText", uvText(uv));
            json.addProperty("precipitationProbability", hour.precipitation);
            json.add("totalLiquid", Units.mm(hour.liquid));
            json.add("snow", Units.cm(hour.temperature <= 0 ? hour.liquid : 0));
            json.add("ice", Units.mm(Math.abs(hour.temperature) <= 1 && hour.precipitation >= 60 ? hour.liquid * 0.2 : 0));
            list.add(json);
        }
        return list;
    }

    JsonObject dailyForecast(Day day) {
        LocalDateTime stamp = stamp(day.date);
        JsonObject json = new JsonObject();
        json.addProperty("date", format(stamp));
        json.addProperty("epochDate", epochSeconds(stamp));
        json.add("sun", sun(day));
        JsonObject temperature = new JsonObject();
        temperature.add("minimum", Units.celsius(day.min()));
        temperature.add("maximum", Units.celsius(day.max()));
        json.add("temperature", temperature);
        JsonObject realFeel = new JsonObject();
        realFeel.add("minimum", Units.celsius(feelsLike(day.min(), day.humidity + 12, day.wind * 0.75)));
        realFeel.add("maximum", Units.celsius(feelsLike(day.max(), day.humidity - 12, day.wind * 1.25)));
        json.add("realFeelTemperature", realFeel);
        json.add("airAndPollen", Indices.airAndPollen(this, day));
        Condition condition = Condition.of(day.cloud, day.precipitation, day.max(), day.humidity, true);
        JsonObject daytime = new JsonObject();
        daytime.addProperty("icon", condition.icon);
        daytime.addProperty("iconPhrase", condition.phrase);
        daytime.addProperty("precipitationProbability", day.precipitation);
        JsonObject wind = new JsonObject();
        wind.add("speed", Units.kmh(day.wind));
        wind.add("direction", direction(day.windDirection));
        daytime.add("wind", wind);
        daytime.add("totalLiquid", Units.mm(day.liquid));
        daytime.add("rain", Units.mm(day.mean > 1 ? day.liquid : 0));
        json.add("day", daytime);
        return json;
    }

    JsonObject sun(Day day) {
        LocalDateTime rise = at(day.date, day.rise);
        LocalDateTime set = at(day.date, day.set);
        JsonObject json = new JsonObject();
        json.addProperty("rise", format(rise));
        json.addProperty("epochRise", epochSeconds(rise));
        json.addProperty("set", format(set));
        json.addProperty("epochSet", epochSeconds(set));
        return json;
    }

    /** The daily forecasts from the date, with a headline over the first five days. */
    JsonObject daily(LocalDate date) {
        JsonArray forecasts = new JsonArray();
        Day[] days = new Day[DAILY_DAYS];
        for (int i = 0; i < DAILY_DAYS; i++) {
            days[i] = day(date.plusDays(i));
            forecasts.add(dailyForecast(days[i]));
        }
        JsonObject json = new JsonObject();
        json.add("dailyForecasts", forecasts);
        json.add("headline", headline(days));
        return json;
    }

    /** The day before the date. */
    JsonArray historyDaily(LocalDate date) {
        JsonArray list = new JsonArray();
        list.add(dailyForecast(day(date.minusDays(1))));
        return list;
    }

    /**
     * The wettest of the first five days if rain or snow is likely then; otherwise the change of
     * the high from the first day to the fifth if it is 4° or more; otherwise settled weather.
     */
    JsonObject headline(Day[] days) {
        int span = Math.min(5, days.length);
        Day wettest = days[0];
        for (int i = 1; i < span; i++) {
            if (days[i].precipitation > wettest.precipitation) {
                wettest = days[i];
            }
        }
        Day from = wettest;
        String text;
        String category;
        int severity;
        double change = days[span - 1].max() - days[0].max();
        if (wettest.precipitation >= 60) {
            boolean snow = wettest.mean <= 0;
            text = (snow ? "Snow" : "Rain") + " likely " + weekday(wettest.date);
            category = snow ? "snow" : "rain";
            severity = wettest.precipitation >= 85 ? 3 : 4;
        } else if (Math.abs(change) >= 4) {
            from = days[span - 1];
            text = (change > 0 ? "Warmer" : "Cooler") + " by " + weekday(from.date);
            category = change > 0 ? "warm" : "cool";
            severity = 5;
        } else {
            from = days[0];
            text = "Settled weather through " + weekday(days[span - 1].date);
            category = "mild";
            severity = 7;
        }
        JsonObject json = new JsonObject();
        json.addProperty("text", text);
        json.addProperty("category", category);
        json.addProperty("severity", severity);
        json.addProperty("effectiveEpochDate", epochSeconds(stamp(from.date)));
        json.addProperty("endEpochDate", epochSeconds(stamp(from.date.plusDays(1))));
        return json;
    }

    /** One warning a day can raise: kind, English title, text and severity (1 yellow .. 3 red). */
    static final class Warning {
        final int kind;
        final String type;
        final String title;
        final String text;
        final int level;

        Warning(int kind, String type, String title, String text, int level) {
            this.kind = kind;
            this.type = type;
            this.title = title;
            this.text = text;
            this.level = level;
        }
    }

    /** Heat, cold, heavy rain or snow and strong wind, by thresholds on the day's numbers. */
    List<Warning> warnings(Day day) {
        List<Warning> list = new ArrayList<>();
        String when = weekday(day.date);
        if (day.max() >= 35) {
            list.add(new Warning(1, "HighTemperature", "High temperature",
                    String.format(Locale.ROOT, "Highs near %.0f°C on %s.", day.max(), when), day.max() >= 40 ? 3 : 2));
        }
        if (day.min() <= -10) {
            list.add(new Warning(2, "LowTemperature", "Low temperature",
                    String.format(Locale.ROOT, "Lows near %.0f°C on %s.", day.min(), when), day.min() <= -20 ? 3 : 2));
        }
        if (day.precipitation >= 85 && day.liquid >= 8) {
            boolean snow = day.mean <= 0;
            list.add(new Warning(3, snow ? "HeavySnow" : "HeavyRain", snow ? "Heavy snow" : "Heavy rain",
                    String.format(Locale.ROOT, "About %.0f mm of %s on %s.", day.liquid, snow ? "snow water" : "rain", when),
                    day.liquid >= 15 ? 2 : 1));
        }
        if (day.wind * 1.6 >= 55) {
            list.add(new Warning(4, "StrongWind", "Strong wind",
                    String.format(Locale.ROOT, "Gusts up to %.0f km/h on %s.", day.wind * 1.6, when), day.wind * 1.6 >= 75 ? 2 : 1));
        }
        return list;
    }

    /** The warnings of the daily forecast's days. */
    JsonArray alerts(LocalDate date) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < DAILY_DAYS; i++) {
            Day day = day(date.plusDays(i));
            for (Warning warning : warnings(day)) {
                LocalDateTime stamp = stamp(day.date);
                JsonObject json = new JsonObject();
                json.addProperty("id", (int) (day.date.toEpochDay() % 100000) * 10 + warning.kind);
                json.addProperty("type", warning.type);
                json.addProperty("prefix", warning.title);
                json.addProperty("content", warning.text);
                json.addProperty("date", format(stamp));
                json.addProperty("epochDate", epochSeconds(stamp));
                list.add(json);
            }
        }
        return list;
    }

    /** The warnings of the date and the next day, as the region's official alerts. */
    JsonArray countryAlerts(LocalDate date) {
        JsonArray list = new JsonArray();
        String[] colors = {"Yellow", "Orange", "Red"};
        for (int i = 0; i < 2; i++) {
            Day day = day(date.plusDays(i));
            for (Warning warning : warnings(day)) {
                LocalDateTime start = day.date.atStartOfDay();
                LocalDateTime end = start.plusDays(1);
                JsonObject description = new JsonObject();
                description.addProperty("localized", warning.title + " warning");
                JsonObject color = new JsonObject();
                color.addProperty("name", colors[warning.level - 1]);
                JsonObject area = new JsonObject();
                area.addProperty("name", city.administrativeArea.get("englishName").getAsString());
                area.addProperty("startTime", format(start));
                area.addProperty("epochStartTime", epochSeconds(start));
                area.addProperty("endTime", format(end));
                area.addProperty("epochEndTime", epochSeconds(end));
                area.addProperty("text", warning.text);
                area.addProperty("languageCode", "en");
                area.addProperty("summary", warning.title + " warning for " + city.englishName);
                JsonArray areas = new JsonArray();
                areas.add(area);
                JsonObject json = new JsonObject();
                json.add("description", description);
                json.add("color", color);
                json.addProperty("source", "Stand-in weather server");
                json.add("area", areas);
                list.add(json);
            }
        }
        return list;
    }

    /** Sun times of the date, and the moon's rise, set, phase and age in days. */
    JsonObject extra(LocalDate date) {
        Day day = day(date);
        double noonUtcSeconds = epochSeconds(date.atTime(12, 0));
        double age = ((noonUtcSeconds - NEW_MOON_EPOCH_SECONDS) / 86400 % SYNODIC_MONTH + SYNODIC_MONTH) % SYNODIC_MONTH;
        String[] phases = {"New", "WaxingCrescent", "First", "WaxingGibbous", "Full", "WaningGibbous", "Last", "WaningCrescent"};
        String phase = phases[(int) Math.floor(age / SYNODIC_MONTH * 8 + 0.5) % 8];
        // The moon rises about 50 minutes later each day of its age, starting with the sun at new moon.
        double moonRise = (day.rise + age / SYNODIC_MONTH * 24) % 24;
        LocalDateTime rise = at(date, moonRise);
        LocalDateTime set = at(date, moonRise + 12.4);
        JsonObject moon = new JsonObject();
        moon.addProperty("rise", format(rise));
        moon.addProperty("epochRise", epochSeconds(rise));
        moon.addProperty("set", format(set));
        moon.addProperty("epochSet", epochSeconds(set));
        moon.addProperty("phase", phase);
        moon.addProperty("age", (int) Math.floor(age));
        JsonObject json = new JsonObject();
        json.add("sun", sun(day));
        json.add("moon", moon);
        return json;
    }
}
