/*
 * Same shape for the hardness popup: an abstract method that takes
 * HardnessPopupFragmentSubcomponent.Factory and is typed to return a wildcard
 * AndroidInjector.Factory.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

public abstract class FeaturePromotionsActivityModule_BindHardnessPopupFragment {
  private FeaturePromotionsActivityModule_BindHardnessPopupFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HardnessPopupFragmentSubcomponent.Factory builder);

  public interface HardnessPopupFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Raw return and parameter types let create take any Object; nothing checks that it is the
       * hardness popup fragment.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
