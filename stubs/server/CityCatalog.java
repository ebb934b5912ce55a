// Stand-in for the weather API server the app talks to; see README.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The cities of cities.json, looked up by key, by name or by nearest coordinates.
 */
final class CityCatalog {
    private final Map<String, CityData> byKey = new LinkedHashMap<>();

    CityCatalog(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonArray cities = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("cities");
            for (JsonElement element : cities) {
                CityData city = new CityData(element.getAsJsonObject());
                byKey.put(city.key, city);
            }
        }
        if (byKey.isEmpty()) {
            throw new IOException("no cities in " + file);
        }
    }

    /** The city with this key, or null. */
    CityData find(String key) {
        return key == null ? null : byKey.get(key);
    }

    /**
     * Cities whose localized or English name contains the keyword, case-insensitively: those whose
     * name starts with it first, then by English name. A blank keyword finds nothing.
     */
    List<CityData> search(String keyword) {
        List<CityData> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        for (CityData city : byKey.values()) {
            if (matchAt(city, needle) >= 0) {
                found.add(city);
            }
        }
        found.sort(Comparator.<CityData>comparingInt(city -> matchAt(city, needle) == 0 ? 0 : 1)
                .thenComparing(city -> city.englishName));
        return found;
    }

    /** The city nearest to the point (great-circle distance). */
    CityData nearest(double latitude, double longitude) {
        return Collections.min(byKey.values(),
                Comparator.comparingDouble(city -> distanceKm(latitude, longitude, city.latitude, city.longitude)));
    }

    /** Lowest index of the needle in either name, or -1. */
    private static int matchAt(CityData city, String needle) {
        int localized = city.localizedName.toLowerCase(Locale.ROOT).indexOf(needle);
        int english = city.englishName.toLowerCase(Locale.ROOT).indexOf(needle);
        if (localized < 0) {
            return english;
        }
        return english < 0 ? localized : Math.min(localized, english);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
