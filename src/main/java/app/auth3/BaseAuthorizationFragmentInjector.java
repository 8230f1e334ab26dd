/*
 * Each static method writes one dependency straight into a field of the given
 * BaseAuthorizationFragment, which needs those fields visible to this package; nothing is checked
 * or returned.
 */
package app.auth3;

import app.display3.DisplayFilter;
import viewmodel.ViewModelFactory;

public abstract class BaseAuthorizationFragmentInjector implements dagger.MembersInjector<BaseAuthorizationFragment> {
    public static void injectPromotionPredicates(BaseAuthorizationFragment instance, DisplayFilter promotionPredicates) {
        instance.promotionPredicates = promotionPredicates;
    }

    public static void injectViewModelFactory(BaseAuthorizationFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
