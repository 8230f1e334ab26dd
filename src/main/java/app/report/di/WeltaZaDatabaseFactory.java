package app.report.di;

import android.content.Context;

import eu.eldenia.features.report.data.database.WeltaZaDatabase;

public final class WeltaZaDatabaseFactory implements w7.d_2<WeltaZaDatabase> {
  public final qp.a_2<Context> contextProvider;

  public WeltaZaDatabaseFactory(qp.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WeltaZaDatabaseFactory create(qp.a_2<Context> contextProvider) {
    return new WeltaZaDatabaseFactory(contextProvider);
  }

  /**
   * Creation is handed to ReportModule with the given Context. The result passes through w7.g_2.d
   * before the cast.
   */
  public static WeltaZaDatabase provideDatabase(Context context) {
    return (WeltaZaDatabase) w7.g_2.d(ReportModule.Companion.provideWeltaZaDatabase(context));
  }

  /**
   * Reads the context provider on every call.
   */
  @Override
  public WeltaZaDatabase get() {
    return provideDatabase(contextProvider.get());
  }
}
