package app.injection.factories;

import bt.i0_2;
import bt.k0_2;
import qp.a_2;
import w7.d_2;
import w7.g_2;

/**
 * Yields a k0_2 from an i0_2 via AppModuleFactory; get() asks scanContextSource again on every
 * call and stores nothing.
 */
public final class ForecastStateFactory implements d_2<k0_2> {
  public final a_2<i0_2> scanContextSource;

  public ForecastStateFactory(a_2<i0_2> scanContextSource) {
    this.scanContextSource = scanContextSource;
  }

  @Override
  public k0_2 get() {
    return provideForecastState(scanContextSource.get());
  }

  public static ForecastStateFactory create(a_2<i0_2> scanContextSource) {
    return new ForecastStateFactory(scanContextSource);
  }

  public static k0_2 provideForecastState(i0_2 scanContext) {
    return g_2.d(AppModuleFactory.Companion.provideForecastState(scanContext));
  }
}
