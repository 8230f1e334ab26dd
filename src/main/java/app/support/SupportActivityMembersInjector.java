/*
 * Static helpers that write an OnboardingRepository into SupportActivity's onboardingManager field
 * and a ViewModelFactory into its viewModelFactory field, so both fields must stay visible to this
 * package.
 */
package app.support;

import eu.eldenia.app.support.SupportActivity;
import app.onboarding.OnboardingRepository;
import viewmodel.ViewModelFactory;

public abstract class SupportActivityMembersInjector implements dagger.MembersInjector {
    public static void injectOnboardingManager(SupportActivity supportActivity, OnboardingRepository onboardingRepository) {
        supportActivity.onboardingManager = onboardingRepository;
    }

    public static void injectViewModelFactory(SupportActivity supportActivity, ViewModelFactory viewModelFactory) {
        supportActivity.viewModelFactory = viewModelFactory;
    }
}
