package app.cache.model;

import java.io.Serializable;

/**
 * One ad source of the server list: which network (ticketToken is the key it is kept under),
 * its app credentials (ticketType, ticketId), its name and its url.
 */
public class ServerInfo implements Serializable {
    public String ticketToken;
    public String ticketType;
    public String ticketId;
    public String ticketName;
    public String ticketUrl;
}
