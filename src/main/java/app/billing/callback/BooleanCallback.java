/*
 * Callback interface that hands a single boolean result to its implementer.
 */
package app.billing.callback;

public interface BooleanCallback {
    void onResult(boolean value);
}
