package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import eu.eldenia.app.feature.distancetosonar.domain.entities.DistanceToSonarCalculationState;

import kotlinx.coroutines.b.f;

public abstract interface ObserveDistanceToSonarStateInteractor
{
  /**
   * Yields DistanceToSonarCalculationState values; the Impl delegates to DistanceToSonarManager.
   */
  public abstract f<DistanceToSonarCalculationState> invoke();
}
