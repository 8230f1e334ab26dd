/*
 * Supplies AverageDepthCalculator instances to Dagger: create returns one shared factory, and
 * every get builds a new calculator via newInstance.
 */
package eu.eldenia.app.feature.icefishing.domain;

import dagger.internal.Factory;

public final class AverageDepthCalculator_Factory implements Factory<AverageDepthCalculator> {
  @Override
  public AverageDepthCalculator get() {
    return newInstance();
  }

  public static AverageDepthCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AverageDepthCalculator newInstance() {
    return new AverageDepthCalculator();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, on the first use of create.
   */
  private static final class InstanceHolder {
    private static final AverageDepthCalculator_Factory INSTANCE = new AverageDepthCalculator_Factory();
  }
}
