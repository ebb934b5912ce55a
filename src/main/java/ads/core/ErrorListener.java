/*
 * A callback with two methods; each receives the placement for one of two outcomes.
 */
package ads.core;

public abstract class ErrorListener {

    public abstract void onSuccess(String placement);

    public abstract void onFailure(String placement);
}
