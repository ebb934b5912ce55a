package app.request;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.interceptor.f_2;

public final class RequestCache {

    // Calls in flight, keyed by the path of their URL.
    public static HashMap<String, WeakReference<f_2>> calls = new HashMap<>();
}
