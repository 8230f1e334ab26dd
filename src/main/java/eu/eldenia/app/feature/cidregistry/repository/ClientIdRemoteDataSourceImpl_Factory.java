package eu.eldenia.app.feature.cidregistry.repository;

import bt.i0_2;

import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi;

import qp.a_2;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientIdRemoteDataSourceImpl_Factory implements d_2 {
  // Builds ClientIdRemoteDataSourceImpl. Creating this factory never calls either provider; they
  // are read only in get().
  private final a_2 dispatcherProvider;

  private final a_2 apiProvider;

  public ClientIdRemoteDataSourceImpl_Factory(a_2 dispatcherProvider,
      a_2 apiProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ClientIdRemoteDataSourceImpl get() {
    // Each call returns a new instance. A provider holding the wrong type fails here with a
    // ClassCastException.
    return newInstance((i0_2) dispatcherProvider.get(), (ClientIdRegistryApi) apiProvider.get());
  }

  public static ClientIdRemoteDataSourceImpl_Factory create(
      a_2 dispatcherProvider,
      a_2 apiProvider) {
    return new ClientIdRemoteDataSourceImpl_Factory(dispatcherProvider, apiProvider);
  }

  public static ClientIdRemoteDataSourceImpl newInstance(i0_2 dispatcher,
      ClientIdRegistryApi api) {
    return new ClientIdRemoteDataSourceImpl(dispatcher, api);
  }
}
