/*
 * Callback pair: a plain text message, or an event name with its load error.
 */
package ads.mediation;

public interface EventSink {
    void onMessage(String msg);
    void onEvent(String event, AdLoadError err);
}
