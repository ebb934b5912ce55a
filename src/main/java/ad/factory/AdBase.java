/*
 * Empty abstract base type that the three ad holder singletons extend.
 */
package ad.factory;

public abstract class AdBase {
}
