/*
 * Provides a static helper that assigns a ViewModelFactory to the viewModelFactory field of a
 * LandingPageLanguageSelectionFragment.
 */
package app.landing.language;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class SplashActivityInjector implements MembersInjector {

    public static void injectNavigator(
            LandingPageLanguageSelectionFragment instance,
            ViewModelFactory navigatorProvider
    ) {
        // A plain field write that replaces any factory already set on the fragment.
        instance.viewModelFactory = navigatorProvider;
    }
}
