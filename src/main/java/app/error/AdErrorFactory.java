package app.error;

/**
 * Builds the {@link AdError2} the ad framework reports: from one of its own error codes alone, or from
 * its code together with the ad network's code and message.
 */
public final class AdErrorFactory {

    private AdErrorFactory() {
    }

    /** An error with the framework's code only. */
    public static AdError2 create(String code) {
        return create(code, "", "");
    }

    /** An error with the framework's code and the ad network's own code and message. */
    public static AdError2 create(String code, String platformCode, String platformMessage) {
        return new AdError2(code, platformMessage == null ? "" : platformMessage,
                platformCode == null ? "" : platformCode);
    }

    /** An error known by its message only (no code). */
    public static AdError2 fromMessage(String message) {
        return new AdError2("", message);
    }

    public static AdError2 createError(String code) {
        return create(code);
    }

    public static AdError2 createError(String code, String platformCode, String platformMessage) {
        return create(code, platformCode, platformMessage);
    }

    public static AdError2 build(String code) {
        return create(code);
    }

    public static AdError2 build(String code, String platformCode, String platformMessage) {
        return create(code, platformCode, platformMessage);
    }

    public static AdError2 createDetailed(String code, String platformCode, String platformMessage) {
        return create(code, platformCode, platformMessage);
    }

    public static AdError2 createDetailedError(String code, String platformCode, String platformMessage) {
        return create(code, platformCode, platformMessage);
    }

    public static AdError2 createWithCode(String code, String platformCode, String platformMessage) {
        return create(code, platformCode, platformMessage);
    }

    public static AdError2 fromDetails(String code, String platformCode, String platformMessage) {
        return create(code, platformCode, platformMessage);
    }
}
