/*
 * Holds a lazily created, process-wide AdManager plus a static listener slot that CallbackBridge
 * reads when SDK initialization finishes.
 */
package app.ads.core;

public final class AdManager {
    public static Tag listener = null;
    public static volatile AdManager instance = null;
    public volatile boolean initialized = false;

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Double-checked locking: the volatile field makes the constructed object visible to a thread
     * that reads it as non-null.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }
}
