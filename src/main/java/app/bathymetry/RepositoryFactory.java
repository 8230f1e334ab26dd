package app.bathymetry;

import database.ScanSessionDatabaseProvider;
import app.devices.ScanRepository;
import app.location5.LocationSource;

/**
 * The providers are matched by cast, not by field name.
 */
public final class RepositoryFactory implements w7.d_2 {
  public final qp.a_2 storageProvider;

  public final qp.a_2 clockProvider;

  public final qp.a_2 locationProvider;

  public RepositoryFactory(qp.a_2 storageProvider,
      qp.a_2 clockProvider,
      qp.a_2 locationProvider) {
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.locationProvider = locationProvider;
  }

  /**
   * storageProvider must yield a ScanRepository, clockProvider a ScanSessionDatabaseProvider, and
   * locationProvider a LocationSource. Each call builds a new repository.
   */
  @Override
  public BathymetryScanRepository get() {
    return provideRepository((ScanRepository) storageProvider.get(), (ScanSessionDatabaseProvider) clockProvider.get(), (LocationSource) locationProvider.get());
  }

  public static RepositoryFactory create(qp.a_2 storageProvider,
      qp.a_2 clockProvider,
      qp.a_2 locationProvider) {
    return new RepositoryFactory(storageProvider, clockProvider, locationProvider);
  }

  public static BathymetryScanRepository provideRepository(ScanRepository storage,
      ScanSessionDatabaseProvider clock, LocationSource locationSource) {
    return new BathymetryScanRepository(storage, clock, locationSource);
  }
}
