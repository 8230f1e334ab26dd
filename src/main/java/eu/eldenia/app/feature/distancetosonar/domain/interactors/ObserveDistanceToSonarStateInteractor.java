/*
 * Exposes the distance-to-sonar calculation state as a Flow of DistanceToSonarCalculationState
 * values that callers collect.
 */
package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import eu.eldenia.app.feature.distancetosonar.domain.entity.DistanceToSonarCalculationState;

import kotlinx.coroutines.flow.Flow;

public abstract interface ObserveDistanceToSonarStateInteractor
{
  public abstract Flow<DistanceToSonarCalculationState> invoke();
}
