/*
 * Builds Details records from a kind string by matching it against a fixed set of decoded kind
 * constants. ofKind and ofKindAndValue are shortcuts that pass null for the arguments they lack
 * and forward to ofKindAndValues. That method first maps the kind to an index with a hash switch.
 * A second switch then picks the matching constant as the title and a per-kind decoded key. A kind
 * that matches no constant produces a Details titled kindDefault, so the factory never returns
 * null.
 */
package app.cache.model2;

import app.cache.XorDecoder;

public final class ParamFactory {

    /**
     * kindDefault is the fallback title for unmatched kinds; the other constants are the
     * recognised kinds, each decoded once when the class initialises.
     */
    public static final String kindDefault = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind0 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind1 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind2 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind3 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind4 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind18 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind19 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String kind20 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    /**
     * These blank finals are set in the static block below. Java runs the inline initializers
     * above first and the block next, all before any factory method can run, so the constants are
     * always set when matching starts.
     */
    public static final String kind21;
    public static final String kind5;
    public static final String kind7;
    public static final String kind12;
    public static final String kind6;
    public static final String kind8;
    public static final String kind11;
    public static final String kind9;
    public static final String kind10;
    public static final String kind13;
    public static final String kind14;
    public static final String kind15;
    public static final String kind16;
    public static final String kind17;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind21 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind5 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind7 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind12 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind6 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind8 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind11 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind9 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind10 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind13 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind14 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind15 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind16 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        kind17 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Only the kind is given, so summary and category are null in the result.
     */
    public static Details ofKind(String kind) {
        return ofKindAndValues(kind, null, null, null, null);
    }

    /**
     * The argument named details becomes the summary of the returned Details; category passes
     * through unchanged.
     */
    public static Details ofKindAndValue(String kind, String details, String category) {
        return ofKindAndValues(kind, details, category, null, null);
    }

    /**
     * kind must not be null, because hashCode is called on it directly and a null throws
     * NullPointerException; summary and category may be null and are stored as given.
     */
    public static Details ofKindAndValues(String kind, String summary, String category, String adId, String adProvider) {
        // the kind is matched by its hash first, then by equality
        int index = -1;
        // Each case label has to equal the hashCode of the constant that its equals check names.
        // If a label and its constant differ, that kind can never match and falls to the default.
        // Strings that share a hash still separate correctly, because equals confirms the match
        // before index is set.
        switch (kind.hashCode()) {
            // Index values follow no case order: the case testing kind21 sets 21 and the one
            // testing kind17 sets 17, so each index is tied to its constant's suffix, not to its
            // position.
            case 49586:
                if (kind.equals(kind0)) {
                    index = 0;
                }
                break;
            case 1537223:
                if (kind.equals(kind21)) {
                    index = 21;
                }
                break;
            case 1567006:
                if (kind.equals(kind5)) {
                    index = 5;
                }
                break;
            case 1626588:
                if (kind.equals(kind17)) {
                    index = 17;
                }
                break;
            // The cases testing kind1 through kind4 and then kind18 through kind20 sit on
            // consecutive labels. A new kind must not repeat an existing label, because duplicate
            // labels do not compile, and two kinds that share a hash have to be tested inside one
            // case.
            case 1537215:
                if (kind.equals(kind1)) {
                    index = 1;
                }
                break;
            case 1537216:
                if (kind.equals(kind2)) {
                    index = 2;
                }
                break;
            case 1537217:
                if (kind.equals(kind3)) {
                    index = 3;
                }
                break;
            case 1537218:
                if (kind.equals(kind4)) {
                    index = 4;
                }
                break;
            case 1537219:
                if (kind.equals(kind18)) {
                    index = 18;
                }
                break;
            case 1537220:
                if (kind.equals(kind19)) {
                    index = 19;
                }
                break;
            case 1537221:
                if (kind.equals(kind20)) {
                    index = 20;
                }
                break;
            // Label order here differs from index order; for example, the case after the one
            // testing kind8 sets index 10. Reordering cases is harmless, but relabelling one
            // breaks its match.
            case 1567008:
                if (kind.equals(kind7)) {
                    index = 7;
                }
                break;
            case 1567009:
                if (kind.equals(kind12)) {
                    index = 12;
                }
                break;
            case 1567010:
                if (kind.equals(kind6)) {
                    index = 6;
                }
                break;
            case 1567011:
                if (kind.equals(kind8)) {
                    index = 8;
                }
                break;
            case 1567012:
                if (kind.equals(kind10)) {
                    index = 10;
                }
                break;
            case 1567013:
                if (kind.equals(kind11)) {
                    index = 11;
                }
                break;
            case 1567014:
                if (kind.equals(kind9)) {
                    index = 9;
                }
                break;
            case 1596797:
                if (kind.equals(kind13)) {
                    index = 13;
                }
                break;
            case 1596798:
                if (kind.equals(kind14)) {
                    index = 14;
                }
                break;
            case 1596799:
                if (kind.equals(kind15)) {
                    index = 15;
                }
                break;
            // kind16 is the last recognised kind. Adding a kind means adding both a hash case here
            // and a matching index case in the second switch.
            case 1596800:
                if (kind.equals(kind16)) {
                    index = 16;
                }
                break;
            // A kind with an unknown hash, or with a known hash whose string fails equals, leaves
            // index at -1.
            default:
                break;
        }
        // Each numbered case builds Details with the matched constant as title, a decoded key
        // specific to that case, the caller's summary and category, and null source and extra.
        switch (index) {
            case 0:
                // For example, a kind equal to kind0 sets index 0 above and lands here, so the
                // title equals the input but is taken from kind0 itself.
                return new Details(kind0, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 1:
                return new Details(kind1, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 2:
                return new Details(kind2, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 3:
                return new Details(kind3, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 4:
                return new Details(kind4, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 5:
                return new Details(kind5, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 6:
                return new Details(kind6, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 7:
                return new Details(kind7, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 8:
                return new Details(kind8, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 9:
                return new Details(kind9, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 10:
                return new Details(kind10, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 11:
                return new Details(kind11, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 12:
                return new Details(kind12, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 13:
                return new Details(kind13, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 14:
                return new Details(kind14, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 15:
                return new Details(kind15, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 16:
                return new Details(kind16, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 17:
                return new Details(kind17, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 18:
                return new Details(kind18, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 19:
                return new Details(kind19, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 20:
                return new Details(kind20, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            case 21:
                return new Details(kind21, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);
            default:
                // Reached with index -1, so an unmatched kind still gets a non-null Details titled
                // kindDefault that carries the caller's summary and category.
                return new Details(kindDefault, XorDecoder.xorDecode(new byte[]{}, new byte[]{}), summary, category, null, null);

        }
    }

}
