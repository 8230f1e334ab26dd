package eu.eldenia.app.feature.triton.injection;

import java.util.Set;

import okhttp3.Interceptor;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * Supplies the interceptor Set assembled from an existing set plus two single interceptors.
 */
public final class TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory implements d_2<Set<Interceptor>> {
  private final a_2<Set<Interceptor>> interceptorsProvider;

  private final a_2<Interceptor> responseCodeInterceptorProvider;

  private final a_2<Interceptor> interceptorProvider;

  public TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory(
      a_2<Set<Interceptor>> interceptorsProvider,
      a_2<Interceptor> responseCodeInterceptorProvider,
      a_2<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.responseCodeInterceptorProvider = responseCodeInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // Order matters here: both single interceptors share the Interceptor type, so swapping
    // responseCodeInterceptorProvider and interceptorProvider still compiles but hands each one to
    // the other's parameter.
    return provideClientIdInterceptorsCollection(interceptorsProvider.get(), responseCodeInterceptorProvider.get(), interceptorProvider.get());
  }

  public static TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory create(
      a_2<Set<Interceptor>> interceptorsProvider,
      a_2<Interceptor> responseCodeInterceptorProvider,
      a_2<Interceptor> interceptorProvider) {
    return new TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory(interceptorsProvider, responseCodeInterceptorProvider, interceptorProvider);
  }

  /**
   * responseCodeInterceptor is the second argument and interceptor the third; callers must keep
   * that order.
   */
  public static Set<Interceptor> provideClientIdInterceptorsCollection(
      Set<Interceptor> interceptors, Interceptor responseCodeInterceptor,
      Interceptor interceptor) {
    return g_2.d(TritonApiModule.Companion.provideClientIdInterceptorsCollection(interceptors, responseCodeInterceptor, interceptor));
  }
}
