/*
 * Builds ObserveDistanceToSonarDataInteractorImpl for Dagger around a DistanceToSonarCalculator,
 * read from its provider when get() runs.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveDistanceToSonarDataInteractorImpl_Factory implements Factory {
  private final Provider distanceToSonarCalculatorProvider;

  public ObserveDistanceToSonarDataInteractorImpl_Factory(
      Provider distanceToSonarCalculatorProvider) {
    this.distanceToSonarCalculatorProvider = distanceToSonarCalculatorProvider;
  }

  @Override
  public ObserveDistanceToSonarDataInteractorImpl get() {
    // No calculation happens here: the calculator is only passed into the constructor through
    // newInstance. Each call yields a new interactor and asks the provider again.
    return newInstance((DistanceToSonarCalculator) distanceToSonarCalculatorProvider.get());
  }

  public static ObserveDistanceToSonarDataInteractorImpl_Factory create(
      Provider distanceToSonarCalculatorProvider) {
    return new ObserveDistanceToSonarDataInteractorImpl_Factory(distanceToSonarCalculatorProvider);
  }

  public static ObserveDistanceToSonarDataInteractorImpl newInstance(
      DistanceToSonarCalculator distanceToSonarCalculator) {
    return new ObserveDistanceToSonarDataInteractorImpl(distanceToSonarCalculator);
  }
}
