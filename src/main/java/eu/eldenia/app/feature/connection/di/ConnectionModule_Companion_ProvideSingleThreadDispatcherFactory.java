/*
 * Supplies the CoroutineDispatcher from ConnectionModule.Companion to Dagger as a stateless
 * Factory: get() and the static provide method both call the companion, and create() hands out one
 * shared instance held lazily by InstanceHolder.
 */
package eu.eldenia.app.feature.connection.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConnectionModule_Companion_ProvideSingleThreadDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideSingleThreadDispatcher();
  }

  public static ConnectionModule_Companion_ProvideSingleThreadDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideSingleThreadDispatcher() {
    // A null from the companion throws NullPointerException carrying this message instead of being
    // returned to the caller.
    return Preconditions.checkNotNull(ConnectionModule.Companion.provideSingleThreadDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ConnectionModule_Companion_ProvideSingleThreadDispatcherFactory INSTANCE = new ConnectionModule_Companion_ProvideSingleThreadDispatcherFactory();
  }
}
