package app.request;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;

public final class RequestCache {

    // Calls in flight, keyed by the path of their URL.
    public static HashMap<String, WeakReference<Call>> calls = new HashMap<>();
}
