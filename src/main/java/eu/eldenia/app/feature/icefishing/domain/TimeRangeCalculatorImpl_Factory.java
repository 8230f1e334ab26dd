/*
 * Supplies TimeRangeCalculatorImpl instances to Dagger: create returns one shared factory, and
 * every get builds a new calculator via newInstance.
 */
package eu.eldenia.app.feature.icefishing.domain;

import dagger.internal.Factory;

public final class TimeRangeCalculatorImpl_Factory implements Factory<TimeRangeCalculatorImpl> {
  @Override
  public TimeRangeCalculatorImpl get() {
    return newInstance();
  }

  public static TimeRangeCalculatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeRangeCalculatorImpl newInstance() {
    return new TimeRangeCalculatorImpl();
  }

  /**
   * Lazy holder: the JVM initializes INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final TimeRangeCalculatorImpl_Factory INSTANCE = new TimeRangeCalculatorImpl_Factory();
  }
}
