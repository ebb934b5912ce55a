/*
 * Empty marker interface; RetryTask holds one and casts it to SetupCallback.
 */
package app.billing.callback;

public interface BaseListener {
}
