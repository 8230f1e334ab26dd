/*
 * Turns the distance-to-sonar setting on through AppSettings and reports the outcome as an Either.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors;

import arrow.core.Either;
import arrow.core.EitherKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import eu.eldenia.app.quicksettings.AppSettings;

/**
 * Interactor to enable "Set distance to sonar" setting
 */
public final class EnableDistanceToSonarSettingInteractorImpl implements
    EnableDistanceToSonarSettingInteractor {

  private final AppSettings appSettingsRepository;

  public EnableDistanceToSonarSettingInteractorImpl(AppSettings appSettingsRepository) {
    this.appSettingsRepository = appSettingsRepository;
  }

  /**
   * Runs synchronously; the continuation is never used.
   */
  @Override
  public Object invoke(Continuation<? super Either<? extends Throwable, Unit>> continuation) {
    Either result;

    try {
      this.appSettingsRepository.setDistanceToSonarEnabled(true);
      result = EitherKt.right(Unit.INSTANCE);
    } catch (Exception exception) {
      result = EitherKt.left(exception);
    }
    return result;
  }
}
