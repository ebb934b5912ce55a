package app.core.util.params;

import java.util.HashMap;

/**
 * Builds the extras map handed with an ad load request; callers add their own entries to it.
 */
public final class RequestParams {

    private RequestParams() {
    }

    public static HashMap<String, Object> build() {
        return new HashMap<>();
    }
}
