/*
 * Supplies MBTilesSimpleDatabaseSupportFactory objects to Dagger with no dependencies, so the
 * factory holds no state and create hands out one shared copy.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite;

import dagger.internal.Factory;

public final class MBTilesSimpleDatabaseSupportFactory_Factory implements Factory<MBTilesSimpleDatabaseSupportFactory> {
  @Override
  public MBTilesSimpleDatabaseSupportFactory get() {
    return newInstance();
  }

  public static MBTilesSimpleDatabaseSupportFactory_Factory create() {
    return InstanceHolder.instance();
  }

  public static MBTilesSimpleDatabaseSupportFactory newInstance() {
    return new MBTilesSimpleDatabaseSupportFactory();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded; the JVM runs that class initialisation
     * lazily and thread-safely on the first create call.
     */
    private static final MBTilesSimpleDatabaseSupportFactory_Factory INSTANCE = new MBTilesSimpleDatabaseSupportFactory_Factory();

    private InstanceHolder() {}

    public static MBTilesSimpleDatabaseSupportFactory_Factory instance() {
      return INSTANCE;
    }
  }
}
