package app.analytics;

import j.l.e.b_2;

/**
 * Declares no members of its own. Everything comes from b_2.
 */
public final class ProtoBase extends b_2 {
}
