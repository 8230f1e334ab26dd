/*
 * Dagger Factory that hands out one shared factory object yet builds a new FishesMapperImpl on
 * each get().
 */
package eu.eldenia.app.feature.connection.mapper;

import dagger.internal.Factory;

public final class FishesMapperImpl_Factory implements Factory<FishesMapperImpl> {
  @Override
  public FishesMapperImpl get() {
    return newInstance();
  }

  public static FishesMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FishesMapperImpl newInstance() {
    return new FishesMapperImpl();
  }

  /**
   * The holder class is loaded only on first use of create(), so the shared factory is made lazily
   * and once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final FishesMapperImpl_Factory INSTANCE = new FishesMapperImpl_Factory();
  }
}
