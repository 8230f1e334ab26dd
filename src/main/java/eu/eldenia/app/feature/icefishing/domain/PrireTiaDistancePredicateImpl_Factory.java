/*
 * Supplies PrireTiaDistancePredicateImpl instances to Dagger: create returns one shared factory,
 * and each get makes a new predicate via newInstance.
 */
package eu.eldenia.app.feature.icefishing.domain;

import dagger.internal.Factory;

public final class PrireTiaDistancePredicateImpl_Factory implements Factory<PrireTiaDistancePredicateImpl> {
  @Override
  public PrireTiaDistancePredicateImpl get() {
    return newInstance();
  }

  public static PrireTiaDistancePredicateImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrireTiaDistancePredicateImpl newInstance() {
    return new PrireTiaDistancePredicateImpl();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, when create first reads it.
   */
  private static final class InstanceHolder {
    private static final PrireTiaDistancePredicateImpl_Factory INSTANCE = new PrireTiaDistancePredicateImpl_Factory();
  }
}
