package eu.eldenia.app.api.injection.module;

import android.content.Context;

import dagger.a.c_2;
import dagger.a.g;

import javax.a.a_2;

import okhttp3.Cache;

/**
 * Supplies the Cache for the client-id client from a Context. The module method runs again on
 * every get(), so repeated calls are not shared.
 */
public final class HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory
    implements c_2<Cache> {
  private final a_2<Context> contextProvider;

  public HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideClientIdHttpClientCache$app_release(contextProvider.get());
  }

  public static HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory create(
      a_2<Context> contextProvider) {
    return new HttpClientsModule_ProvideClientIdHttpClientCache$app_releaseFactory(contextProvider);
  }

  public static Cache provideClientIdHttpClientCache$app_release(Context context) {
    return g.a(
        HttpClientsModule.provideClientIdHttpClientCache$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
