/*
 * Copies the version reported by ApplicationInfo2 into PromotionPreferences as the start raw
 * promotion version, then returns a right-valued Either of Unit without suspending.
 */
package eu.eldenia.app.feature.promotions.startraw.interactor;

import arrow.core.EitherKt;

import arrow.core.Either;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.location2.PromotionPreferences;
import app.network2.ApplicationInfo2;

public final class StartRawPromotionVersionSetInteractorImpl
implements StartRawPromotionVersionSetInteractor {
   private final ApplicationInfo2 applicationInfo;
   private final PromotionPreferences preferences;

   public StartRawPromotionVersionSetInteractorImpl(ApplicationInfo2 applicationInfo, PromotionPreferences preferences) {
      this.applicationInfo = applicationInfo;
      this.preferences = preferences;
   }

   @Override
   public Object invoke(Continuation<? super Either<? extends Throwable, Unit>> continuation) {
      // Each call overwrites any stored value with whatever getVersion returns at that moment.
      this.preferences.setStartRawPromotionVersion(this.applicationInfo.getVersion());
      return EitherKt.right(Unit.INSTANCE);
   }
}
