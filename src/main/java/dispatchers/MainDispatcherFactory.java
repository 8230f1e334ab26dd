/*
 * Dagger binding for the main CoroutineDispatcher. get and provide both call
 * CoroutineDispatchers.Companion.main(), and checkNotNullFromProvides throws instead of returning
 * null. Every create call returns the same InstanceHolder instance.
 */
package dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return provide();
  }

  public static MainDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provide() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchers.Companion.main());
  }

  public abstract static class InstanceHolder {
    public static final MainDispatcherFactory INSTANCE = new MainDispatcherFactory();

    public static MainDispatcherFactory getInstance() {
      return INSTANCE;
    }
  }
}
