/*
 * Wraps either a RequestTracker or a Presenter in a new Binding and leaves the other field null; a
 * null argument gives a Binding with both fields null.
 */
package app.cache.model2;

import ads.view.AdRenderer;

public final class Binding {

    public Presenter presenter;
    public RequestTracker tracker;

    public static Binding wrapRequest(RequestTracker tracker) {
        return tracker != null
                ? (tracker.request != null ? new Binding() : new Binding()).init(tracker)
                : new Binding();
    }

    public static Binding wrapPresenter(Presenter presenter) {
        // Any non-null Presenter passed here must be an AdRenderer, or the cast throws
        // ClassCastException.
        return presenter != null
                ? (((AdRenderer) presenter).adData != null ? new Binding() : new Binding()).init(presenter)
                : new Binding();
    }

    private Binding init(RequestTracker tracker) {
        this.tracker = tracker;
        return this;
    }

    private Binding init(Presenter presenter) {
        this.presenter = presenter;
        return this;
    }

}
