package r.a.b.response;

/**
 * Stand-in helper (part of the in-house billing SDK stand-in): base URL of the billing server, taken from the
 * system property "billing.server" (the SDK's own host is not known).
 */
final class ServerUrl {
    static final String PROPERTY = "billing.server";
    static final String DEFAULT = "http://127.0.0.1:8093";

    private ServerUrl() {
    }

    static String base() {
        String url = System.getProperty(PROPERTY, DEFAULT).trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
