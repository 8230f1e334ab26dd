/*
 * Builds an AgreementListItemMapper from a ResourceProvider that is looked up from its Provider
 * each time get() runs.
 */
package eu.eldenia.app.feature.accounts.agreements.list;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AgreementListItemMapper_Factory implements Factory<AgreementListItemMapper> {
  private final Provider<ResourceProvider> resourceProvider;

  public AgreementListItemMapper_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AgreementListItemMapper get() {
    // A new mapper is constructed on every call. Whether the ResourceProvider object is shared
    // across calls depends on how its provider is bound.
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
