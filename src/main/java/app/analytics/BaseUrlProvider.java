/*
 * Supplies the base address that ReportRequest.buildUrl joins with its endpoint.
 */
package app.analytics;

public interface BaseUrlProvider {
    String getBaseUrl();
}
