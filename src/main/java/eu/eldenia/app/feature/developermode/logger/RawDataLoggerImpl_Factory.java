package eu.eldenia.app.feature.developermode.logger;

import app.export.FileExporter;

import qp.a_2;

import app.settings2.UserSettings;

import app.network2.Directory;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RawDataLoggerImpl_Factory implements d_2 {
  // Builds RawDataLoggerImpl. fileManagerProvider must yield a FileExporter and
  // preferencesProvider must yield UserSettings.
  private final a_2 fileManagerProvider;

  private final a_2 preferencesProvider;

  private final a_2 directoryProvider;

  public RawDataLoggerImpl_Factory(a_2 fileManagerProvider,
      a_2 preferencesProvider, a_2 directoryProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public RawDataLoggerImpl get() {
    // The providers are read only here, once per call, in the order exporter, settings, directory,
    // so each logger gets what they return at that moment.
    return newInstance((FileExporter) fileManagerProvider.get(), (UserSettings) preferencesProvider.get(), (Directory) directoryProvider.get());
  }

  public static RawDataLoggerImpl_Factory create(a_2 fileManagerProvider,
      a_2 preferencesProvider, a_2 directoryProvider) {
    return new RawDataLoggerImpl_Factory(fileManagerProvider, preferencesProvider, directoryProvider);
  }

  public static RawDataLoggerImpl newInstance(FileExporter fileExporter, UserSettings preferences,
      Directory directory) {
    return new RawDataLoggerImpl(fileExporter, preferences, directory);
  }
}
