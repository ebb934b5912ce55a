/*
 * Holds one process-wide on/off switch, initially off, settable from any thread.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public class Flags {
    public static AtomicBoolean enabled = new AtomicBoolean(false);
}
