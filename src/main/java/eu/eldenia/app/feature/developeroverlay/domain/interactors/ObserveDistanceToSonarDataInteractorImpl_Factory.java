/*
 * Dagger factory for ObserveDistanceToSonarDataInteractorImpl, whose only dependency is a
 * DistanceToSonarCalculator.
 */
package eu.eldenia.app.feature.developeroverlay.domain.interactors;

import dagger.internal.Factory;

import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator;

import javax.inject.Provider;

public final class ObserveDistanceToSonarDataInteractorImpl_Factory implements Factory<ObserveDistanceToSonarDataInteractorImpl> {
  private final Provider<DistanceToSonarCalculator> distanceToSonarCalculatorProvider;

  public ObserveDistanceToSonarDataInteractorImpl_Factory(
      Provider<DistanceToSonarCalculator> distanceToSonarCalculatorProvider) {
    this.distanceToSonarCalculatorProvider = distanceToSonarCalculatorProvider;
  }

  @Override
  public ObserveDistanceToSonarDataInteractorImpl get() {
    // Builds a new interactor on every call, using whatever calculator the provider returns.
    return new ObserveDistanceToSonarDataInteractorImpl(distanceToSonarCalculatorProvider.get());
  }

  public static ObserveDistanceToSonarDataInteractorImpl_Factory create(
      Provider<DistanceToSonarCalculator> distanceToSonarCalculatorProvider) {
    return new ObserveDistanceToSonarDataInteractorImpl_Factory(distanceToSonarCalculatorProvider);
  }

  /**
   * Takes a ready calculator instead of a provider, for building the interactor by hand.
   */
  public static ObserveDistanceToSonarDataInteractorImpl newInstance(
      DistanceToSonarCalculator distanceToSonarCalculator) {
    return new ObserveDistanceToSonarDataInteractorImpl(distanceToSonarCalculator);
  }
}
