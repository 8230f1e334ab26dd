/*
 * Dagger factory for the dependency-free DeeperConnectionPredicate. The factory has no state, so
 * create() hands out one shared factory instance, while get() still builds a new predicate each
 * time.
 */
package eu.eldenia.app.feature.connection;

import dagger.internal.Factory;

public final class DeeperConnectionPredicate_Factory implements Factory<DeeperConnectionPredicate> {
  @Override
  public DeeperConnectionPredicate get() {
    return newInstance();
  }

  public static DeeperConnectionPredicate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeeperConnectionPredicate newInstance() {
    return new DeeperConnectionPredicate();
  }

  /**
   * Holder class that defers creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final DeeperConnectionPredicate_Factory INSTANCE = new DeeperConnectionPredicate_Factory();
  }
}
