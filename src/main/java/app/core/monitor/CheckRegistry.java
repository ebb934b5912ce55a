package app.core.monitor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.monitor.checks.Check;

/**
 * The checks registered per event code; {@code BundleSanitizer} asks the first matching one
 * before an event is reported.
 */
public final class CheckRegistry {

    public static final Map<Integer, List<Check>> checksByCode = new ConcurrentHashMap<>();

    private CheckRegistry() {
    }
}
