/*
 * Builds LocalPackageMapper around a DataSizeFormatter. The factory stores a Provider, and get
 * reads it on each request and passes the value to newInstance, which calls the constructor.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper;

import javax.inject.Provider;

import app.factory3.DataSizeFormatter;

import dagger.internal.Factory;

public final class LocalPackageMapper_Factory implements Factory<LocalPackageMapper> {
  private final Provider<DataSizeFormatter> formatterProvider;

  public LocalPackageMapper_Factory(Provider<DataSizeFormatter> formatterProvider) {
    this.formatterProvider = formatterProvider;
  }

  @Override
  public LocalPackageMapper get() {
    return newInstance(formatterProvider.get());
  }

  public static LocalPackageMapper_Factory create(
      Provider<DataSizeFormatter> formatterProvider) {
    return new LocalPackageMapper_Factory(formatterProvider);
  }

  /**
   * Lets code that already has a formatter build a mapper without wrapping it in a Provider.
   */
  public static LocalPackageMapper newInstance(DataSizeFormatter formatter) {
    return new LocalPackageMapper(formatter);
  }
}
