/*
 * Empty marker interface; receivers in this package cast any AdCallback they get to
 * AdLoader2.SessionListener.
 */
package app.ads.splash;

public interface AdCallback {
}
