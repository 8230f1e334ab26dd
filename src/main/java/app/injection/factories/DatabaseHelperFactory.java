package app.injection.factories;

import android.content.Context;

import qp.a_2;
import w7.d_2;

/**
 * Returns a ScanModeLabelFormatter built directly with new from the Context, bypassing
 * AppModuleFactory; each get() makes a new one.
 */
public final class DatabaseHelperFactory implements d_2<ScanModeLabelFormatter> {
  public final a_2<Context> contextSource;

  public DatabaseHelperFactory(a_2<Context> contextSource) {
    this.contextSource = contextSource;
  }

  @Override
  public ScanModeLabelFormatter get() {
    return createDatabaseHelper(contextSource.get());
  }

  public static DatabaseHelperFactory create(a_2<Context> contextSource) {
    return new DatabaseHelperFactory(contextSource);
  }

  public static ScanModeLabelFormatter createDatabaseHelper(Context contextSource) {
    return new ScanModeLabelFormatter(contextSource);
  }
}
