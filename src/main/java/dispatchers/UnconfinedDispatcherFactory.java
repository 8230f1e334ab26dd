/*
 * Dagger binding for the unconfined CoroutineDispatcher. get delegates to provide, which returns
 * CoroutineDispatchers.Companion.unconfined(), and checkNotNullFromProvides throws if that is
 * null. create never builds a new factory; it returns the shared InstanceHolder instance.
 */
package dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnconfinedDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return provide();
  }

  public static UnconfinedDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provide() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchers.Companion.unconfined());
  }

  public abstract static class InstanceHolder {
    public static final UnconfinedDispatcherFactory INSTANCE = new UnconfinedDispatcherFactory();

    public static UnconfinedDispatcherFactory getInstance() {
      return INSTANCE;
    }
  }
}
