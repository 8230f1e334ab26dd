/*
 * Dagger-android module declaring how ChirpIceFishingPromotionFragment gets its injector, through
 * a subcomponent with its own Factory.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.promotions.chirpicefishing.ChirpIceFishingPromotionFragment;

public abstract class FeaturePromotionsActivityModule_BindIceFishingPromotionFragment {
   /**
    * Binds the subcomponent's Factory as the injector factory for the ice-fishing fragment.
    */
   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChirpIceFishingPromotionFragmentSubcomponent.Factory factory);

   /**
    * The private constructor rules out instances and outside subclasses.
    */
   private FeaturePromotionsActivityModule_BindIceFishingPromotionFragment() {
   }

   public interface ChirpIceFishingPromotionFragmentSubcomponent extends AndroidInjector<ChirpIceFishingPromotionFragment> {
      public interface Factory extends AndroidInjector.Factory<ChirpIceFishingPromotionFragment> {
      }
   }
}
