package eu.eldenia.app.api.injection.module;

import dagger.a.c_2;
import dagger.a.g;

import java.util.Set;

import javax.a.a_2;

import okhttp3.Interceptor;

/**
 * The module expects the authorized collection as input, but this factory only passes through
 * whatever the set provider yields.
 */
public final class InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory
    implements c_2<Set<Interceptor>> {
  private final a_2<Set<Interceptor>> interceptorsProvider;

  private final a_2<Interceptor> interceptorProvider;

  public InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory(
      a_2<Set<Interceptor>> interceptorsProvider,
      a_2<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    return provideClientIdInterceptorsCollection(interceptorsProvider.get(), interceptorProvider.get());
  }

  public static InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory create(
      a_2<Set<Interceptor>> interceptorsProvider,
      a_2<Interceptor> interceptorProvider) {
    return new InterceptorsModule_Companion_ProvideClientIdInterceptorsCollectionFactory(interceptorsProvider, interceptorProvider);
  }

  public static Set<Interceptor> provideClientIdInterceptorsCollection(Set<Interceptor> interceptors,
      Interceptor interceptor) {
    return g.a(
        InterceptorsModule.Companion.provideClientIdInterceptorsCollection(interceptors, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
