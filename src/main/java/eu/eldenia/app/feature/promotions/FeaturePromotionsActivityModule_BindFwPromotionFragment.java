/*
 * Dagger-android module that ties ChirpFwPromotionFragment to its own injector subcomponent
 * factory.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.promotions.chirpfw.ChirpFwPromotionFragment;

public abstract class FeaturePromotionsActivityModule_BindFwPromotionFragment {
   /**
    * Exposes the subcomponent Factory as this fragment's AndroidInjector.Factory.
    */
   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChirpFwPromotionFragmentSubcomponent.Factory factory);

   /**
    * Private, so the module cannot be instantiated or subclassed.
    */
   private FeaturePromotionsActivityModule_BindFwPromotionFragment() {
   }

   public interface ChirpFwPromotionFragmentSubcomponent extends AndroidInjector<ChirpFwPromotionFragment> {
      public interface Factory extends AndroidInjector.Factory<ChirpFwPromotionFragment> {
      }
   }
}
