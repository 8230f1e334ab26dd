/*
 * Builds DownloadingPackageMapper from a DataSizeFormatter and a PercentFormat. create stores a
 * Provider for each, get reads both and passes them to newInstance in that order, and newInstance
 * calls the constructor in the same order.
 */
package eu.eldenia.app.feature.offlinemaps.data.mapper;

import javax.inject.Provider;

import app.factory3.DataSizeFormatter;
import app.factory3.PercentFormat;

import dagger.internal.Factory;

public final class DownloadingPackageMapper_Factory implements Factory<DownloadingPackageMapper> {
  private final Provider<DataSizeFormatter> dataSizeFormatterProvider;

  /**
   * Supplies the PercentFormat that fills the constructor's progressFormatter argument.
   */
  private final Provider<PercentFormat> progressFormatterProvider;

  public DownloadingPackageMapper_Factory(Provider<DataSizeFormatter> dataSizeFormatterProvider,
      Provider<PercentFormat> progressFormatterProvider) {
    this.dataSizeFormatterProvider = dataSizeFormatterProvider;
    this.progressFormatterProvider = progressFormatterProvider;
  }

  @Override
  public DownloadingPackageMapper get() {
    // Both values are fetched on each call, so every request returns a new mapper. The first
    // argument is the size formatter and the second the progress formatter, matching newInstance.
    return newInstance(dataSizeFormatterProvider.get(), progressFormatterProvider.get());
  }

  public static DownloadingPackageMapper_Factory create(
      Provider<DataSizeFormatter> dataSizeFormatterProvider,
      Provider<PercentFormat> progressFormatterProvider) {
    return new DownloadingPackageMapper_Factory(dataSizeFormatterProvider, progressFormatterProvider);
  }

  public static DownloadingPackageMapper newInstance(DataSizeFormatter dataSizeFormatter,
      PercentFormat progressFormatter) {
    return new DownloadingPackageMapper(dataSizeFormatter, progressFormatter);
  }
}
