/*
 * Records the current app version name as the promotion version and reports success or failure as
 * an Either.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors;

import arrow.core.Either;
import arrow.core.EitherKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

/**
 * Interactor that stores the current application version for the "Set distance to sonar" promotion.
 */
public final class SetDistanceToSonarPromotionVersionInteractorImpl implements
  SetDistanceToSonarPromotionVersionInteractor {

  private final ApplicationInfo2 applicationInfo;
  private final PromotionPreferences preferences;

  public SetDistanceToSonarPromotionVersionInteractorImpl(ApplicationInfo2 applicationInfo, PromotionPreferences preferences) {
    this.applicationInfo = applicationInfo;
    this.preferences = preferences;
  }

  /**
   * Runs synchronously; the continuation is never used.
   */
  @Override
  public Object invoke(Continuation<? super Either<? extends Throwable, Unit>> continuation) {
    Either result;

    try {
      // Once a non-empty name is stored, for example "1.15.0", the predicate's not-seen check
      // fails and the promotion stops showing.
      this.preferences.setDistanceToSonarPromotionVersion(this.applicationInfo.getVersionName());
      result = EitherKt.right(Unit.INSTANCE);
    } catch (Exception exception) {
      result = EitherKt.left(exception);
    }
    return result;
  }
}
