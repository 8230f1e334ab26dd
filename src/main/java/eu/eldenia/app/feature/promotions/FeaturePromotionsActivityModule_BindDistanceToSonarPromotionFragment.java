/*
 * Dagger-android module declaring the injector factory for DistanceToSonarPromotionFragment
 * through a dedicated subcomponent.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.promotions.distancetosonar.presentation.DistanceToSonarPromotionFragment;

public abstract class FeaturePromotionsActivityModule_BindDistanceToSonarPromotionFragment {
   /**
    * Takes the subcomponent's Factory as the AndroidInjector.Factory for this fragment type.
    */
   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DistanceToSonarPromotionFragmentSubcomponent.Factory factory);

   /**
    * Private constructor keeps this abstract module from being instantiated or subclassed
    * elsewhere.
    */
   private FeaturePromotionsActivityModule_BindDistanceToSonarPromotionFragment() {
   }

   public interface DistanceToSonarPromotionFragmentSubcomponent extends AndroidInjector<DistanceToSonarPromotionFragment> {
      public interface Factory extends AndroidInjector.Factory<DistanceToSonarPromotionFragment> {
      }
   }
}
