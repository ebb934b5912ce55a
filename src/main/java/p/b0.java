/*
 * Declares intercept, which produces a k0 from a chain of type a.
 */
package p;

import java.io.IOException;

public interface b0 {
  k0 intercept(a chain) throws IOException;

  interface a {
    g0 request();

    k0 a(g0 request) throws IOException;

    f_2 call();

    l_2 connection();
  }
}
