package eu.eldenia.app.api.interceptor;

import qp.a_2;

import app.device4.DeviceUuidSource;

import w7.d_2;

public final class ClientIdHeaderInterceptor_Factory implements d_2 {
  private final a_2 deviceIdRepositoryProvider;

  public ClientIdHeaderInterceptor_Factory(
      a_2 deviceIdRepositoryProvider) {
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
  }

  @Override
  public ClientIdHeaderInterceptor get() {
    // Every get() builds a new ClientIdHeaderInterceptor; deviceIdRepositoryProvider must supply a
    // DeviceUuidSource or this cast throws ClassCastException.
    return newInstance((DeviceUuidSource) deviceIdRepositoryProvider.get());
  }

  public static ClientIdHeaderInterceptor_Factory create(
      a_2 deviceIdRepositoryProvider) {
    return new ClientIdHeaderInterceptor_Factory(deviceIdRepositoryProvider);
  }

  public static ClientIdHeaderInterceptor newInstance(DeviceUuidSource deviceIdRepository) {
    return new ClientIdHeaderInterceptor(deviceIdRepository);
  }
}
