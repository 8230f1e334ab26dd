package eu.eldenia.app.feature.promotions.startraw.interactor;

import a.a.b_2;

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

   /**
    * Nothing here suspends, so the continuation goes unused. An exception from appSettings is
    * thrown to the caller rather than returned in the Either.
    */
   @Override
   public Object invoke(Params params, Continuation<? super Either<? extends Throwable, Unit>> continuation) {
      this.appSettings.setSonarVisualization(params.getVisualization());
      return b_2.b(Unit.INSTANCE);
   }
}
