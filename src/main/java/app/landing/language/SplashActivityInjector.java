package app.landing.language;

import u7.a_2;

import viewmodel.ViewModelFactory;

public abstract class SplashActivityInjector implements a_2 {

    /**
     * Overwrites any earlier factory; it must run before the fragment reads viewModelFactory.
     */
    public static void injectNavigator(
            LandingPageLanguageSelectionFragment instance,
            ViewModelFactory navigatorProvider
    ) {
        instance.viewModelFactory = navigatorProvider;
    }
}
