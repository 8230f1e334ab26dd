/*
 * Dagger binding for the IO CoroutineDispatcher. Both get and provide return
 * CoroutineDispatchers.Companion.io(), and checkNotNullFromProvides rejects a null result by
 * throwing. create hands back the single factory kept in InstanceHolder.
 */
package dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IoDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return provide();
  }

  public static IoDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provide() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchers.Companion.io());
  }

  public abstract static class InstanceHolder {
    public static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

    public static IoDispatcherFactory getInstance() {
      return INSTANCE;
    }
  }
}
