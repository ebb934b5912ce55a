/*
 * Lazily creates one shared holder of a Handler bound to the main looper, so code on any thread
 * can post work to the main thread.
 */
package app.billing2;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    public static volatile MainHandler instance;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The volatile field lets the unlocked first check skip the lock once an instance exists, and
     * the second check inside the lock stops two racing threads from both building one.
     */
    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
