/*
 * Declares the analytics session type, adding nothing to SessionBase.
 */
package app.analytics;

import app.lib.session.SessionBase;

public final class AnalyticsSession extends SessionBase {
}
