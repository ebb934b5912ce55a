/*
 * Sends named events with Bundle parameters and supplies revenue threshold values.
 */
package app.analytics.events;

import android.os.Bundle;

public interface EventDispatcher {

    void dispatch(String event, Bundle params);

    double[] getThresholds();

}
