/*
 * Static, process-wide map from string keys to VMStore instances.
 */
package app.listeners;

import career.support.utils.VMStore;

import java.util.HashMap;

public final class VMStoreRegistry {
    public static final HashMap<String, VMStore> stores = new HashMap<>();
}
