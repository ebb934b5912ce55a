/*
 * Callback interface that reports one ready flag when the state changes.
 */
package ads.mediation;

public interface OnStateListener {
    void onStateChanged(boolean ready);
}
