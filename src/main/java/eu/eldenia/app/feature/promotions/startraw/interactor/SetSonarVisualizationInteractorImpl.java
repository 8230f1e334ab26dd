/*
 * Writes the visualization carried in the params into AppSettings, then reports success as a
 * right-valued Either holding Unit; the call never suspends and never builds a left value.
 */
package eu.eldenia.app.feature.promotions.startraw.interactor;

import arrow.core.EitherKt;

import arrow.core.Either;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import eu.eldenia.app.quicksettings.AppSettings;

public final class SetSonarVisualizationInteractorImpl
implements SetSonarVisualizationInteractor {
   private final AppSettings appSettings;

   public SetSonarVisualizationInteractorImpl(AppSettings appSettings) {
      this.appSettings = appSettings;
   }

   @Override
   public Object invoke(Params params, Continuation<? super Either<? extends Throwable, Unit>> continuation) {
      this.appSettings.setSonarVisualization(params.getVisualization());
      // An exception from the settings write propagates to the caller instead of becoming a left
      // value.
      return EitherKt.right(Unit.INSTANCE);
   }
}
