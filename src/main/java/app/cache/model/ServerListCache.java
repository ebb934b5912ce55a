package app.cache.model;

import java.io.Serializable;
import java.util.List;

import r.a.c.e.model.ServiceException;

/**
 * A parsed server-list answer: the status code (0 = success), the url it names, the error
 * otherwise, and the ad sources. It is stored and reused while younger than an hour
 * (createdAt).
 */
public class ServerListCache implements Serializable {
    public int size;
    public String url;
    public transient ServiceException error;
    public List<ServerInfo> items;
    public long createdAt = System.currentTimeMillis();
}
