/*
 * Creates a new ScanModeLabelFormatter from a Context on every get(), resolving the Context
 * provider at call time rather than at construction.
 */
package app.injection.factories;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DatabaseHelperFactory implements Factory<ScanModeLabelFormatter> {
  public final Provider<Context> contextSource;

  public DatabaseHelperFactory(Provider<Context> contextSource) {
    this.contextSource = contextSource;
  }

  @Override
  public ScanModeLabelFormatter get() {
    // There is no null check here because the formatter comes straight from its constructor, which
    // cannot yield null.
    return createDatabaseHelper(contextSource.get());
  }

  public static DatabaseHelperFactory create(Provider<Context> contextSource) {
    return new DatabaseHelperFactory(contextSource);
  }

  public static ScanModeLabelFormatter createDatabaseHelper(Context contextSource) {
    return new ScanModeLabelFormatter(contextSource);
  }
}
