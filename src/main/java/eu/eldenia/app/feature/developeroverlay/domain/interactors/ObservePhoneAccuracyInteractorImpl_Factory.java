/*
 * Dagger factory for ObservePhoneAccuracyInteractorImpl, built from a PhoneLocationProvider
 * supplied through a Provider.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.location.provider.PhoneLocationProvider;

import javax.inject.Provider;

public final class ObservePhoneAccuracyInteractorImpl_Factory implements Factory<ObservePhoneAccuracyInteractorImpl> {
  private final Provider<PhoneLocationProvider> phoneLocationProvider;

  public ObservePhoneAccuracyInteractorImpl_Factory(
      Provider<PhoneLocationProvider> phoneLocationProvider) {
    this.phoneLocationProvider = phoneLocationProvider;
  }

  @Override
  public ObservePhoneAccuracyInteractorImpl get() {
    // A new interactor on every call; the location provider may be a new or shared object,
    // depending on its binding.
    return new ObservePhoneAccuracyInteractorImpl(phoneLocationProvider.get());
  }

  public static ObservePhoneAccuracyInteractorImpl_Factory create(
      Provider<PhoneLocationProvider> phoneLocationProvider) {
    return new ObservePhoneAccuracyInteractorImpl_Factory(phoneLocationProvider);
  }

  public static ObservePhoneAccuracyInteractorImpl newInstance(
      PhoneLocationProvider phoneLocation) {
    return new ObservePhoneAccuracyInteractorImpl(phoneLocation);
  }
}
