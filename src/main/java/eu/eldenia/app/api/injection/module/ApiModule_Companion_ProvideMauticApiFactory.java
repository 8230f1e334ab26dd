/*
 * Supplies MauticApi objects to dependency injection by handing an OkHttpClient from the injected
 * provider to the API module's companion factory method.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.main.onesignal.MauticApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideMauticApiFactory implements Factory<MauticApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_Companion_ProvideMauticApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MauticApi get() {
    // A client is requested and the companion method called again on every get; this factory keeps
    // no instance of its own.
    return provideMauticApi(clientProvider.get());
  }

  public static ApiModule_Companion_ProvideMauticApiFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_Companion_ProvideMauticApiFactory(clientProvider);
  }

  public static MauticApi provideMauticApi(OkHttpClient client) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the companion method
    // returns null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideMauticApi(client));
  }
}
