package eu.eldenia.app.feature.developeroverlay.domain.interactor;

import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculator;

import qp.a_2;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveDistanceToSonarDataInteractorImpl_Factory implements d_2 {
  // Builds ObserveDistanceToSonarDataInteractorImpl, whose only dependency is a
  // DistanceToSonarCalculator.
  private final a_2 distanceToSonarCalculatorProvider;

  public ObserveDistanceToSonarDataInteractorImpl_Factory(
      a_2 distanceToSonarCalculatorProvider) {
    this.distanceToSonarCalculatorProvider = distanceToSonarCalculatorProvider;
  }

  @Override
  public ObserveDistanceToSonarDataInteractorImpl get() {
    // The calculator is fetched on each call and not cached here. A provider of another type fails
    // with a ClassCastException.
    return newInstance((DistanceToSonarCalculator) distanceToSonarCalculatorProvider.get());
  }

  public static ObserveDistanceToSonarDataInteractorImpl_Factory create(
      a_2 distanceToSonarCalculatorProvider) {
    return new ObserveDistanceToSonarDataInteractorImpl_Factory(distanceToSonarCalculatorProvider);
  }

  public static ObserveDistanceToSonarDataInteractorImpl newInstance(
      DistanceToSonarCalculator distanceToSonarCalculator) {
    return new ObserveDistanceToSonarDataInteractorImpl(distanceToSonarCalculator);
  }
}
