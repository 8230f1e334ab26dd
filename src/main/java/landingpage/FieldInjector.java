/*
 * Static helpers that write LandingPageFragment's viewModelFactory and promotionPredicates fields
 * directly; the class is abstract, so it is called through these static methods rather than
 * instantiated.
 */
package landingpage;

import app.display3.DisplayFilter;
import viewmodel.ViewModelFactory;

public abstract class FieldInjector implements dagger.MembersInjector {
    public static void injectViewModelFactory(LandingPageFragment landingPageFragment, ViewModelFactory factory) {
        landingPageFragment.viewModelFactory = factory;
    }

    public static void injectPromotionPredicates(LandingPageFragment landingPageFragment, DisplayFilter displayFilter) {
        landingPageFragment.promotionPredicates = displayFilter;
    }
}
