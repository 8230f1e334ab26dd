package app.auth2;

import app.agreement2.AgreementStatus;
import app.location2.LocationFormatter;

/**
 * Builds a new UserAddressUpdater on every get().
 */
public final class GeoServiceFactory implements w7.d_2 {
    public final qp.a_2 locationProvider;
    public final qp.a_2 geoProvider;
    public final qp.a_2 storageProvider;

    public GeoServiceFactory(qp.a_2 locationProvider, qp.a_2 geoProvider, qp.a_2 storageProvider) {
        this.locationProvider = locationProvider;
        this.geoProvider = geoProvider;
        this.storageProvider = storageProvider;
    }

    public static GeoServiceFactory create(qp.a_2 locationProvider, qp.a_2 geoProvider, qp.a_2 storageProvider) {
        return new GeoServiceFactory(locationProvider, geoProvider, storageProvider);
    }

    public static UserAddressUpdater provideService(AgreementStatus tracker, app.location5.GeoDistributor fetcher, LocationFormatter storage) {
        return new UserAddressUpdater(tracker, fetcher, storage);
    }

    @Override
    public UserAddressUpdater get() {
        // locationProvider must give the AgreementStatus, geoProvider the GeoDistributor and
        // storageProvider the LocationFormatter. These types are checked only by the casts, at
        // call time.
        return provideService((AgreementStatus)locationProvider.get(), (app.location5.GeoDistributor)geoProvider.get(), (LocationFormatter)storageProvider.get());
    }
}
