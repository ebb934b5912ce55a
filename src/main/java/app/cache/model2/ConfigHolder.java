/*
 * Carries an EventDispatcher that starts null; the constructor ignores its Options.
 */
package app.cache.model2;

import app.analytics.events.EventDispatcher;

public final class ConfigHolder {

    public EventDispatcher eventDispatcher = null;

    public ConfigHolder(Options options) {

    }

    public static class Options {

    }
}
