/*
 * Empty abstract base type with no members; AdSession holds a field of this type.
 */
package ads.view;

public abstract class AdConfig2 {}
