/*
 * Supplies ClientIdRegistryApi instances to Dagger. Each get() call takes an OkHttpClient from the
 * injected provider and hands it to the Companion's provide method. The static create and
 * provideClientIdRegistryApi methods let callers build the factory, or run the provision directly
 * without a provider.
 */
package eu.eldenia.app.feature.cidregistry.injection;

import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creation factory for {@link ClientIdRegistryApi} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientIdRegistryModule_Companion_ProvideClientIdRegistryApiFactory implements Factory {
  private final Provider clientProvider;

  public ClientIdRegistryModule_Companion_ProvideClientIdRegistryApiFactory(
      Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientIdRegistryApi get() {
    // Each call asks the provider for a client again, so whether clients are shared depends on how
    // that provider is scoped. The raw cast fails at runtime if the provider supplies another
    // type.
    return provideClientIdRegistryApi((OkHttpClient) clientProvider.get());
  }

  public static ClientIdRegistryModule_Companion_ProvideClientIdRegistryApiFactory create(
      Provider clientProvider) {
    return new ClientIdRegistryModule_Companion_ProvideClientIdRegistryApiFactory(clientProvider);
  }

  // The Companion result passes through Preconditions.checkNotNullFromProvides and is cast back,
  // so that call must hand back a ClientIdRegistryApi.
  public static ClientIdRegistryApi provideClientIdRegistryApi(OkHttpClient client) {
    return (ClientIdRegistryApi) Preconditions.checkNotNullFromProvides(ClientIdRegistryModule.Companion.provideClientIdRegistryApi(client));
  }
}
