/*
 * Dagger factory for AboutTitleProviderImpl: get pulls a ResourceProvider and a
 * ConnectionRepository from their providers and passes them to newInstance, which calls the
 * constructor.
 */
package eu.eldenia.app.feature.about.provider;

import dagger.internal.Factory;

import eu.eldenia.app.main.ConnectionRepository;
import app.location2.ResourceProvider;

import javax.inject.Provider;

public final class AboutTitleProviderImpl_Factory implements Factory<AboutTitleProviderImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  public AboutTitleProviderImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider) {
    this.resourceProvider = resourceProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new AboutTitleProviderImpl from whatever the
   * providers return at that moment.
   */
  @Override
  public AboutTitleProviderImpl get() {
    return newInstance(resourceProvider.get(), connectionRepositoryProvider.get());
  }

  public static AboutTitleProviderImpl_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider) {
    return new AboutTitleProviderImpl_Factory(resourceProvider, connectionRepositoryProvider);
  }

  /**
   * Builds the provider directly from already resolved dependencies, with no Provider lookup.
   */
  public static AboutTitleProviderImpl newInstance(ResourceProvider resourceProvider,
      ConnectionRepository connectionRepository) {
    return new AboutTitleProviderImpl(resourceProvider, connectionRepository);
  }
}
