/*
 * Builds MBTilesSQLiteDatabaseFactory objects for Dagger from two providers, one for a Context and
 * one for an MBTilesDatabaseSupportFactory. create stores both providers; get pulls one value from
 * each and hands them to newInstance, which calls the two-argument constructor.
 */
package eu.eldenia.app.feature.triton.tiles.database.sqlite;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MBTilesSQLiteDatabaseFactory_Factory implements Factory<MBTilesSQLiteDatabaseFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<MBTilesDatabaseSupportFactory> supportFactoryProvider;

  public MBTilesSQLiteDatabaseFactory_Factory(Provider<Context> contextProvider,
      Provider<MBTilesDatabaseSupportFactory> supportFactoryProvider) {
    this.contextProvider = contextProvider;
    this.supportFactoryProvider = supportFactoryProvider;
  }

  @Override
  public MBTilesSQLiteDatabaseFactory get() {
    // The context provider is asked before the support factory provider, each exactly once per get
    // call, and the result is never cached, so every call yields a fresh object.
    return newInstance(contextProvider.get(), supportFactoryProvider.get());
  }

  public static MBTilesSQLiteDatabaseFactory_Factory create(Provider<Context> contextProvider,
      Provider<MBTilesDatabaseSupportFactory> supportFactoryProvider) {
    return new MBTilesSQLiteDatabaseFactory_Factory(contextProvider, supportFactoryProvider);
  }

  public static MBTilesSQLiteDatabaseFactory newInstance(Context context,
      MBTilesDatabaseSupportFactory supportFactory) {
    return new MBTilesSQLiteDatabaseFactory(context, supportFactory);
  }
}
