/*
 * Wraps an Android Geocoder in an AddressGeocoder. get pulls the Geocoder from geocoderProvider,
 * casts it and passes it to newInstance, which constructs a new AddressGeocoder on every call.
 */
package app.geocoding;

import android.location.Geocoder;

import dagger.internal.Factory;

public final class GeocoderFactory implements Factory {
    public final javax.inject.Provider geocoderProvider;

    public GeocoderFactory(javax.inject.Provider provider) {
        this.geocoderProvider = provider;
    }

    public static GeocoderFactory create(javax.inject.Provider provider) {
        return new GeocoderFactory(provider);
    }

    public static AddressGeocoder newInstance(Geocoder geocoder) {
        return new AddressGeocoder(geocoder);
    }

    @Override
    public AddressGeocoder get() {
        return newInstance((Geocoder) this.geocoderProvider.get());
    }
}
