/*
 * Dagger factory that gets a ClientIdRegistryApi by passing the OkHttpClient from its provider to
 * the companion provider method of ClientIdRegistryModule. It calls that method on every get.
 */
package eu.eldenia.app.feature.cidregistry.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ClientIdRegistryModule_ProvideClientIdRegistryApiFactory implements Factory<ClientIdRegistryApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ClientIdRegistryModule_ProvideClientIdRegistryApiFactory(
      Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientIdRegistryApi get() {
    // The client is resolved at each get, so the scoping of its provider decides whether separate
    // API objects share one OkHttpClient.
    return provideClientIdRegistryApi(clientProvider.get());
  }

  public static ClientIdRegistryModule_ProvideClientIdRegistryApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new ClientIdRegistryModule_ProvideClientIdRegistryApiFactory(clientProvider);
  }

  public static ClientIdRegistryApi provideClientIdRegistryApi(OkHttpClient client) {
    // If the module method returns null, a NullPointerException with this message is thrown
    // instead of null reaching the dependency graph.
    return Preconditions.checkNotNull(ClientIdRegistryModule.Companion.provideClientIdRegistryApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
