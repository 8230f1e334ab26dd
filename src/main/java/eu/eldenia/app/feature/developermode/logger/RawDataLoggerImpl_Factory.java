/*
 * Creates RawDataLoggerImpl for Dagger from a FileExporter, a UserSettings and a Directory. All
 * three are read from providers when get() runs and passed to newInstance in constructor order.
 */
package eu.eldenia.app.feature.developermode.logger;

import app.export.FileExporter;

import javax.inject.Provider;

import app.settings2.UserSettings;

import app.network2.Directory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RawDataLoggerImpl_Factory implements Factory {
  // Cast to FileExporter in get(), despite the file manager name.
  private final Provider fileManagerProvider;

  private final Provider preferencesProvider;

  private final Provider directoryProvider;

  public RawDataLoggerImpl_Factory(Provider fileManagerProvider,
      Provider preferencesProvider, Provider directoryProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public RawDataLoggerImpl get() {
    // Nothing is cached here: every call builds a new logger and reads each provider once, in the
    // order exporter, settings, directory.
    return newInstance((FileExporter) fileManagerProvider.get(), (UserSettings) preferencesProvider.get(), (Directory) directoryProvider.get());
  }

  public static RawDataLoggerImpl_Factory create(Provider fileManagerProvider,
      Provider preferencesProvider, Provider directoryProvider) {
    return new RawDataLoggerImpl_Factory(fileManagerProvider, preferencesProvider, directoryProvider);
  }

  public static RawDataLoggerImpl newInstance(FileExporter fileExporter, UserSettings preferences,
      Directory directory) {
    return new RawDataLoggerImpl(fileExporter, preferences, directory);
  }
}
