/*
 * Dagger factory that obtains a WeltaZaDao from a WeltaZaDatabase. Each get call pulls the
 * database from its provider and passes it to provideDao.
 */
package app.report.di;

import app.gadget.db.WeltaZaDao;
import eu.eldenia.features.report.data.database.WeltaZaDatabase;

public final class WeltaZaDaoFactory implements dagger.internal.Factory<WeltaZaDao> {
  public final javax.inject.Provider<WeltaZaDatabase> databaseProvider;

  public WeltaZaDaoFactory(javax.inject.Provider<WeltaZaDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static WeltaZaDaoFactory create(javax.inject.Provider<WeltaZaDatabase> databaseProvider) {
    return new WeltaZaDaoFactory(databaseProvider);
  }

  /**
   * The DAO is requested from ReportModule for the given database. It then passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static WeltaZaDao provideDao(WeltaZaDatabase database) {
    // A null DAO from the module raises a NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ReportModule.Companion.provideWeltaZaDao(database));
  }

  @Override
  public WeltaZaDao get() {
    // The module method runs again on every call; this factory keeps no DAO of its own.
    return provideDao(databaseProvider.get());
  }
}
