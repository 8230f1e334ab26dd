package eu.eldenia.app.feature.csv;

import bt.i0_2;

import app.export.FileExporter;

import qp.a_2;

import database.ScanSessionDatabaseProvider;

import app.network2.Directory;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CSVExportInteractorImpl_Factory implements d_2 {
  // Builds CSVExportInteractorImpl. The four providers are read only in get(), once each per call.
  private final a_2 dispatcherProvider;

  // This provider must yield a FileExporter, because get() casts it to that type.
  private final a_2 fileManagerProvider;

  private final a_2 scanSessionDatabaseProvider;

  private final a_2 directoryProvider;

  public CSVExportInteractorImpl_Factory(a_2 dispatcherProvider,
      a_2 fileManagerProvider,
      a_2 scanSessionDatabaseProvider,
      a_2 directoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.scanSessionDatabaseProvider = scanSessionDatabaseProvider;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public CSVExportInteractorImpl get() {
    // The casts must line up with newInstance: dispatcher, exporter, scan session database,
    // directory. Swapped providers still compile, because the results are cast, so a mismatch only
    // shows up here as a ClassCastException.
    return newInstance((i0_2) dispatcherProvider.get(), (FileExporter) fileManagerProvider.get(), (ScanSessionDatabaseProvider) scanSessionDatabaseProvider.get(), (Directory) directoryProvider.get());
  }

  public static CSVExportInteractorImpl_Factory create(
      a_2 dispatcherProvider,
      a_2 fileManagerProvider,
      a_2 scanSessionDatabaseProvider,
      a_2 directoryProvider) {
    return new CSVExportInteractorImpl_Factory(dispatcherProvider, fileManagerProvider, scanSessionDatabaseProvider, directoryProvider);
  }

  public static CSVExportInteractorImpl newInstance(i0_2 dispatcher,
      FileExporter fileExporter, ScanSessionDatabaseProvider scanSessionDatabase,
      Directory directory) {
    return new CSVExportInteractorImpl(dispatcher, fileExporter, scanSessionDatabase, directory);
  }
}
