// Part of the stand-in for Unity Ads (com.unity3d.ads / com.unity3d.services): a helper of its own, not a class of
// the real SDK; see README "Stand-ins".
package com.unity3d.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Not part of Unity Ads' API: the SDK's initialisation state, shared by UnityAds and BannerView (the real SDK keeps
 * it internally too). Work that needs an initialised SDK and arrives while initialisation runs waits for it, as in
 * the real SDK.
 */
public final class StandInSdkState {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object LOCK = new Object();
    private static final List<Runnable> waiting = new ArrayList<>();
    private static boolean initializing;
    private static boolean initialized;
    private static String gameId;
    private static String token;

    private StandInSdkState() {
    }

    /** Runs the task on a later main-looper turn. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * Starts initialisation for the game id unless it has started already; on a later main-looper turn the SDK is
     * initialised and the waiting tasks run, in the order they came.
     */
    public static void initialize(String id) {
        synchronized (LOCK) {
            if (initializing || initialized) {
                return;
            }
            initializing = true;
            gameId = id;
        }
        post(() -> {
            List<Runnable> ready;
            synchronized (LOCK) {
                initializing = false;
                initialized = true;
                token = UUID.randomUUID().toString();
                ready = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable task : ready) {
                task.run();
            }
        });
    }

    public static boolean isInitialized() {
        synchronized (LOCK) {
            return initialized;
        }
    }

    /** The game id initialisation was started with, or null before. */
    public static String getGameId() {
        synchronized (LOCK) {
            return gameId;
        }
    }

    /** The token made at initialisation, or null before it. */
    public static String getToken() {
        synchronized (LOCK) {
            return token;
        }
    }

    /**
     * On a later main-looper turn: runs {@code ready} if the SDK is initialised (waiting for a running
     * initialisation first), else {@code notInitialized}.
     */
    public static void whenInitialized(Runnable ready, Runnable notInitialized) {
        post(() -> {
            boolean now;
            synchronized (LOCK) {
                if (initializing) {
                    waiting.add(ready);
                    return;
                }
                now = initialized;
            }
            (now ? ready : notInitialized).run();
        });
    }
}
