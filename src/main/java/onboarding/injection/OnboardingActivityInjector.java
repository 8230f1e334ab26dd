/*
 * Dagger members injector for OnboardingActivity; injectPresenter writes the given
 * ViewModelFactory into the activity's viewModelFactory field.
 */
package onboarding.injection;

import dagger.MembersInjector;

import eu.eldenia.app.modules.onboarding.view.OnboardingActivity;

import viewmodel.ViewModelFactory;

public abstract class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
    public static void injectPresenter(OnboardingActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
