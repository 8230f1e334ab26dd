/*
 * Supplies SimplePackageManagerDatabaseFactory objects to Dagger: create wraps a Context provider,
 * and each get call resolves one Context and hands it through newInstance to the one-argument
 * constructor.
 */
package eu.eldenia.app.feature.triton.packages.database.room;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SimplePackageManagerDatabaseFactory_Factory implements Factory<SimplePackageManagerDatabaseFactory> {
  private final Provider<Context> contextProvider;

  public SimplePackageManagerDatabaseFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimplePackageManagerDatabaseFactory get() {
    // No result is kept between calls, so each get call yields a distinct database factory built
    // around the Context returned at that moment.
    return newInstance(contextProvider.get());
  }

  public static SimplePackageManagerDatabaseFactory_Factory create(
      Provider<Context> contextProvider) {
    return new SimplePackageManagerDatabaseFactory_Factory(contextProvider);
  }

  public static SimplePackageManagerDatabaseFactory newInstance(Context context) {
    return new SimplePackageManagerDatabaseFactory(context);
  }
}
