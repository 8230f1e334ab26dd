/*
 * Dagger factory that builds a BathymetryScanRepository from three javax.inject providers. get
 * pulls one value from each provider, casts it and passes it to the static provideRepository,
 * which calls the constructor. create only wraps the providers, and each get call builds a new
 * repository.
 */
package app.bathymetry;

import database.ScanSessionDatabaseProvider;
import app.devices.ScanRepository;
import app.location5.LocationSource;

public final class RepositoryFactory implements dagger.internal.Factory {
  public final javax.inject.Provider storageProvider;

  public final javax.inject.Provider clockProvider;

  public final javax.inject.Provider locationProvider;

  public RepositoryFactory(javax.inject.Provider storageProvider,
      javax.inject.Provider clockProvider,
      javax.inject.Provider locationProvider) {
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public BathymetryScanRepository get() {
    // clockProvider must yield a ScanSessionDatabaseProvider, storageProvider a ScanRepository and
    // locationProvider a LocationSource; any other type throws ClassCastException here.
    return provideRepository((ScanRepository) storageProvider.get(), (ScanSessionDatabaseProvider) clockProvider.get(), (LocationSource) locationProvider.get());
  }

  public static RepositoryFactory create(javax.inject.Provider storageProvider,
      javax.inject.Provider clockProvider,
      javax.inject.Provider locationProvider) {
    return new RepositoryFactory(storageProvider, clockProvider, locationProvider);
  }

  public static BathymetryScanRepository provideRepository(ScanRepository storage,
      ScanSessionDatabaseProvider clock, LocationSource locationSource) {
    return new BathymetryScanRepository(storage, clock, locationSource);
  }
}
