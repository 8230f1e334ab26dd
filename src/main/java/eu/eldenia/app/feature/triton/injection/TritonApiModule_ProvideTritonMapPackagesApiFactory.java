/*
 * Dagger factory for the map packages API. create() wraps a client provider. Each get() pulls an
 * OkHttpClient from that provider and hands it to the static provideTritonMapPackagesApi, which
 * forwards it to the module's Companion object and returns what that builds.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.triton.api.TritonMapPackagesApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TritonApiModule_ProvideTritonMapPackagesApiFactory implements Factory<TritonMapPackagesApi> {
  private final Provider<OkHttpClient> clientProvider;

  public TritonApiModule_ProvideTritonMapPackagesApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TritonMapPackagesApi get() {
    return provideTritonMapPackagesApi(clientProvider.get());
  }

  public static TritonApiModule_ProvideTritonMapPackagesApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new TritonApiModule_ProvideTritonMapPackagesApiFactory(clientProvider);
  }

  public static TritonMapPackagesApi provideTritonMapPackagesApi(OkHttpClient client) {
    // If the Companion method returns null, the call fails here with the given message instead of
    // handing null to the injection site.
    return Preconditions.checkNotNull(TritonApiModule.Companion.provideTritonMapPackagesApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
