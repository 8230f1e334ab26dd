/*
 * Implements the observe interactor by passing the manager's state Flow straight through.
 */
package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager;
import eu.eldenia.app.feature.distancetosonar.domain.entity.DistanceToSonarCalculationState;

import kotlinx.coroutines.flow.Flow;

public final class ObserveDistanceToSonarStateInteractorImpl
  implements ObserveDistanceToSonarStateInteractor
{
  private final DistanceToSonarManager distanceToSonarManager;

  public ObserveDistanceToSonarStateInteractorImpl(DistanceToSonarManager distanceToSonarManager)
  {
    this.distanceToSonarManager = distanceToSonarManager;
  }

  @Override
  public Flow<DistanceToSonarCalculationState> invoke()
  {
    // No mapping or filtering is applied, so collectors see exactly what getDistanceToSonarState
    // emits, and the manager decides whether that flow is shared or cold.
    return this.distanceToSonarManager.getDistanceToSonarState();
  }
}
