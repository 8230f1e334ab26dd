package app.geocoding;

import android.location.Geocoder;

import w7.d_2;

public final class GeocoderFactory implements d_2 {
    public final qp.a_2 geocoderProvider;

    public GeocoderFactory(qp.a_2 provider) {
        this.geocoderProvider = provider;
    }

    public static GeocoderFactory create(qp.a_2 provider) {
        return new GeocoderFactory(provider);
    }

    public static AddressGeocoder newInstance(Geocoder geocoder) {
        return new AddressGeocoder(geocoder);
    }

    @Override
    public AddressGeocoder get() {
        // Builds a new AddressGeocoder on each call from whatever Geocoder the provider returns.
        return newInstance((Geocoder) this.geocoderProvider.get());
    }
}
