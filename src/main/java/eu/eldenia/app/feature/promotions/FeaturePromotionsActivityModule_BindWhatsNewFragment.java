/*
 * Pairs a raw-typed WhatsNewFragment subcomponent with an abstract method that takes its Factory
 * and is typed to return a wildcard AndroidInjector.Factory.
 */
package eu.eldenia.app.feature.promotions;

import dagger.android.AndroidInjector;

public abstract class FeaturePromotionsActivityModule_BindWhatsNewFragment {
  private FeaturePromotionsActivityModule_BindWhatsNewFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WhatsNewFragmentSubcomponent.Factory builder);

  public interface WhatsNewFragmentSubcomponent extends AndroidInjector {
    /**
     * Accepts any Object because the interface extends raw AndroidInjector.
     */
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
