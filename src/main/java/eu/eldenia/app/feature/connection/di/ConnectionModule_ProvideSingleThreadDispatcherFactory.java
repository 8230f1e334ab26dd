/*
 * Provides the CoroutineDispatcher from ConnectionModule's static method as a stateless Dagger
 * Factory, with one shared instance held in InstanceHolder.
 */
package eu.eldenia.app.feature.connection.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConnectionModule_ProvideSingleThreadDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideSingleThreadDispatcher();
  }

  public static ConnectionModule_ProvideSingleThreadDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideSingleThreadDispatcher() {
    // Calls the method on ConnectionModule itself rather than on its Companion; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(ConnectionModule.provideSingleThreadDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder once, on the first call to create().
     */
    private static final ConnectionModule_ProvideSingleThreadDispatcherFactory INSTANCE = new ConnectionModule_ProvideSingleThreadDispatcherFactory();
  }
}
