package app.cache.model;

import java.util.Map;

import r.a.c.e.model.ServiceException;

/**
 * A parsed ad config answer: the status code (0 = success), the error otherwise, and the native
 * profiles by name.
 */
public class ConfigCache {
    public int size;
    public ServiceException error;
    public Map<String, ConfigEntry> profiles;
}
