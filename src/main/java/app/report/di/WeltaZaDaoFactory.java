package app.report.di;

import app.gadget.db.WeltaZaDao;
import eu.eldenia.features.report.data.database.WeltaZaDatabase;

public final class WeltaZaDaoFactory implements w7.d_2<WeltaZaDao> {
  public final qp.a_2<WeltaZaDatabase> databaseProvider;

  public WeltaZaDaoFactory(qp.a_2<WeltaZaDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static WeltaZaDaoFactory create(qp.a_2<WeltaZaDatabase> databaseProvider) {
    return new WeltaZaDaoFactory(databaseProvider);
  }

  /**
   * The DAO is requested from ReportModule for the given database. It then passes through w7.g_2.d
   * and is cast.
   */
  public static WeltaZaDao provideDao(WeltaZaDatabase database) {
    return (WeltaZaDao) w7.g_2.d(ReportModule.Companion.provideWeltaZaDao(database));
  }

  /**
   * Reads the database provider on every call.
   */
  @Override
  public WeltaZaDao get() {
    return provideDao(databaseProvider.get());
  }
}
