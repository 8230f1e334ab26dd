/*
 * Creates a new AgreementListItemMapper on each get() call, from a ResourceProvider obtained
 * through the stored provider. create and newInstance are static shortcuts for building the
 * factory and the mapper.
 */
package eu.eldenia.app.feature.accounts.mapper;

import dagger.internal.Factory;

import app.location2.ResourceProvider;

import javax.inject.Provider;

public final class AgreementListItemMapper_Factory implements Factory<AgreementListItemMapper> {
  /**
   * Despite its name, this field holds a Provider of ResourceProvider, not a ResourceProvider
   * itself.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public AgreementListItemMapper_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AgreementListItemMapper get() {
    return newInstance(resourceProvider.get());
  }

  public static AgreementListItemMapper_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AgreementListItemMapper_Factory(resourceProvider);
  }

  public static AgreementListItemMapper newInstance(ResourceProvider resourceProvider) {
    return new AgreementListItemMapper(resourceProvider);
  }
}
