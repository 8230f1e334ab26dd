/*
 * Creates ClientIdHeaderInterceptor objects for Dagger by pulling a DeviceUuidSource from the
 * stored provider and passing it to newInstance, which calls the constructor directly.
 */
package eu.eldenia.app.api.interceptor;

import javax.inject.Provider;

import app.device4.DeviceUuidSource;

import dagger.internal.Factory;

public final class ClientIdHeaderInterceptor_Factory implements Factory {
  private final Provider deviceIdRepositoryProvider;

  public ClientIdHeaderInterceptor_Factory(
      Provider deviceIdRepositoryProvider) {
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
  }

  @Override
  public ClientIdHeaderInterceptor get() {
    // Every call asks the provider again and builds a new interceptor; a value that is not a
    // DeviceUuidSource fails the cast.
    return newInstance((DeviceUuidSource) deviceIdRepositoryProvider.get());
  }

  public static ClientIdHeaderInterceptor_Factory create(
      Provider deviceIdRepositoryProvider) {
    return new ClientIdHeaderInterceptor_Factory(deviceIdRepositoryProvider);
  }

  public static ClientIdHeaderInterceptor newInstance(DeviceUuidSource deviceIdRepository) {
    return new ClientIdHeaderInterceptor(deviceIdRepository);
  }
}
