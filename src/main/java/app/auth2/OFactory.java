package app.auth2;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory for {@link LogoutUseCase}. */
public final class OFactory implements Factory<LogoutUseCase> {
  public final Provider<CoroutineDispatcher> firstProvider;
  public final Provider<WipeUserData> secondProvider;
  public final Provider<RouteListener> thirdProvider;

  public OFactory(
      Provider<CoroutineDispatcher> firstProvider,
      Provider<WipeUserData> secondProvider,
      Provider<RouteListener> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Resolves the dispatcher, WipeUserData and RouteListener in that order on each call, returning a
   * new LogoutUseCase every time.
   */
  @Override
  public LogoutUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static OFactory create(
      Provider<CoroutineDispatcher> firstProvider,
      Provider<WipeUserData> secondProvider,
      Provider<RouteListener> thirdProvider) {
    return new OFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Parameter order mirrors the LogoutUseCase constructor. The three types differ, so a swap fails
   * to compile.
   */
  public static LogoutUseCase newInstance(
      CoroutineDispatcher ioDispatcher,
      WipeUserData componentApi,
      RouteListener appContext) {
    return new LogoutUseCase(ioDispatcher, componentApi, appContext);
  }
}
