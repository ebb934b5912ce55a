package app.request;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import app.interceptor.t_2;

public final class DnsResolver implements t_2 {
    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Any failure of the system resolver is reported as an unknown host.
        try {
            return t_2.a.lookup(hostname);
        } catch (Exception e) {
            throw new UnknownHostException(e.getMessage());
        }
    }
}
