package app.billing.constants;

/**
 * Turns a product's subscription length (ProductData#getSubsDuration, in milliseconds) into a label for the
 * purchase event, in the ISO-8601 period form Play Billing uses for billing periods (P1W, P1M, P1Y, P3D...).
 */
public final class DurationParser {
    private static final long DAY_MILLIS = 86400000L;

    public final long millis;
    public final String label;

    private DurationParser(long millis, String label) {
        this.millis = millis;
        this.label = label;
    }

    public static DurationParser parse(long millis) {
        if (millis <= 0) {
            return new DurationParser(millis, "");
        }
        long days = millis / DAY_MILLIS;
        String label;
        if (days > 0 && days % 365 == 0) {
            label = "P" + (days / 365) + "Y";
        } else if (days > 0 && days % 30 == 0) {
            label = "P" + (days / 30) + "M";
        } else if (days > 0 && days % 7 == 0) {
            label = "P" + (days / 7) + "W";
        } else {
            label = "P" + days + "D";
        }
        return new DurationParser(millis, label);
    }
}
