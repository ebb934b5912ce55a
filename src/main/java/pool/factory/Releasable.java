/*
 * Marks whether a pooled object is released; the private constructor allows only nested subclasses
 * such as ReleaseGuard.
 */
package pool.factory;

public abstract class Releasable {
  public static class ReleaseGuard extends Releasable {
    public volatile boolean released;

    @Override
    public void ensureNotReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }

  private Releasable() {}

  public abstract void ensureNotReleased();
}
