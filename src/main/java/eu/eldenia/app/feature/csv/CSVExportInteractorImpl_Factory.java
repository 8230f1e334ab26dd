/*
 * Creates CSVExportInteractorImpl for Dagger from a coroutine dispatcher, a FileExporter, a
 * ScanSessionDatabaseProvider and a Directory. The constructor only stores the four providers.
 * Each is read once when get() runs and passed to newInstance in constructor order.
 */
package eu.eldenia.app.feature.csv;

import kotlinx.coroutines.CoroutineDispatcher;

import app.export.FileExporter;

import javax.inject.Provider;

import database.ScanSessionDatabaseProvider;

import app.network2.Directory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CSVExportInteractorImpl_Factory implements Factory {
  private final Provider dispatcherProvider;

  // Named for a file manager but cast to FileExporter in get(), matching the constructor's second
  // parameter.
  private final Provider fileManagerProvider;

  // Supplies a ScanSessionDatabaseProvider object rather than a database, so the interactor
  // receives that provider type.
  private final Provider scanSessionDatabaseProvider;

  private final Provider directoryProvider;

  public CSVExportInteractorImpl_Factory(Provider dispatcherProvider,
      Provider fileManagerProvider,
      Provider scanSessionDatabaseProvider,
      Provider directoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.scanSessionDatabaseProvider = scanSessionDatabaseProvider;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public CSVExportInteractorImpl get() {
    // A mis-wired provider surfaces here as ClassCastException, because the fields are raw
    // Provider types.
    return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (FileExporter) fileManagerProvider.get(), (ScanSessionDatabaseProvider) scanSessionDatabaseProvider.get(), (Directory) directoryProvider.get());
  }

  public static CSVExportInteractorImpl_Factory create(
      Provider dispatcherProvider,
      Provider fileManagerProvider,
      Provider scanSessionDatabaseProvider,
      Provider directoryProvider) {
    return new CSVExportInteractorImpl_Factory(dispatcherProvider, fileManagerProvider, scanSessionDatabaseProvider, directoryProvider);
  }

  public static CSVExportInteractorImpl newInstance(CoroutineDispatcher dispatcher,
      FileExporter fileExporter, ScanSessionDatabaseProvider scanSessionDatabase,
      Directory directory) {
    return new CSVExportInteractorImpl(dispatcher, fileExporter, scanSessionDatabase, directory);
  }
}
