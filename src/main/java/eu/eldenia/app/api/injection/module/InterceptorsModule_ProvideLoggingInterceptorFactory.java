/*
 * Supplies the logging interceptor to Dagger through one shared factory object that holds no
 * state. Each get call asks InterceptorsModule.provideLoggingInterceptor for an interceptor and
 * refuses a null result.
 */
package eu.eldenia.app.api.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class InterceptorsModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideLoggingInterceptor();
  }

  public static InterceptorsModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideLoggingInterceptor() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(InterceptorsModule.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class creates the single instance the first time create is called, through JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final InterceptorsModule_ProvideLoggingInterceptorFactory INSTANCE = new InterceptorsModule_ProvideLoggingInterceptorFactory();
  }
}
