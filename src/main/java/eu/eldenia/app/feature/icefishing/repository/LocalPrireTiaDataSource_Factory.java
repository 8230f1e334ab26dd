/*
 * Builds LocalPrireTiaDataSource objects for Dagger by taking a PrireTiaDaoProvider from an
 * injected Provider and passing it to the data source constructor. The static create method wraps
 * a provider in a factory. newInstance builds a data source directly from a dependency that is
 * already resolved.
 */
package eu.eldenia.app.feature.icefishing.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import eu.eldenia.app.modules.datasession.dao.provider.PrireTiaDaoProvider;

public final class LocalPrireTiaDataSource_Factory implements Factory<LocalPrireTiaDataSource> {
  private final Provider<PrireTiaDaoProvider> providerProvider;

  public LocalPrireTiaDataSource_Factory(Provider<PrireTiaDaoProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public LocalPrireTiaDataSource get() {
    // Each get() constructs a new data source and resolves the provider again. Whether the dao
    // provider it receives is shared depends on the injected Provider.
    return newInstance(providerProvider.get());
  }

  public static LocalPrireTiaDataSource_Factory create(Provider<PrireTiaDaoProvider> providerProvider) {
    return new LocalPrireTiaDataSource_Factory(providerProvider);
  }

  public static LocalPrireTiaDataSource newInstance(PrireTiaDaoProvider provider) {
    return new LocalPrireTiaDataSource(provider);
  }
}
