/*
 * Supplies AGPSRemoteDataSourceImpl objects for Dagger. Each get call takes an AGPSApi from the
 * Provider and passes it to newInstance, so every get builds a new instance.
 */
package eu.eldenia.app.feature.agps.data.datasources;

import dagger.internal.Factory;

import eu.eldenia.app.feature.agps.data.api.AGPSApi;

import javax.inject.Provider;

public final class AGPSRemoteDataSourceImpl_Factory implements Factory<AGPSRemoteDataSourceImpl> {
  private final Provider<AGPSApi> apiProvider;

  public AGPSRemoteDataSourceImpl_Factory(Provider<AGPSApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AGPSRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Wraps the Provider in a new factory; the Provider is not read until get is called.
   */
  public static AGPSRemoteDataSourceImpl_Factory create(Provider<AGPSApi> apiProvider) {
    return new AGPSRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static AGPSRemoteDataSourceImpl newInstance(AGPSApi api) {
    return new AGPSRemoteDataSourceImpl(api);
  }
}
