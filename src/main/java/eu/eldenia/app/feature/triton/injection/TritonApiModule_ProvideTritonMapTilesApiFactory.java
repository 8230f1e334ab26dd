/*
 * Dagger factory for the map tiles API. get() asks the client provider for an OkHttpClient on
 * every call and passes it to the static method. That method delegates to
 * TritonApiModule.Companion and checks the result, so callers get either an API instance or an
 * exception.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.triton.api.TritonMapTilesApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TritonApiModule_ProvideTritonMapTilesApiFactory implements Factory<TritonMapTilesApi> {
  private final Provider<OkHttpClient> clientProvider;

  public TritonApiModule_ProvideTritonMapTilesApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TritonMapTilesApi get() {
    return provideTritonMapTilesApi(clientProvider.get());
  }

  public static TritonApiModule_ProvideTritonMapTilesApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new TritonApiModule_ProvideTritonMapTilesApiFactory(clientProvider);
  }

  public static TritonMapTilesApi provideTritonMapTilesApi(OkHttpClient client) {
    // A null tiles API from the Companion method is rejected here with an exception carrying this
    // message.
    return Preconditions.checkNotNull(TritonApiModule.Companion.provideTritonMapTilesApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
