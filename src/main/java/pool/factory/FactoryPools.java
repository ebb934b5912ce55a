/*
 * Builds object pools that hand out reusable objects, creating one through a Factory when the pool
 * is empty and passing each released object through a Resetter before storing it. For Poolable
 * objects, ResettingPool also drives the ReleaseGuard flag: acquire clears it and release sets it,
 * so ensureNotReleased can catch use after release. createPool pairs a SynchronizedPool with the
 * no-op resetter.
 */
package pool.factory;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {

  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
      // Do nothing.
    }
  };

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createPool(final int initialSize,
      @NonNull final Factory<T> factory) {
    // The androidx SynchronizedPool treats this value as its maximum size: it must be positive,
    // and release returns false once that many objects are held.
    Pools.Pool<T> pool = new Pools.SynchronizedPool<>(initialSize);
    // The raw Resetter lets the Object-typed no-op resetter stand in for any element type.
    Resetter resetter = NO_OP_RESETTER;
    return new ResettingPool<>(pool, factory, resetter);
  }

  public static final class ResettingPool<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // The cast works only when getReleasable returns a ReleaseGuard, the only Releasable
      // subclass shown; any other type throws ClassCastException.
      if (result instanceof FactoryPools.Poolable) {
        ((Releasable.ReleaseGuard) ((FactoryPools.Poolable) result).getReleasable()).released =
            false;
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof Poolable) {
        ((Releasable.ReleaseGuard) ((FactoryPools.Poolable) instance)
            .getReleasable()).released = true;
      }
      // Reset runs before the object is offered back to the pool, and an object the pool refuses
      // is still reset and marked released.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  public interface Factory<T> {
    T create();
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  public interface Poolable {
    @NonNull Releasable getReleasable();
  }
}
