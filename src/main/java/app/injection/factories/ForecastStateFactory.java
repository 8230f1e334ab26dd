package app.injection.factories;

import bt.i0_2;
import bt.k0_2;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a k0_2 from an i0_2 via AppModuleFactory; get() asks scanContextSource again on every
 * call and stores nothing.
 */
public final class ForecastStateFactory implements Factory<k0_2> {
  public final Provider<i0_2> scanContextSource;

  public ForecastStateFactory(Provider<i0_2> scanContextSource) {
    this.scanContextSource = scanContextSource;
  }

  @Override
  public k0_2 get() {
    return provideForecastState(scanContextSource.get());
  }

  public static ForecastStateFactory create(Provider<i0_2> scanContextSource) {
    return new ForecastStateFactory(scanContextSource);
  }

  public static k0_2 provideForecastState(i0_2 scanContext) {
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideForecastState(scanContext));
  }
}
