package app.weather.router;

/**
 * Where an intent to MainActivity comes from; put in its extras by IntentRouter.buildIntent
 * and read back by IntentRouter.readRoute.
 */
public enum Route {
    /** A scene (pop-up, floating window or scene notification) opening a detail page of the first saved city. */
    SCENE,
    /** A home-screen widget. */
    WIDGET
}
