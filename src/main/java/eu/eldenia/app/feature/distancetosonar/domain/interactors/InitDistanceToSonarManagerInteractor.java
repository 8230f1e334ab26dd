/*
 * Takes a CoroutineScope and returns either an Exception or a Job, through one invoke call.
 */
package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import arrow.core.Either;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract interface InitDistanceToSonarManagerInteractor
{
  public abstract Either<Exception, Job> invoke(CoroutineScope scope);
}
