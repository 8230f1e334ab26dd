package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import a.a.a_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract interface InitDistanceToSonarManagerInteractor
{
  /**
   * The caller supplies the scope on each call.
   */
  public abstract a_2<Exception, Job> invoke(CoroutineScope scope);
}
