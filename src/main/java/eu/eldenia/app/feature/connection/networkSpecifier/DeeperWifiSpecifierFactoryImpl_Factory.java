/*
 * Dagger Factory that shares one factory object through a lazily loaded holder class and creates a
 * new DeeperWifiSpecifierFactoryImpl on each get().
 */
package eu.eldenia.app.feature.connection.networkSpecifier;

import dagger.internal.Factory;

public final class DeeperWifiSpecifierFactoryImpl_Factory implements Factory<DeeperWifiSpecifierFactoryImpl> {
  @Override
  public DeeperWifiSpecifierFactoryImpl get() {
    return newInstance();
  }

  /**
   * Every call returns the same object, because the holder's static field is set once when the
   * holder class is loaded.
   */
  public static DeeperWifiSpecifierFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeeperWifiSpecifierFactoryImpl newInstance() {
    return new DeeperWifiSpecifierFactoryImpl();
  }

  private static final class InstanceHolder {
    private static final DeeperWifiSpecifierFactoryImpl_Factory INSTANCE = new DeeperWifiSpecifierFactoryImpl_Factory();
  }
}
