/*
 * Builds DownloadablePackageMapper around a DataSizeFormatter. The factory stores a Provider for
 * the formatter, and each get reads it and hands the result to newInstance, which calls the
 * constructor.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper;

import javax.inject.Provider;

import app.factory3.DataSizeFormatter;

import dagger.internal.Factory;

public final class DownloadablePackageMapper_Factory implements Factory<DownloadablePackageMapper> {
  private final Provider<DataSizeFormatter> formatterProvider;

  public DownloadablePackageMapper_Factory(Provider<DataSizeFormatter> formatterProvider) {
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DownloadablePackageMapper get() {
    // The formatter is read on every call, so whether mappers share one formatter depends on how
    // the bound Provider is scoped.
    return newInstance(formatterProvider.get());
  }

  public static DownloadablePackageMapper_Factory create(
      Provider<DataSizeFormatter> formatterProvider) {
    return new DownloadablePackageMapper_Factory(formatterProvider);
  }

  public static DownloadablePackageMapper newInstance(DataSizeFormatter formatter) {
    return new DownloadablePackageMapper(formatter);
  }
}
