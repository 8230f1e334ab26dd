package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import app.location5.LocationSource;

import qp.a_2;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObservePhoneAccuracyInteractorImpl_Factory implements d_2 {
  // phoneLocationProvider must yield a LocationSource, because get() casts it to that type.
  private final a_2 phoneLocationProvider;

  public ObservePhoneAccuracyInteractorImpl_Factory(
      a_2 phoneLocationProvider) {
    this.phoneLocationProvider = phoneLocationProvider;
  }

  @Override
  public ObservePhoneAccuracyInteractorImpl get() {
    // Each call reads the provider once and returns a new interactor.
    return newInstance((LocationSource) phoneLocationProvider.get());
  }

  public static ObservePhoneAccuracyInteractorImpl_Factory create(
      a_2 phoneLocationProvider) {
    return new ObservePhoneAccuracyInteractorImpl_Factory(phoneLocationProvider);
  }

  public static ObservePhoneAccuracyInteractorImpl newInstance(
      LocationSource phoneLocation) {
    return new ObservePhoneAccuracyInteractorImpl(phoneLocation);
  }
}
