package eu.eldenia.app.api.injection.module;

import dagger.a.c_2;
import dagger.a.g;

import java.util.Set;

import javax.a.a_2;

import okhttp3.Interceptor;

/**
 * All three providers have the same type, so the compiler cannot catch swapped arguments. The
 * order everywhere is default, response code, logging.
 */
public final class InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory
    implements c_2<Set<Interceptor>> {
  private final a_2<Interceptor> defaultInterceptorProvider;

  private final a_2<Interceptor> responseCodeInterceptorProvider;

  private final a_2<Interceptor> loggingInterceptorProvider;

  public InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory(
      a_2<Interceptor> defaultInterceptorProvider,
      a_2<Interceptor> responseCodeInterceptorProvider,
      a_2<Interceptor> loggingInterceptorProvider) {
    this.defaultInterceptorProvider = defaultInterceptorProvider;
    this.responseCodeInterceptorProvider = responseCodeInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // The argument order must match the module parameters (default, response code, logging), or
    // the array gets built in a different order.
    return provideDefaultInterceptorsCollection(defaultInterceptorProvider.get(), responseCodeInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory create(
      a_2<Interceptor> defaultInterceptorProvider,
      a_2<Interceptor> responseCodeInterceptorProvider,
      a_2<Interceptor> loggingInterceptorProvider) {
    return new InterceptorsModule_Companion_ProvideDefaultInterceptorsCollectionFactory(defaultInterceptorProvider, responseCodeInterceptorProvider, loggingInterceptorProvider);
  }

  public static Set<Interceptor> provideDefaultInterceptorsCollection(Interceptor defaultInterceptor,
      Interceptor responseCodeInterceptor, Interceptor loggingInterceptor) {
    return g.a(
        InterceptorsModule.Companion.provideDefaultInterceptorsCollection(defaultInterceptor, responseCodeInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
