/*
 * Supplies SecurePackageManagerDatabaseFactory objects to Dagger: create wraps a Context provider,
 * and each get call asks that provider for a Context and passes it through newInstance to the
 * constructor.
 */
package eu.eldenia.app.feature.triton.packages.database.room;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SecurePackageManagerDatabaseFactory_Factory implements Factory<SecurePackageManagerDatabaseFactory> {
  private final Provider<Context> contextProvider;

  public SecurePackageManagerDatabaseFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurePackageManagerDatabaseFactory get() {
    // A new instance is built on every call and nothing is cached here, so callers get a separate
    // database factory each time.
    return newInstance(contextProvider.get());
  }

  public static SecurePackageManagerDatabaseFactory_Factory create(
      Provider<Context> contextProvider) {
    return new SecurePackageManagerDatabaseFactory_Factory(contextProvider);
  }

  public static SecurePackageManagerDatabaseFactory newInstance(Context context) {
    return new SecurePackageManagerDatabaseFactory(context);
  }
}
