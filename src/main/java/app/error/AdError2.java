package app.error;

import android.text.TextUtils;

/**
 * The error the ad framework passes to its listeners when an ad fails to load or show: the framework's
 * error code, what went wrong, and the ad network's own code when the failure came from a network.
 */
public class AdError2 {

    public final String code;

    public final String message;

    public final String platformCode;

    public AdError2(String code, String message) {
        this(code, message, "");
    }

    public AdError2(String code, String message, String platformCode) {
        this.code = code;
        this.message = message;
        this.platformCode = platformCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * The whole error in one line (code, network code, message; the parts that are set), for the reports.
     */
    public String getDetail() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{code, platformCode, message}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getDetail();
    }
}
