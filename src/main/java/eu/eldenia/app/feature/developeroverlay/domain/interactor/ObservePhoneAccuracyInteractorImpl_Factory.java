/*
 * Builds ObservePhoneAccuracyInteractorImpl for Dagger from a LocationSource supplied by
 * phoneLocationProvider.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import app.location5.LocationSource;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObservePhoneAccuracyInteractorImpl_Factory implements Factory {
  private final Provider phoneLocationProvider;

  public ObservePhoneAccuracyInteractorImpl_Factory(
      Provider phoneLocationProvider) {
    this.phoneLocationProvider = phoneLocationProvider;
  }

  @Override
  public ObservePhoneAccuracyInteractorImpl get() {
    // Each call reads the provider once and wraps the LocationSource in a new interactor. A
    // provider of any other type fails at this cast.
    return newInstance((LocationSource) phoneLocationProvider.get());
  }

  public static ObservePhoneAccuracyInteractorImpl_Factory create(
      Provider phoneLocationProvider) {
    return new ObservePhoneAccuracyInteractorImpl_Factory(phoneLocationProvider);
  }

  public static ObservePhoneAccuracyInteractorImpl newInstance(
      LocationSource phoneLocation) {
    return new ObservePhoneAccuracyInteractorImpl(phoneLocation);
  }
}
