/*
 * Events that drive AuthHandler.dispatch; forced is false for all four.
 */
package app.analytics;

public enum LifecycleEvent {
    INIT(false),
    NETWORK_CHANGED(false),
    APP_FOREGROUND(false),
    APP_BACKGROUND(false);

    public boolean forced;

    LifecycleEvent(boolean forced) {
        this.forced = forced;
    }
}
