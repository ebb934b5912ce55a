/*
 * Implements Listener with no members of its own, adding no behavior.
 */
package app.report2;

import app.base.Listener;

public final class NullListener implements Listener {
}
