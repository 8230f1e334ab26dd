package eu.eldenia.app.feature.distancetosonar.domain.interactors;

import a.a.a_2;

import kotlinx.coroutines.ao;
import kotlinx.coroutines.cc;

public abstract interface InitDistanceToSonarManagerInteractor
{
  /**
   * The caller supplies the scope on each call.
   */
  public abstract a_2<Exception, cc> invoke(ao scope);
}
