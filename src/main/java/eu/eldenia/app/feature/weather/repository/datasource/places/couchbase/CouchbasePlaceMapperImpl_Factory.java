/*
 * Builds CouchbasePlaceMapperImpl objects for Dagger: the factory keeps a provider of
 * AddressGeocoder, and each get() asks it for a geocoder and passes that to newInstance, which
 * calls the constructor.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.couchbase;

import app.geocoding.AddressGeocoder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CouchbasePlaceMapperImpl_Factory implements Factory<CouchbasePlaceMapperImpl> {
  private final Provider<AddressGeocoder> addressProvider;

  public CouchbasePlaceMapperImpl_Factory(Provider<AddressGeocoder> addressProvider) {
    this.addressProvider = addressProvider;
  }

  @Override
  public CouchbasePlaceMapperImpl get() {
    // A new mapper is built on every call; whether the geocoder is shared between mappers depends
    // only on the supplied provider.
    return newInstance(addressProvider.get());
  }

  public static CouchbasePlaceMapperImpl_Factory create(Provider<AddressGeocoder> addressProvider) {
    return new CouchbasePlaceMapperImpl_Factory(addressProvider);
  }

  public static CouchbasePlaceMapperImpl newInstance(AddressGeocoder address) {
    return new CouchbasePlaceMapperImpl(address);
  }
}
