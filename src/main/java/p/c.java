package p;

import java.io.IOException;

public interface c {
	c a_5 = new b_2();
	boolean begin$ = begin$();

	// Runs once when the interface is initialized.
	static boolean begin$() {
		new p.o0.d.a(null, 1);
		return true;
	}

	g0 a(m0 context, k0 response) throws IOException;
}
