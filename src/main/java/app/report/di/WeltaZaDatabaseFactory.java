/*
 * Dagger factory that produces the WeltaZaDatabase from an Android Context. Each get call takes a
 * Context from its provider and hands it to provideDatabase.
 */
package app.report.di;

import android.content.Context;

import eu.eldenia.features.report.data.database.WeltaZaDatabase;

public final class WeltaZaDatabaseFactory implements dagger.internal.Factory<WeltaZaDatabase> {
  public final javax.inject.Provider<Context> contextProvider;

  public WeltaZaDatabaseFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WeltaZaDatabaseFactory create(javax.inject.Provider<Context> contextProvider) {
    return new WeltaZaDatabaseFactory(contextProvider);
  }

  /**
   * Creation is handed to ReportModule with the given Context. The result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static WeltaZaDatabase provideDatabase(Context context) {
    // A null database from the module raises a NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ReportModule.Companion.provideWeltaZaDatabase(context));
  }

  @Override
  public WeltaZaDatabase get() {
    // Nothing here caches the database; every call reaches the module again with a freshly fetched
    // Context.
    return provideDatabase(contextProvider.get());
  }
}
