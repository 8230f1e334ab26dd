package eu.eldenia.app.feature.triton.injection;

import android.content.Context;

import okhttp3.Cache;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies the okhttp3 Cache that TritonApiModule.Companion builds from a Context.
 */
public final class TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory implements d_2<Cache> {
  private final a_2<Context> contextProvider;

  public TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // The Context is fetched and the module method invoked on every call; nothing is cached in
    // this class.
    return provideClientIdHttpClientCache$app_release(contextProvider.get());
  }

  public static TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory create(
      a_2<Context> contextProvider) {
    return new TritonApiModule_Companion_ProvideClientIdHttpClientCache$app_releaseFactory(contextProvider);
  }

  public static Cache provideClientIdHttpClientCache$app_release(Context context) {
    return g_2.d(TritonApiModule.Companion.provideClientIdHttpClientCache$app_release(context));
  }
}
