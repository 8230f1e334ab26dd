/*
 * Provides a Set<Interceptor> built from three inputs: an existing interceptor set plus two single
 * interceptors, one named for response codes. get() reads all three providers and passes them to
 * TritonApiModule.Companion.provideClientIdInterceptorsCollection. Dagger then null-checks the
 * result. How the inputs are combined is decided inside that module method.
 */
package eu.eldenia.app.feature.triton.injection;

import java.util.Set;

import okhttp3.Interceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory implements Factory<Set<Interceptor>> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  /**
   * This field and interceptorProvider share the type Provider<Interceptor>, so only their
   * position tells them apart.
   */
  private final Provider<Interceptor> responseCodeInterceptorProvider;

  private final Provider<Interceptor> interceptorProvider;

  /**
   * Swapping the second and third arguments still compiles but feeds each interceptor into the
   * other's slot. Keep this order in step with create, get and the module method.
   */
  public TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.responseCodeInterceptorProvider = responseCodeInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Set<Interceptor> get() {
    return provideClientIdInterceptorsCollection(interceptorsProvider.get(), responseCodeInterceptorProvider.get(), interceptorProvider.get());
  }

  public static TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Interceptor> responseCodeInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    return new TritonApiModule_Companion_ProvideClientIdInterceptorsCollectionFactory(interceptorsProvider, responseCodeInterceptorProvider, interceptorProvider);
  }

  public static Set<Interceptor> provideClientIdInterceptorsCollection(
      Set<Interceptor> interceptors, Interceptor responseCodeInterceptor,
      Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(TritonApiModule.Companion.provideClientIdInterceptorsCollection(interceptors, responseCodeInterceptor, interceptor));
  }
}
