/*
 * Empty abstract base for the value AdPresenter holds in its state field.
 */
package ads.session;

public abstract class AdState {
}
