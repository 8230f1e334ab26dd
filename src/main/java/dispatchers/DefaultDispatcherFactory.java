/*
 * Dagger binding for the default CoroutineDispatcher. get and provide both return
 * CoroutineDispatchers.Companion.defaultDispatcher(), and checkNotNullFromProvides throws if that
 * returns null. create always returns the one factory held in InstanceHolder.
 */
package dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return provide();
  }

  public static DefaultDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provide() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchers.Companion.defaultDispatcher());
  }

  /**
   * The JVM creates INSTANCE the first time InstanceHolder is used, so the shared factory is built
   * lazily.
   */
  public abstract static class InstanceHolder {
    public static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();

    public static DefaultDispatcherFactory getInstance() {
      return INSTANCE;
    }
  }
}
