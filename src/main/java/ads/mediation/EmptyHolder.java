/*
 * Declares an empty final class with no members.
 */
package ads.mediation;

public final class EmptyHolder {
}
