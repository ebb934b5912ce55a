// Part of the stand-in for Pangle (com.bytedance.sdk.openadsdk): a helper of its own, not a class of the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.internal;

import android.content.Context;

/**
 * Not part of Pangle's API: keeps the application context that {@code PAGSdk.init} was given, which the
 * stand-in's banner and native ads need to make their placeholder views (the real SDK keeps it internally too).
 */
public final class AppContext {
    private static volatile Context context;

    private AppContext() {
    }

    public static void set(Context value) {
        context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    /** The context given at initialisation, or null before it. */
    public static Context get() {
        return context;
    }
}
