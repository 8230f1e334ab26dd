/*
 * Produces a CoroutineScope for Dagger from a CoroutineDispatcher. get() reads the dispatcher
 * provider and hands the dispatcher to AppModuleFactory.Companion.provideForecastState, which
 * builds the scope.
 */
package app.injection.factories;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForecastStateFactory implements Factory<CoroutineScope> {
  public final Provider<CoroutineDispatcher> scanContextSource;

  public ForecastStateFactory(Provider<CoroutineDispatcher> scanContextSource) {
    this.scanContextSource = scanContextSource;
  }

  @Override
  public CoroutineScope get() {
    return provideForecastState(scanContextSource.get());
  }

  public static ForecastStateFactory create(Provider<CoroutineDispatcher> scanContextSource) {
    return new ForecastStateFactory(scanContextSource);
  }

  public static CoroutineScope provideForecastState(CoroutineDispatcher scanContext) {
    // A null scope from the companion raises a NullPointerException here instead of being
    // injected. Each get() asks the companion again, so any reuse of one scope depends on how this
    // factory is scoped.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideForecastState(scanContext));
  }
}
