package ads.banner.loader;

/**
 * Receives the events of a displayed ad.
 */
public interface AdEventListener {
}
