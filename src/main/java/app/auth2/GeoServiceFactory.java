/*
 * Builds a UserAddressUpdater from an AgreementStatus, a GeoDistributor and a LocationFormatter.
 * The three providers are resolved only when get() runs, and every call constructs a new updater.
 * provideService() does the construction and also accepts ready objects.
 */
package app.auth2;

import app.agreement2.AgreementStatus;
import app.location2.LocationFormatter;

public final class GeoServiceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider locationProvider;
    public final javax.inject.Provider geoProvider;
    public final javax.inject.Provider storageProvider;

    public GeoServiceFactory(javax.inject.Provider locationProvider, javax.inject.Provider geoProvider, javax.inject.Provider storageProvider) {
        this.locationProvider = locationProvider;
        this.geoProvider = geoProvider;
        this.storageProvider = storageProvider;
    }

    public static GeoServiceFactory create(javax.inject.Provider locationProvider, javax.inject.Provider geoProvider, javax.inject.Provider storageProvider) {
        return new GeoServiceFactory(locationProvider, geoProvider, storageProvider);
    }

    public static UserAddressUpdater provideService(AgreementStatus tracker, app.location5.GeoDistributor fetcher, LocationFormatter storage) {
        return new UserAddressUpdater(tracker, fetcher, storage);
    }

    @Override
    public UserAddressUpdater get() {
        // locationProvider supplies the AgreementStatus, geoProvider the GeoDistributor and
        // storageProvider the LocationFormatter. A provider of another type throws
        // ClassCastException.
        return provideService((AgreementStatus)locationProvider.get(), (app.location5.GeoDistributor)geoProvider.get(), (LocationFormatter)storageProvider.get());
    }
}
