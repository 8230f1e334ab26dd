/*
 * Dagger factory for the onboarding SharedPreferences. get() takes a Context from its provider and
 * passes it to OnboardingModule.provideOnboardingPreferences, which keeps this binding apart from
 * the default preferences factory.
 */
package app.di.factories3;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory {
	public final javax.inject.Provider provider;

	public PreferencesFactory(javax.inject.Provider provider) {
		this.provider = provider;
	}

	public static PreferencesFactory create(javax.inject.Provider provider) {

		return new PreferencesFactory(provider);
	}

	public static SharedPreferences provideSharedPreferences(Context activity) {

		// A null from the module raises NullPointerException when the value is injected.
		return Preconditions.checkNotNull(OnboardingModule.provideOnboardingPreferences(activity));
	}

	@Override
	public SharedPreferences get() {
		return provideSharedPreferences((Context) this.provider.get());
	}
}
