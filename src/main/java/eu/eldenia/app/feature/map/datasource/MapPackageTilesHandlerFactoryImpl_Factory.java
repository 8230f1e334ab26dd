/*
 * Supplies MapPackageTilesHandlerFactoryImpl instances built from an MBTilesDatabaseFactory and a
 * PackageFileManager. The constructor and create() only keep the providers, and get() resolves
 * both each time it is called.
 */
package eu.eldenia.app.feature.map.datasource;

import eu.eldenia.app.feature.triton.packages.PackageFileManager;
import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabaseFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapPackageTilesHandlerFactoryImpl_Factory implements Factory {
  private final Provider factoryProvider;

  private final Provider fileProvider;

  public MapPackageTilesHandlerFactoryImpl_Factory(Provider factoryProvider,
      Provider fileProvider) {
    this.factoryProvider = factoryProvider;
    this.fileProvider = fileProvider;
  }

  @Override
  public MapPackageTilesHandlerFactoryImpl get() {
    // The casts fix the order: the first provider must give the database factory and the second
    // the file manager. A mismatch surfaces as ClassCastException on get().
    return newInstance((MBTilesDatabaseFactory) factoryProvider.get(), (PackageFileManager) fileProvider.get());
  }

  public static MapPackageTilesHandlerFactoryImpl_Factory create(
      Provider factoryProvider, Provider fileProvider) {
    return new MapPackageTilesHandlerFactoryImpl_Factory(factoryProvider, fileProvider);
  }

  public static MapPackageTilesHandlerFactoryImpl newInstance(MBTilesDatabaseFactory factory,
      PackageFileManager fileManager) {
    return new MapPackageTilesHandlerFactoryImpl(factory, fileManager);
  }
}
