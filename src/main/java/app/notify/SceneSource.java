package app.notify;

/**
 * The page a scene opens when tapped. A scene keeps its name in ScenesData.target (the remote
 * texts may name one too); IntentRouter opens the matching page of the first saved city.
 * DEFAULT: the page follows from the kind of scene. TEMPERATURE and SUITABLE have no page of
 * their own: the tap only opens the app.
 */
public enum SceneSource {
    DEFAULT,
    BAD_WEATHER,
    HOURLY,
    DAILY,
    WIND,
    PRECIPITATION,
    UV_INDEX,
    AIR_QUALITY,
    NEWS,
    TEMPERATURE,
    SUITABLE
}
