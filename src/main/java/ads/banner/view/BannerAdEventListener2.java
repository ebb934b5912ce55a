package ads.banner.view;

/**
 * Interface for tracking banner ad content lifecycle events.
 */
public interface BannerAdEventListener2 {
}
