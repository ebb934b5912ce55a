package app.analytics;

import com.google.flatbuffers.Table;

/**
 * Declares no members of its own. Everything comes from Table.
 */
public final class ProtoBase extends Table {
}
