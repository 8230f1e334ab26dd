/*
 * Builds a LogoutUseCase from a CoroutineDispatcher, a WipeUserData and a RouteListener. The
 * constructor and create only store the providers; get resolves them and passes the values
 * positionally to newInstance, which calls the LogoutUseCase constructor. Because the three
 * parameter types differ, a reordered argument list fails to compile instead of wiring in the
 * wrong object.
 */
package app.auth2;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory for {@link LogoutUseCase}. */
public final class OFactory implements Factory<LogoutUseCase> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;
  public final Provider<WipeUserData> wipeUserDataProvider;
  public final Provider<RouteListener> logoutUserProvider;

  public OFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<WipeUserData> wipeUserDataProvider,
      Provider<RouteListener> logoutUserProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.wipeUserDataProvider = wipeUserDataProvider;
    this.logoutUserProvider = logoutUserProvider;
  }

  /**
   * Resolves the dispatcher, WipeUserData and RouteListener in that order on each call, returning a
   * new LogoutUseCase every time.
   */
  @Override
  public LogoutUseCase get() {
    return newInstance(dispatcherProvider.get(), wipeUserDataProvider.get(), logoutUserProvider.get());
  }

  public static OFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<WipeUserData> wipeUserDataProvider,
      Provider<RouteListener> logoutUserProvider) {
    return new OFactory(dispatcherProvider, wipeUserDataProvider, logoutUserProvider);
  }

  /**
   * Also callable directly with resolved values, bypassing the providers; the dispatcher arrives
   * as ioDispatcher.
   */
  public static LogoutUseCase newInstance(
      CoroutineDispatcher ioDispatcher,
      WipeUserData wipeUserData,
      RouteListener logoutUser) {
    return new LogoutUseCase(ioDispatcher, wipeUserData, logoutUser);
  }
}
