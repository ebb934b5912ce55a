package app.request;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public final class DnsResolver implements Dns {
    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Any failure of the system resolver is reported as an unknown host.
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (Exception e) {
            throw new UnknownHostException(e.getMessage());
        }
    }
}
