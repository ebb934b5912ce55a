package ads.banner.view;

/**
 * Listener for banner event callbacks.
 */
public interface BannerEventListener {
}
