/*
 * Dagger factory that supplies the lake search API. Each get() asks the injected provider for an
 * OkHttpClient and passes it to the static provider method, which builds the API through
 * TritonApiModule. create() does nothing more than wrap the client provider in a new factory.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.triton.api.TritonLakesSearchApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TritonApiModule_ProvideTritonLakeSearchApiFactory implements Factory<TritonLakesSearchApi> {
  private final Provider<OkHttpClient> clientProvider;

  public TritonApiModule_ProvideTritonLakeSearchApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TritonLakesSearchApi get() {
    return provideTritonLakeSearchApi(clientProvider.get());
  }

  public static TritonApiModule_ProvideTritonLakeSearchApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new TritonApiModule_ProvideTritonLakeSearchApiFactory(clientProvider);
  }

  public static TritonLakesSearchApi provideTritonLakeSearchApi(OkHttpClient client) {
    // Preconditions.checkNotNull turns a null from the module method into an exception with this
    // message, so a null never reaches whatever depends on the API.
    return Preconditions.checkNotNull(TritonApiModule.provideTritonLakeSearchApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
