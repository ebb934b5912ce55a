/*
 * Empty interface that ActivityAd stores in its public listener field.
 */
package ads.activity;

public interface ActivityListener {

}
