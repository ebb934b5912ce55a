/*
 * Implements c by passing the response to j_2.f, then returning null.
 */
package p;

import m.t.c.j_2;

public final class b_2 implements c {
	@Override
	public g0 a(m0 context, k0 response) {
		j_2.f(response, "response");
		return null;
	}
}
