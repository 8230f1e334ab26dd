/*
 * Supplies Dagger with a Set of OkHttp interceptors. It takes one existing interceptor set and
 * three single interceptors from their providers and passes them to
 * EbisuApiModule.Companion.provideClientIdInterceptorsCollection. create only stores the four
 * providers. The factory caches nothing, so each get call resolves all four providers again and
 * reruns the module method. The static provide method holds the actual call, so the same null
 * check applies whether the values come from providers or are passed in directly.
 */
package eu.eldenia.app.feature.ebisu.di;

import java.util.Set;

import okhttp3.Interceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EbisuApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory implements Factory<Set<Interceptor>> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Interceptor> responseCodeInterceptorProvider;

  private final Provider<Interceptor> cidHeaderInterceptorProvider;

  private final Provider<Interceptor> cidAsQueryParamInterceptorProvider;

  public EbisuApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> cidHeaderInterceptorProvider,
      Provider<Interceptor> cidAsQueryParamInterceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.responseCodeInterceptorProvider = responseCodeInterceptorProvider;
    this.cidHeaderInterceptorProvider = cidHeaderInterceptorProvider;
    this.cidAsQueryParamInterceptorProvider = cidAsQueryParamInterceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // The providers are resolved left to right, in the order of the module method's parameters. A
    // provider that throws stops the call before the module method runs.
    return provideClientIdInterceptorsCollection(interceptorsProvider.get(), responseCodeInterceptorProvider.get(), cidHeaderInterceptorProvider.get(), cidAsQueryParamInterceptorProvider.get());
  }

  public static EbisuApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> cidHeaderInterceptorProvider,
      Provider<Interceptor> cidAsQueryParamInterceptorProvider) {
    return new EbisuApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory(interceptorsProvider, responseCodeInterceptorProvider, cidHeaderInterceptorProvider, cidAsQueryParamInterceptorProvider);
  }

  public static Set<Interceptor> provideClientIdInterceptorsCollection(
      Set<Interceptor> interceptors, Interceptor responseCodeInterceptor,
      Interceptor cidHeaderInterceptor, Interceptor cidAsQueryParamInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null set is never handed on.
    return Preconditions.checkNotNullFromProvides(EbisuApiModule.Companion.provideClientIdInterceptorsCollection(interceptors, responseCodeInterceptor, cidHeaderInterceptor, cidAsQueryParamInterceptor));
  }
}
