/*
 * Pairs a raw-typed ThreeDimensionalBathymetryPopupFragment subcomponent with an abstract method
 * that takes its Factory and is typed to return a wildcard AndroidInjector.Factory.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

public abstract class FeaturePromotionsActivityModule_BindThreeDimensionalBathymetryPopupFragment {
  /**
   * The private constructor keeps this holder of declarations from being instantiated from
   * outside.
   */
  private FeaturePromotionsActivityModule_BindThreeDimensionalBathymetryPopupFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ThreeDimensionalBathymetryPopupFragmentSubcomponent.Factory builder);

  public interface ThreeDimensionalBathymetryPopupFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
