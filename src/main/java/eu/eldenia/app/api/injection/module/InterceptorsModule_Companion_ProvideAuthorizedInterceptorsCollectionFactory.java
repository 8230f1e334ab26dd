package eu.eldenia.app.api.injection.module;

import dagger.a.c_2;
import dagger.a.g;

import java.util.Set;

import javax.a.a_2;

import okhttp3.Interceptor;

/**
 * Companion-side factory for the authorized collection. Each get() re-reads both providers and
 * re-runs the module method.
 */
public final class InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory
    implements c_2<Set<Interceptor>> {
  private final a_2<Set<Interceptor>> interceptorsProvider;

  private final a_2<Interceptor> interceptorProvider;

  public InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory(
      a_2<Set<Interceptor>> interceptorsProvider,
      a_2<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    return provideAuthorizedInterceptorsCollection(interceptorsProvider.get(), interceptorProvider.get());
  }

  public static InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory create(
      a_2<Set<Interceptor>> interceptorsProvider,
      a_2<Interceptor> interceptorProvider) {
    return new InterceptorsModule_Companion_ProvideAuthorizedInterceptorsCollectionFactory(interceptorsProvider, interceptorProvider);
  }

  public static Set<Interceptor> provideAuthorizedInterceptorsCollection(
      Set<Interceptor> interceptors, Interceptor interceptor) {
    return g.a(
        InterceptorsModule.Companion.provideAuthorizedInterceptorsCollection(interceptors, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
