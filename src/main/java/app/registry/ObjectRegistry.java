/*
 * Holds one static map from string keys to cached objects, created when the class loads.
 */
package app.registry;

import java.util.HashMap;

/**
 * 功能： 提供特定key的实例缓存
 */
public final class ObjectRegistry {
    public static final HashMap<String, Object> entries;

    public static final ObjectRegistry instance=null;
    static {
        entries = new HashMap<String, Object>();
    }
}
