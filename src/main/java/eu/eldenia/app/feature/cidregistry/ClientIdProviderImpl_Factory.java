/*
 * Dagger factory for the client id provider. It holds providers for an Android Context, a
 * coroutine dispatcher and a metadata DAO.
 */
package eu.eldenia.app.feature.cidregistry;

import android.content.Context;

import dagger.internal.Factory;

import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ClientIdProviderImpl_Factory implements Factory<ClientIdProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<MetadataDao> daoProvider;

  public ClientIdProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<MetadataDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public ClientIdProviderImpl get() {
    // Resolves all three providers and builds a new instance on every call.
    return newInstance(contextProvider.get(), dispatcherProvider.get(), daoProvider.get());
  }

  /**
   * Only stores the providers; they are resolved later, in get.
   */
  public static ClientIdProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<MetadataDao> daoProvider) {
    return new ClientIdProviderImpl_Factory(contextProvider, dispatcherProvider, daoProvider);
  }

  /**
   * Argument order context, dispatcher, DAO matches the constructor; it can be called without a
   * factory.
   */
  public static ClientIdProviderImpl newInstance(Context context, CoroutineDispatcher dispatcher,
      MetadataDao dao) {
    return new ClientIdProviderImpl(context, dispatcher, dao);
  }
}
