/*
 * Supplies CentroidLocationCalculator instances to Dagger: create returns one shared factory, and
 * every get builds a new calculator through newInstance.
 */
package eu.eldenia.app.feature.icefishing.data.location;

import dagger.internal.Factory;

public final class CentroidLocationCalculator_Factory implements Factory<CentroidLocationCalculator> {
  @Override
  public CentroidLocationCalculator get() {
    return newInstance();
  }

  public static CentroidLocationCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CentroidLocationCalculator newInstance() {
    return new CentroidLocationCalculator();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final CentroidLocationCalculator_Factory INSTANCE = new CentroidLocationCalculator_Factory();
  }
}
