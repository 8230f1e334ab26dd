/*
 * Dagger factory for SpeedCalculator, with one shared factory instance held by the nested Holder
 * and created when Holder is first loaded. Each get() or create() call returns a new calculator.
 */
package app.elevation;

import dagger.internal.Factory;

public final class ElevationSourceProvider implements Factory<SpeedCalculator> {
  public static ElevationSourceProvider getInstance() {
    return Holder.getInstance();
  }

  public static SpeedCalculator create() {
    return new SpeedCalculator();
  }

  @Override
  public SpeedCalculator get() {
    return create();
  }

  public abstract static class Holder {
    public static final ElevationSourceProvider instance = new ElevationSourceProvider();

    public static ElevationSourceProvider getInstance() {
      return instance;
    }
  }
}
