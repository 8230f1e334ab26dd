/*
 * Pairs a raw-typed ColorPalettesPopupFragment subcomponent with an abstract method that takes its
 * Factory and is typed to return a wildcard AndroidInjector.Factory.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

public abstract class FeaturePromotionsActivityModule_BindColorPalettesPopupFragment {
  private FeaturePromotionsActivityModule_BindColorPalettesPopupFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ColorPalettesPopupFragmentSubcomponent.Factory builder);

  public interface ColorPalettesPopupFragmentSubcomponent extends AndroidInjector {
    /**
     * The interface extends raw AndroidInjector, so inject accepts any Object with no compile-time
     * check of the target type.
     */
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
