/*
 * Marker with no methods; code casts it back to AdSession's inner callback.
 */
package ads.session2;

public interface AdEventSink {

}
