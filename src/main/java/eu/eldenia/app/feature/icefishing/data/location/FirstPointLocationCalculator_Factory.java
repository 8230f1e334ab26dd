/*
 * Supplies FirstPointLocationCalculator instances to Dagger: create returns one shared factory,
 * and each get makes a fresh calculator through newInstance.
 */
package eu.eldenia.app.feature.icefishing.data.location;

import dagger.internal.Factory;

public final class FirstPointLocationCalculator_Factory implements Factory<FirstPointLocationCalculator> {
  @Override
  public FirstPointLocationCalculator get() {
    return newInstance();
  }

  public static FirstPointLocationCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirstPointLocationCalculator newInstance() {
    return new FirstPointLocationCalculator();
  }

  /**
   * Lazy holder: the JVM initializes INSTANCE once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final FirstPointLocationCalculator_Factory INSTANCE = new FirstPointLocationCalculator_Factory();
  }
}
