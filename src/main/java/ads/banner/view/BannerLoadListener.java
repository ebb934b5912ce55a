package ads.banner.view;

/**
 * Listener for banner load callbacks.
 */
public interface BannerLoadListener {
}
