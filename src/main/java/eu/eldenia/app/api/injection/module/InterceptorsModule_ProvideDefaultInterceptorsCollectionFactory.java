package eu.eldenia.app.api.injection.module;

import dagger.a.c_2;
import dagger.a.g;

import java.util.Set;

import javax.a.a_2;

import okhttp3.Interceptor;

/**
 * Same provider order (default, response code, logging) as the Companion factory. The three
 * providers share a type, so a swap compiles without error.
 */
public final class InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory
    implements c_2<Set<Interceptor>> {
  private final a_2<Interceptor> defaultInterceptorProvider;

  private final a_2<Interceptor> responseCodeInterceptorProvider;

  private final a_2<Interceptor> loggingInterceptorProvider;

  public InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory(
      a_2<Interceptor> defaultInterceptorProvider,
      a_2<Interceptor> responseCodeInterceptorProvider,
      a_2<Interceptor> loggingInterceptorProvider) {
    this.defaultInterceptorProvider = defaultInterceptorProvider;
    this.responseCodeInterceptorProvider = responseCodeInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    // Each provider is read on every get(), so the logging interceptor here is built anew each
    // time.
    return provideDefaultInterceptorsCollection(defaultInterceptorProvider.get(), responseCodeInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory create(
      a_2<Interceptor> defaultInterceptorProvider,
      a_2<Interceptor> responseCodeInterceptorProvider,
      a_2<Interceptor> loggingInterceptorProvider) {
    return new InterceptorsModule_ProvideDefaultInterceptorsCollectionFactory(defaultInterceptorProvider, responseCodeInterceptorProvider, loggingInterceptorProvider);
  }

  public static Set<Interceptor> provideDefaultInterceptorsCollection(Interceptor defaultInterceptor,
      Interceptor responseCodeInterceptor, Interceptor loggingInterceptor) {
    return g.a(
        InterceptorsModule.provideDefaultInterceptorsCollection(defaultInterceptor, responseCodeInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
