/*
 * Provides a TritonMapPackagesApi by passing the OkHttpClient from its provider to
 * TritonApiModule.Companion.provideTritonMapPackagesApi. The client is fetched on each get() call.
 * The API object is therefore built on whichever OkHttpClient the supplied provider returns at
 * that moment.
 */
package eu.eldenia.app.feature.triton.injection;

import eu.eldenia.app.feature.triton.api.TritonMapPackagesApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory implements Factory<TritonMapPackagesApi> {
  private final Provider<OkHttpClient> clientProvider;

  public TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory(
      Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TritonMapPackagesApi get() {
    return provideTritonMapPackagesApi(clientProvider.get());
  }

  public static TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new TritonApiModule_Companion_ProvideTritonMapPackagesApiFactory(clientProvider);
  }

  /**
   * Dagger's check throws NullPointerException if the module returns null, so a missing API object
   * fails at injection time.
   */
  public static TritonMapPackagesApi provideTritonMapPackagesApi(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(TritonApiModule.Companion.provideTritonMapPackagesApi(client));
  }
}
