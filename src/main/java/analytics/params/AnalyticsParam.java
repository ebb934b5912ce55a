/*
 * Names seventeen parameters, from client and product identifiers through device, locale and
 * screen size to network details, as enum constants.
 */
package analytics.params;

public enum AnalyticsParam {
    client_id,
    product_id,
    channel_id,
    version_code,
    version_name,
    mode,
    manufacturer,
    sdk,
    os,
    network,
    country_code,
    locale,
    pkg,
    width,
    height,
    densityDpi,
    network_int;

    /**
     * Builds a new array on each call, so a caller may change it freely; it holds the same
     * seventeen constants in declaration order, which is also the order values() returns.
     */
    public static final AnalyticsParam[] allParams() {
      return new AnalyticsParam[]{
              client_id,
              product_id,
              channel_id,
              version_code,
              version_name,
              mode,
              manufacturer,
              sdk,
              os,
              network,
              country_code,
              locale,
              pkg,
              width,
              height,
              densityDpi,
              network_int};
    }
}
