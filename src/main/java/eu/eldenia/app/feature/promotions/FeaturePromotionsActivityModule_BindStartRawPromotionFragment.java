/*
 * Dagger-android module binding StartRawPromotionFragment to a subcomponent whose Factory builds
 * its injector.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

import eu.eldenia.app.feature.promotions.startraw.StartRawPromotionFragment;

public abstract class FeaturePromotionsActivityModule_BindStartRawPromotionFragment {
   /**
    * Registers the subcomponent Factory as the AndroidInjector.Factory for this fragment.
    */
   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartRawPromotionFragmentSubcomponent.Factory factory);

   /**
    * Private constructor; the module serves only as a binding declaration.
    */
   private FeaturePromotionsActivityModule_BindStartRawPromotionFragment() {
   }

   public interface StartRawPromotionFragmentSubcomponent extends AndroidInjector<StartRawPromotionFragment> {
      public interface Factory extends AndroidInjector.Factory<StartRawPromotionFragment> {
      }
   }
}
