package app.tracking;

/**
 * Settings of the cloud config / event SDK, given once at start: the base URL of its server.
 */
public final class TrackingConfig {

    public final String baseUrl;

    public TrackingConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
