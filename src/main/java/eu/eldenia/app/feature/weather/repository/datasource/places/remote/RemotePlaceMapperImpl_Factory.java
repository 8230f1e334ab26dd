/*
 * Builds RemotePlaceMapperImpl objects for Dagger. The factory stores an IdProvider provider and
 * an AddressGeocoder provider. Each get() resolves both and passes them to newInstance, which
 * calls the mapper constructor.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.remote;

import app.device4.IdProvider;

import app.geocoding.AddressGeocoder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemotePlaceMapperImpl_Factory implements Factory<RemotePlaceMapperImpl> {
  private final Provider<IdProvider> idProvider;

  private final Provider<AddressGeocoder> addressProvider;

  public RemotePlaceMapperImpl_Factory(
      Provider<IdProvider> idProvider, Provider<AddressGeocoder> addressProvider) {
    this.idProvider = idProvider;
    this.addressProvider = addressProvider;
  }

  @Override
  public RemotePlaceMapperImpl get() {
    // The arguments follow the constructor's order, id source first and geocoder second. Swapping
    // the two providers in create would not compile, because their types differ.
    return newInstance(idProvider.get(), addressProvider.get());
  }

  public static RemotePlaceMapperImpl_Factory create(
      Provider<IdProvider> idProvider, Provider<AddressGeocoder> addressProvider) {
    return new RemotePlaceMapperImpl_Factory(idProvider, addressProvider);
  }

  public static RemotePlaceMapperImpl newInstance(
      IdProvider idProvider, AddressGeocoder address) {
    return new RemotePlaceMapperImpl(idProvider, address);
  }
}
